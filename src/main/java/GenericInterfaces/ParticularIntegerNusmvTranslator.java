/*
 * The integer variant of the translator. After the base constructor stores the writer, it assigns
 * the integer machine inspector, arrangement view and text translator.
 */
package GenericInterfaces;

import java.io.FileWriter;

import newGITmetamodelwithtypes.Arrangement;

public class ParticularIntegerNusmvTranslator extends GenericNusmvTranslator{
    
    public ParticularIntegerNusmvTranslator(FileWriter anOutputFile, Arrangement theArrangement) {
        super(anOutputFile, theArrangement);
        theMachineInspector = new ParticularIntegerMachineInspector();
        myArrangement = new ParticularIntegerArrangement(theArrangement);
        myDelegateTextTranslator = new ParticularIntegerTextTranslator(theArrangement);
    }

    
}
