/*
 * The boolean variant of the translator. After the base constructor stores the writer, it assigns
 * the boolean machine inspector, arrangement view and text translator.
 */
package GenericInterfaces;

import java.io.FileWriter;

import newGITmetamodelwithtypes.Arrangement;

public class ParticularBooleanNusmvTranslator extends GenericNusmvTranslator{
    
    public ParticularBooleanNusmvTranslator(FileWriter anOutputFile, Arrangement theArrangement) {
        super(anOutputFile, theArrangement);
        theMachineInspector = new ParticularBooleanMachineInspector();
        myArrangement = new ParticularBooleanArrangement(theArrangement);
        myDelegateTextTranslator = new ParticularBooleanTextTranslator(theArrangement);
    }
    
}
