/*
 * An integer text translator that inherits the writer search unchanged.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.Arrangement;

public class ParticularIntegerTextTranslator extends GenericTextTranslator {
    
    public ParticularIntegerTextTranslator(Arrangement theArrangement) {
        super(theArrangement);
    }
   
}
