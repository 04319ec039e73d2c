package taltavia;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 *
 * This class has common functions for translating Arrangements into NuSMV or
 * TLA+
 *
 */
public abstract class TextTranslator {

    final static String INSTANCE_INDICATOR = "I";

    /**
     * This field is static and shared by every translator. It must be set before any ownership,
     * instance or schedule method runs, because they dereference it.
     */
    public static Arrangement myArrangement;

    public static Arrangement aTimerArrangemant;

    /**
     * A subclass must open this writer before any write. After finishTranslation closes it,
     * further writes fail and are only logged.
     */
    FileWriter myWriter;

    public static String banner() {
        return "(c) 2021 Alex Sample & Jordan Example";
    }

    /**
     * Writes the translation of the whole arrangement into the output file
     */
    public abstract void Translate();

    public void newLine() {

        try {
            myWriter.write("\n");
        } catch (IOException ex) {
            // Write errors are logged and swallowed, so translation carries on after a failed
            // write.
            Logger.getLogger(TextTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * A useful communication towards finalization of the writing of the
     * translation of an entire arrangement
     */
    public void finishTranslation() {
        try {
            myWriter.close();
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Loads the timer arrangement from the bundled XMI resource into
     * aTimerArrangemant.
     */
    public void setTheTimerArrangemant() {
        final String PathToTimerArrangemant = "resources/TimerDemo.xmi";
        File file = new File(PathToTimerArrangemant);
        // The resource is loaded only when the file name contains the arrangement extension. The
        // path is relative to the working directory.
        if (true == file.getName().contains(JavaLLFSMsTransformation.ARRANGEMENT_MODEL_EXTENSION)) {
            ResourceSet resourceSet = new ResourceSetImpl();
            // The factory must be registered for the extension before createResource, or no
            // factory is found for the URI.
            resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JavaLLFSMsTransformation.ARRANGEMENT_MODEL_EXTENSION, new XMIResourceFactoryImpl());
            System.err.println("NEEEDS TIMER: Arrangement taken from: " + file.getAbsolutePath());
            System.err.println("The Timer(relative): " + file.getPath());
            URI uri = URI.createURI(file.getPath());
            Resource resource = resourceSet.createResource(uri);
            try {
                resource.load(null);
                // The first root object is taken as the Arrangement. If loading fails,
                // aTimerArrangemant keeps whatever it held before.
                aTimerArrangemant = (Arrangement) (resource.getContents().get(0));
                System.err.println("Timer:" + aTimerArrangemant.getStateMachine().get(0).getName());
            } catch (IOException e) {
                System.err.println("failed to read " + uri);
                System.err.println("Some exception");
                System.err.println("General I/O exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each shared integer whiteboard variable, each preceded by a comma
     * and the given prefix.
     *
     * @param prefix the text written before each variable name
     */
    public void writeSetOfTurnsNoOwnerIntegerWhiteboadVariablesSeparatedByCommaWithPrefix(String prefix) {
        LinkedList<String> theListOfIntegerWhitebaordVariables = theSharedIntegerWhiteboardVariables();
        try {
            // Each name is written with a leading ", ", so the output must follow an element
            // already written. With prefix p and variables x and y the result is ", px, py". An
            // empty list writes nothing.
            if (theListOfIntegerWhitebaordVariables.isEmpty()) {
                myWriter.write("");
            } else {
                for (String variableName : theListOfIntegerWhitebaordVariables) {
                    myWriter.write(", " + prefix + variableName);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(TextTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void writeSetOfTurnsNoOwnerBooleanWhiteboadVariablesSeparatedByCommaWithPrefix(String prefix) {
        LinkedList<String> theListOfBooleanWhitebaordVariables = theSharedBooleanWhiteboardVariables();
        try {
            if (theListOfBooleanWhitebaordVariables.isEmpty()) {
                myWriter.write("");
            } else {
                for (String variableName : theListOfBooleanWhitebaordVariables) {
                    myWriter.write(", " + prefix + variableName);
                }
            }
        } catch (IOException ex) {
            Logger.getLogger(TextTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns the integer whiteboard variables that are not owned by exactly
     * one machine, i.e. those whose set of machines having them in a LHS (and
     * not local) does not have exactly one element.
     *
     * @return the names of the shared integer whiteboard variables
     */
    public LinkedList<String> theSharedIntegerWhiteboardVariables() {
        LinkedList<String> theList = new LinkedList<>();
        ListOfVariables theWhiteboardVariables = myArrangement.getWhiteboardVariables();
        if (null != theWhiteboardVariables) {
            EList<IntegerVariable> theIntegerWhiteboardVariables = theWhiteboardVariables.getVariables();
            for (IntegerVariable aVariable : theIntegerWhiteboardVariables) {
                // The HashSet collapses repeated names, so two machines with the same name count
                // as a single writer.
                Collection<String> noDupsNamesOfMachinesThatHaveIntegerVariableInLHS = new HashSet<>(theNamesOfMachinesThatHaveIntegerVariableInLHSandNotLocal(aVariable));
                // A variable counts as shared when its distinct non-local writers are not exactly
                // one. That includes zero writers as well as several, so a variable written by A
                // and B (size 2) and one written by nobody (size 0) are both listed.
                if (1 != noDupsNamesOfMachinesThatHaveIntegerVariableInLHS.size()) {
                    theList.addLast(aVariable.getVariableID());
                }

            }
        }
        return theList;
    }

    public LinkedList<String> theSharedBooleanWhiteboardVariables() {
        LinkedList<String> theList = new LinkedList<>();
        ListOfBooleanVariables theWhiteboardVariables = myArrangement.getBooleanWhiteboardVariables();
        if (null != theWhiteboardVariables) {
            EList<BooleanVariable> theBooleanWhiteboardVariables = theWhiteboardVariables.getVariables();
            for (BooleanVariable aVariable : theBooleanWhiteboardVariables) {
                Collection<String> noDupsNamesOfMachinesThatHaveBooleanVariableInLHS = new HashSet<>(theNamesOfMachinesThatHaveBooleanVariableInLHSandNotLocal(aVariable));
                if (1 != noDupsNamesOfMachinesThatHaveBooleanVariableInLHS.size()) {
                    theList.addLast(aVariable.getVariableID());
                }

            }
        }
        return theList;
    }

    /**
     * Returns the boolean variables owned by a Machine (not the instance) in a
     * list of boolean variables.
     *
     * @param theVariables the list that may contain some variables owned by me
     * but presumably also other people
     * @param aMachine the machine claiming the ownership
     * @return the names of the variables owned by the machine
     */
    public static LinkedList<String> theBooleanVariablesOwned(ListOfBooleanVariables theVariables, StateMachine aMachine) {
        LinkedList<String> theList = new LinkedList<>();
        if (null != theVariables) {
            EList<BooleanVariable> theBooleanWhiteboardVariables = theVariables.getVariables();
            for (BooleanVariable aVariable : theBooleanWhiteboardVariables) {
                Collection<String> noDupsNamesOfMachinesThatHaveBooleanVariableInLHS = new HashSet<>(theNamesOfMachinesThatHaveBooleanVariableInLHSandNotLocal(aVariable));
                //Which are in LHS and not local, and it belongs only to this one
                if (1 == noDupsNamesOfMachinesThatHaveBooleanVariableInLHS.size()
                        & noDupsNamesOfMachinesThatHaveBooleanVariableInLHS.contains(aMachine.getName())) {
                    theList.addLast(aVariable.getVariableID());
                }

            }
        }
        return theList;
    }

    /**
     * Returns the Integer variables owned by a Machine (not the instance) in a
     * list of Integer variables.
     *
     * @param theVariables the list that may contain some variables owned by me
     * but presumably also other people
     * @param aMachine the machine claiming the ownership
     * @return the names of the variables owned by the machine
     */
    public static LinkedList<String> theIntegerVariablesOwned(ListOfVariables theVariables, StateMachine aMachine) {
        LinkedList<String> theList = new LinkedList<>();
        if (null != theVariables) {
            EList<IntegerVariable> theIntegerWhiteboardVariables = theVariables.getVariables();
            for (IntegerVariable aVariable : theIntegerWhiteboardVariables) {
                Collection<String> noDupsNamesOfMachinesThatHaveIntegerVariableInLHS = new HashSet<>(theNamesOfMachinesThatHaveIntegerVariableInLHSandNotLocal(aVariable));
                if (1 == noDupsNamesOfMachinesThatHaveIntegerVariableInLHS.size()
                        & noDupsNamesOfMachinesThatHaveIntegerVariableInLHS.contains(aMachine.getName())) {
                    theList.addLast(aVariable.getVariableID());
                }

            }
        }
        return theList;
    }

    /**
     * Returns the first variable whose ID matches, or null if none does. theVariables must be
     * non-null here.
     */
    public BooleanVariable retrieveBooleanVariableByName(String nameOfVariable, ListOfBooleanVariables theVariables) {
        EList<BooleanVariable> theListOfBooleanVariables = theVariables.getVariables();
        for (BooleanVariable theFoundVariable : theListOfBooleanVariables) {
            if (theFoundVariable.getVariableID().equals(nameOfVariable)) {
                return theFoundVariable;
            }
        }
        return null;
    }

    /**
     * A null list is treated like an empty one and yields null.
     */
    public IntegerVariable retrieveIntegerVariableByName(String nameOfVariable, ListOfVariables theVariables) {
        if (null != theVariables) {
            EList<IntegerVariable> theListOfIntegerVariables = theVariables.getVariables();
            for (IntegerVariable theFoundVariable : theListOfIntegerVariables) {
                if (theFoundVariable.getVariableID().equals(nameOfVariable)) {
                    return theFoundVariable;
                }
            }
        }
        return null;
    }

    public static LinkedList<String> theNamesOfMachinesThatHaveBooleanVariableInLHSandNotLocal(BooleanVariable aVariable) {
        LinkedList<String> theList = new LinkedList<>();
        EList<StateMachine> theMachines = myArrangement.getStateMachine();
        if (null != theMachines) {
            for (StateMachine aMachine : theMachines) {
                // A machine counts only if it assigns the variable and does not also declare it
                // local.
                if (MachineInspector.stateMachineHasBooleanVariableInLHS(aMachine, aVariable) && (!MachineInspector.stateMachineBooleanVariableIsLocal(aMachine, aVariable))) {
                    theList.addLast(aMachine.getName());
                }
            }
        }
        return theList;
    }

    public static LinkedList<String> theNamesOfMachinesThatHaveIntegerVariableInLHSandNotLocal(IntegerVariable aVariable) {
        LinkedList<String> theList = new LinkedList<>();
        EList<StateMachine> theMachines = myArrangement.getStateMachine();
        if (null != theMachines) {
            for (StateMachine aMachine : theMachines) {
                if (MachineInspector.stateMachineHasIntegerVariableInLHS(aMachine, aVariable) && (!MachineInspector.stateMachineIntegerVariableIsLocal(aMachine, aVariable))) {
                    theList.addLast(aMachine.getName());
                }
            }
        }
        return theList;
    }

    /**
     * Returns the number of instances as the summ_{all machines in XMI}
     * If the machine has no copies, it is a state machine, otherwise, it is as
     * many as copies
     *
     * @return the total number of instances
     */
    public int totalNumberOfInstancesInArrangement() {
        EList<StateMachine> theMachines = myArrangement.getStateMachine();
        int instanceSum = 0;
        if (null == theMachines) {

        } else {
            for (StateMachine aMachine : theMachines) {
                // A copies value of zero or below counts as one instance. For copies 0, 1 and 3
                // the sum is 1+1+3 = 5, which matches the number of entries
                // buildInitialSegmentOfScheduleOutOfMachines produces.
                if (0 >= aMachine.getCopies()) {
                    //Default copies-no-set for non-copied machines
                    instanceSum += 1;
                } else {
                    instanceSum += aMachine.getCopies();
                }
            }
        }
        return instanceSum;
    }

    /**
     * For those Machines that have multiplicity "s", the instances are built
     * with names
     * <prefix>"I"<instancenumber that starts at '0' and finishes at s-1>
     *
     * @return the schedule, one entry per instance
     */
    public LinkedList<ScheduledInstance> buildInitialSegmentOfScheduleOutOfMachines() {
        // Turns run consecutively from 0 across all machines, in arrangement order, one per
        // instance.
        int turnCounter = 0;//The turn assigned to the next instance

        LinkedList<ScheduledInstance> theSchedule = new LinkedList<ScheduledInstance>();
        EList<StateMachine> theMachines = myArrangement.getStateMachine();
        if (null != theMachines) {
            for (StateMachine aMachine : theMachines) {
                // Only copies above 1 get suffixed names. For machine M with copies 3 this gives
                // MI0, MI1 and MI2 on three consecutive turns. Copies 1, 0 or negative give one
                // instance named M.
                if (aMachine.getCopies() > 1) {
                    //More than 1 copy, we use instances equal to copies
                    for (int instance = 0; instance < aMachine.getCopies(); instance++) {
                        ScheduledInstance aInstancePerCopy = new ScheduledInstance(turnCounter, (aMachine.getName() + TextTranslator.INSTANCE_INDICATOR + instance), aMachine, false);
                        theSchedule.addLast(aInstancePerCopy);
                        turnCounter++;
                    }
                } else {
                    //At most one copy: a single instance named after the machine
                    ScheduledInstance simpleNoCopiesInstance = new ScheduledInstance(turnCounter, aMachine.getName(), aMachine, false);
                    theSchedule.addLast(simpleNoCopiesInstance);
                    turnCounter++;
                }
            }
        }
        return theSchedule;
    }

    public static boolean theTurnForVariableMatchesTurnsForMachine(Integer aVariablesTurn, LinkedList<Integer> theTurnsForMachine) {
        boolean found = false;
        for (Integer aTurn : theTurnsForMachine) {
            // Objects.equals lets a null turn match a null entry. An empty list gives false.
            if (Objects.equals(aTurn, aVariablesTurn)) {
                found = true;
            }
        }
        return found;
    }

}
