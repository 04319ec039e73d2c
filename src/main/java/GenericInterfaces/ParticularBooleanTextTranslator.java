/*
 * A boolean text translator that inherits the writer search unchanged.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.Arrangement;

class ParticularBooleanTextTranslator extends GenericTextTranslator {
    public ParticularBooleanTextTranslator(Arrangement theArrangement) {
        super(theArrangement);
    }
}
