/*
 * Writes comma-prefixed lists of variable names for one state machine into a NuSMV output file,
 * with one list per call. Each method gets the sensor or whiteboard names the machine uses and
 * removes duplicates with a HashSet. For whiteboard variables, it also asks the delegate text
 * translator which machines assign that variable without declaring it locally. The count of those
 * writers decides whether a name is skipped, written bare, or qualified by the writer's name or by
 * w_b. The methods come in pairs: one writes bare names and the other writes prefixed names, and
 * each pair uses the same skip rules so both lists hold the same names.
 */
package GenericInterfaces;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.StateMachine;

public class GenericNusmvTranslator {

    /**
     * Tags a variable as integer or boolean, so that GenericVariable never matches an assignment
     * of one kind against a variable of the other kind.
     */
    public enum TheType {
        NUSMV_INTEGER, NUSMV_BOOLEAN
    }
    
    /**
     * The output target that every write method appends to, so the order of calls fixes the order
     * of the text.
     */
    FileWriter myWriter;
    /**
     * The source of the sensor and whiteboard lists. This field, the machine inspector and the
     * delegate translator stay null here and are assigned by subclass constructors.
     */
    GenericArrangement myArrangement;
    GenericMachineInspector theMachineInspector;
    GenericTextTranslator myDelegateTextTranslator;

    /**
     * Stores only the writer and does not read theArrangement, so a subclass must assign the other
     * three fields before any write method runs.
     */
    public GenericNusmvTranslator(FileWriter anOutputFile, Arrangement theArrangement) {
        myWriter = anOutputFile;
    }

    public void genericWriteType3SENSORParametersSensorVariables(StateMachine aMachine) {

        try {
            // The returned list can hold a name more than once. The HashSet below keeps one copy
            // of each name, and output order then follows HashSet iteration rather than list
            // order.
            LinkedList<String> theListOfGenericSensorVariablesThatMachineReads = theMachineInspector.listOfGenericVariablesThatMachineReads(aMachine, myArrangement.getSensorVariables());
            Collection<String> noDupsGenericSensorVariablesThatMachineReads = new HashSet<String>(theListOfGenericSensorVariablesThatMachineReads);
            // Each name is written as ", name", and an empty set writes nothing.
            for (String aVariableName : noDupsGenericSensorVariablesThatMachineReads) {
                myWriter.write(", " + aVariableName);
            }
        } catch (IOException ex) {
            // A write failure is logged at SEVERE and swallowed. Because the try wraps the whole
            // loop, names after the failing one are not written.
            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses the same deduplicated sensor names as genericWriteType3SENSORParametersSensorVariables
     * but qualifies each with Sensor., so a read of v gives ", Sensor.v".
     */
    public void genericWriteActualType3ParametersSensorVariables(StateMachine aMachine) {

        try {
            LinkedList<String> theListOfGenericSensorVariablesThatMachineReads = theMachineInspector.listOfGenericVariablesThatMachineReads(aMachine, myArrangement.getSensorVariables());
            Collection<String> noDupsGenericSensorVariablesThatMachineReads = new HashSet<String>(theListOfGenericSensorVariablesThatMachineReads);
            for (String aVariableName : noDupsGenericSensorVariablesThatMachineReads) {
                myWriter.write(", Sensor." + aVariableName);
            }
        } catch (IOException ex) {
            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void genericWriteActualType4ParametersReadWhiteboardVariables(StateMachine aMachine) {

        try {
            LinkedList<String> theListOfGenericWhiteboardVariablesThatMachineReads = theMachineInspector.listOfGenericVariablesThatMachineReads(aMachine, myArrangement.getWhiteboardVariables());
            Collection<String> noDupsGenericWhiteboardVariablesThatMachineReads = new HashSet<String>(theListOfGenericWhiteboardVariablesThatMachineReads);
            for (String aVariableName : noDupsGenericWhiteboardVariablesThatMachineReads) {
                GenericVariable aVariable = this.retrieveGenericVariableByName(aVariableName, myArrangement.getWhiteboardVariables());
                // Lists the machines that assign aVariable without declaring it locally; the
                // HashSet then merges any repeated machine names.
                LinkedList<String> whoWritesGenericVariable = myDelegateTextTranslator.theNamesOfMachinesThatHaveGenericVariableInLHSandNotLocal(aVariable);
                Collection<String> noDupswwhoWritesGenericVariable = new HashSet<String>(whoWritesGenericVariable);
                // With exactly one writer, the name is skipped if that writer is this machine and
                // otherwise qualified by the writer, so writers {A} seen from machine B with
                // variable v give ", A.v". Several writers give ", w_b.v", and zero writers put
                // JUNK before the name.
                if (1 == noDupswwhoWritesGenericVariable.size()) {
                    for (String nameSoleMachineWriter : noDupswwhoWritesGenericVariable) {
                        if (nameSoleMachineWriter.equals(aMachine.getName())) {
                            // Writing an empty string leaves the variable out.
                            // genericWriteType4ParametersReadWhiteboardVariables skips exactly the
                            // same case, so both lists keep equal length.
                            myWriter.write("");
                        } else {
                            myWriter.write(", " + nameSoleMachineWriter + "." + aVariableName);
                        }
                    }
                } else if (1 < noDupswwhoWritesGenericVariable.size()) {
                    myWriter.write(", w_b." + aVariableName);
                } else {
                    myWriter.write(", JUNK" + aVariableName);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The bare-name twin of genericWriteActualType4ParametersReadWhiteboardVariables. A name is
     * left out only when this machine is its sole writer; every other case, including zero or
     * several writers, writes ", name".
     */
    public void genericWriteType4ParametersReadWhiteboardVariables(StateMachine aMachine) {

        try {
            LinkedList<String> theListOfGenericWhiteboardVariablesThatMachineReads = theMachineInspector.listOfGenericVariablesThatMachineReads(aMachine, myArrangement.getWhiteboardVariables());
            Collection<String> noDupsGenericWhiteboardVariablesThatMachineReads = new HashSet<String>(theListOfGenericWhiteboardVariablesThatMachineReads);
            for (String aVariableName : noDupsGenericWhiteboardVariablesThatMachineReads) {
                GenericVariable aVariable = this.retrieveGenericVariableByName(aVariableName, myArrangement.getWhiteboardVariables());
                LinkedList<String> whoWritesGenericVariable = myDelegateTextTranslator.theNamesOfMachinesThatHaveGenericVariableInLHSandNotLocal(aVariable);
                Collection<String> noDupswwhoWritesGenericVariable = new HashSet<String>(whoWritesGenericVariable);
                if (1 == noDupswwhoWritesGenericVariable.size()) {
                    for (String nameSoleMachineWriter : noDupswwhoWritesGenericVariable) {
                        if (nameSoleMachineWriter.equals(aMachine.getName())) {
                            myWriter.write("");
                        } else {
                            myWriter.write(", " + aVariableName);
                        }
                    }
                } else {
                    myWriter.write(", " + aVariableName);
                } 
            }
        } catch (IOException ex) {
            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Delegates the lookup to the given list. The callers above pass the whiteboard list because
     * the names came from it.
     */
    public GenericVariable retrieveGenericVariableByName(String nameOfVariable, GenericListOfVaribales theVariables) {
        return theVariables.retrieveGenericVariableByName(nameOfVariable);
    }

    /**
     * Writes each name from myGenericUsedVariables(aMachine, true) as ", w_b.name", but only when
     * this machine has more than one copy or the variable has more than one distinct non-local
     * writer. An empty whiteboard list writes nothing.
     */
    public void genericWriteActualType5ParametersWriteSharedWhiteboardVariables(StateMachine aMachine) {

        GenericListOfVaribales theGenericWBVariables = myArrangement.getWhiteboardVariables();
        if (!theGenericWBVariables.isEmpty()) {
            LinkedList<String> aListOfNamesOfVaribalesInLHS = theGenericWBVariables.myGenericUsedVariables(aMachine, true);
            Collection<String> NoDupsaListOfNamesOfVaribalesInLHS = new HashSet<String>(aListOfNamesOfVaribalesInLHS);
            for (String aLHSvariable: NoDupsaListOfNamesOfVaribalesInLHS) {
                if (aMachine.getCopies() > 1) { // it is replicated - write out the name of the GIT machine here
                    // Each write has its own try, so a failure is logged and the loop still tries
                    // the remaining names.
                    try {
                        myWriter.write(", w_b." + aLHSvariable);
                    } catch (IOException ex) {
                        Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    // For example, with one copy, if machines A and B both assign v, the set has
                    // size 2 and ", w_b.v" is written; if only A assigns v, nothing is written.
                    GenericVariable asAVariable = theGenericWBVariables.retrieveGenericVariableByName(aLHSvariable);
                    LinkedList<String> whoHasAVariable = myDelegateTextTranslator.theNamesOfMachinesThatHaveGenericVariableInLHSandNotLocal(asAVariable);
                    Collection<String> NoDupswhoHasAVariable = new HashSet<String>(whoHasAVariable);
                    if (NoDupswhoHasAVariable.size() > 1) {// more than one machine writes this - write out the name of the GIT machine here.
                        try {
                            myWriter.write(", w_b." + aLHSvariable);
                        } catch (IOException ex) {
                            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
    }

    
    /**
     * Applies the same two conditions as
     * genericWriteActualType5ParametersWriteSharedWhiteboardVariables but writes bare names, so
     * both lists contain the same names.
     */
    public void genericWriteType5ParametersWriteSharedWhiteboardVariables(StateMachine aMachine) {

        GenericListOfVaribales theGenericWBVariables = myArrangement.getWhiteboardVariables();
        if (!theGenericWBVariables.isEmpty()) {
            LinkedList<String> aListOfNamesOfVaribalesInLHS = theGenericWBVariables.myGenericUsedVariables(aMachine, true);
            Collection<String> NoDupsaListOfNamesOfVaribalesInLHS = new HashSet<String>(aListOfNamesOfVaribalesInLHS);
            for (String aLHSvariable: NoDupsaListOfNamesOfVaribalesInLHS) {
                if (aMachine.getCopies() > 1) { // it is replicated
                    try {
                        myWriter.write(", " + aLHSvariable);
                    } catch (IOException ex) {
                        Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                    }
                } else {
                    GenericVariable asAVariable = theGenericWBVariables.retrieveGenericVariableByName(aLHSvariable);
                    LinkedList<String> whoHasAVariable = myDelegateTextTranslator.theNamesOfMachinesThatHaveGenericVariableInLHSandNotLocal(asAVariable);
                    Collection<String> NoDupswhoHasAVariable = new HashSet<String>(whoHasAVariable);
                    if (NoDupswhoHasAVariable.size() > 1) {// more than one machine writes this
                        try {
                            myWriter.write(", " + aLHSvariable);
                        } catch (IOException ex) {
                            Logger.getLogger(GenericNusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
    }
}
