/*
 * Generates a NuSMV model of an arrangement of logic-labelled finite-state machines and writes it
 * to a .smv file named after the input file. The constructor opens the file and writes a banner.
 * Translate() then emits, in order, the g_c constants module, the Sensor module, the Whiteboard
 * and Effector modules, one module per state machine, a Timer machine module when any machine has
 * temporal transitions, one of four schedulers, and finally main, which instantiates everything
 * and wires parameters by position. All writers append to the shared myWriter, and many read the
 * shared myArrangement, which Translate swaps for the timer arrangement while the Timer module is
 * written. Turns tie the pieces together: the scheduler declares turn and the executingN defines,
 * and main gives each machine copy and each timer an executingN from a running turn counter.
 */
package taltavia;

import GenericInterfaces.GenericSectionInspector;
import GenericInterfaces.ParticularBooleanNusmvTranslator;
import GenericInterfaces.ParticularBooleanVariable;
import GenericInterfaces.ParticularIntegerNusmvTranslator;
import GenericInterfaces.ParticularIntegerVariable;
import GenericInterfaces.ParticularListOfBooleanVariables;
import GenericInterfaces.ParticularListOfIntegerVariables;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.GlobalIntegerConstantDefinition;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfGlobalIntegerConstants;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Statement;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * The writer (myWriter), the input model (myArrangement), the timer model (aTimerArrangemant and
 * setTheTimerArrangemant), newLine(), banner(), finishTranslation() and the variable lookup
 * helpers are not declared here and come from TextTranslator or its ancestors. Every write method
 * appends to the one shared writer, so the text of the .smv file is exactly the sequence of calls
 * Translate makes, and reordering those calls reorders the NuSMV sections.
 */
public class NusmvTranslator extends TextTranslator {
    /**
     * These constants are spliced verbatim into generated identifiers, keywords and comments, so
     * changing one renames that element everywhere it is emitted. Each whiteboard or effector
     * variable x gets a module parameter named turnsOfx, a NuSMV set of turn numbers, and the
     * frame constraint (! (turn in turnsOfx)) -> next(x) = x lets x change only on those turns.
     */
    private static final String TURN_OF_PREFIX = "turnsOf", // The prefix before a variable name to identify when the variable was in the LHS of an assignment in a turn.
    MODULE = "MODULE", // This is a keyword for a generic module in NuSMV.
    CITATION = "-- (See: \n" + 
"-- Ardent, P. Brookfield, T. Calloway, J. R. 'Verification and Simulation of Time-Domain Properties for Models of Behaviour'\n" +
"--  K. Delacroix et al. (Eds.): MODELSWARD 2020, CCIS 1361, pp. 1\u201325, 2021\n" + 
"--    https://doi.org/10.1007/978-3-030-67445-8_10)\n", // The citation written into the modules
    NUSMV_TURN = "turn", // The turn variable in the NuSMV model of the Arrangement ot LLFSMs
    NUSMV_EXECUTING = "executing", // The executing variable of local modules (LLFSMs) in the module NuSMV LLFSM.
    MODULE_SCHEDULER = "RoundRobinScheduler", // The module name of the scheduler of the arrangement of LLFSMs.
    // The module name of the non-deterministic scheduler of the arrangement of LLFSMs.
    MODULE_NON_DETERMINISTIC_SCHEDULER = "NonDeterminsiticScheduler", 
    // The module name of the un-restricted scheduler of the arrangement of LLFSMs.
    MODULE_UN_RESTRICTED_SCHEDULER = "UnRestrictedScheduler", 
    // The module name of the fair non-deterministic scheduler of the arrangement of LLFSMs.
    MODULE_FAIR_SCHEDULER = "FairNonDeterministicScheduler", 
     // The name of the un-restricted scheduler initial state.
    UN_RESTRICTED_SCHEDULER_INITIAL_STATE = "INITIAL",
     // This is the state to start an update in the un-restricted scheduler.
    UN_RESTRICTED_SCHEDULER_UPDATE_STATE = "UPDATE",
    // This the name of the simulated control in the non-deterministic scheduler
    NON_DETERMINISTIC_SCHEDULER_CONTROL = "keep_CPU",
    MODULE_WHITEBOARD = "Whiteboard"; // The module name of the whiteboard of the arrangement of LLFSMs.
    /**
     * g_c serves three roles: the name of the constants module, the name of its single instance in
     * main, and the qualifier in g_c.NAME that integer declarations put before a bound starting
     * with a non-digit. It is public, so code outside this class can build the same qualified
     * names.
     */
    public static final String GLOBAL_CONSTANTS = "g_c"; // The module name of the global constants of the NuSMV model of an arrangement of LLFSMs.
    // This the name of the bound in the definition of the non-deterministic schedulers
    private static final String BOUND_FOR_TURNS_IN_SCHEDULER = "bound_for_turns_in_scheduler",
    
    PROGRAM_COUNTER_PREFIX = "pc", // The prefix before the variable ProgramCounter of an LLFSM.
    DEFAULT_INITIAL_STATE_PREFIX = "dInit", // The prefix before a default initial state of an LLFSM.
    NUSMV_LOCAL_TURN = "my_arrangement_position", // Variable containing the local turn of an LLFSM.
    NUSMV_TIMER_FINISHED = "FINISHED",// Use the timers to tell the LLFSM if the time has passed since activation
    NUSMV_TIMER_ACTIVE = "ACTIVE", // Tells whether the timer of a state is active
    NUSMV_TIMER_BOUND = "BOUND", // The bounds of the temporal transitions out of a state
    NUSMV_TIMER_STEP = "STEP", // The step of the timer of a state
    NUSMV_TIMER_DEFAULT_STEP = "1", // The step the timers use to count time.
    // The name of the non-deterministic scheduler initial state.
    NON_DETERMINISTIC_SCHEDULER_INITIAL_STATE = "INITIAL",
    // This is the state to starter in the non-deterministic scheduler.
    NON_DETERMINISTIC_SCHEDULER_STARTER_STATE = "STARTER",
    // This is the prefix of several states to keep control of the LLFSMs of the network of threads.
    NON_DETERMINISTIC_SCHEDULER_THREAD_STATE_PREFIX = "THREAD", 
    NON_DETERMINISTIC_SCHEDULER_TIMER_STATE = "TIMER",
    // This is the prefix for NuSMV variables counting how consecutive turns for a thread in the non-deterministic scheduler
    PREFIX_CONSECUTIVE = "consecutive_",
    // This is the prefix for NuSMV variables counting how many scheduler steps since a turn was given to a thread
    PREFIX_STEPS_WITHOUT_TURN = "steps_without_turn_",
    NUSMV_AT_STATE_PREFIX = "At_", // The prefix before a NuSMV define At_StateX to indicate whether the LLFSM is at state StateX or not.
    NUSMV_SCHEDULER_ID = "sch";
    /**
     * w_b and Effector are the instance names main gives to the whiteboard and effector modules,
     * and Sensor is both module and instance name. Timer_ plus a transition ID names each timer
     * instance, whose finished variable a machine instance receives as its finished signal; cond
     * prefixes every guard DEFINE, such as condT00 or condDefault0.
     */
    public static final String NUSMV_WHITEBOARD_ID = "w_b",
    NUSMV_SENSOR_ID = "Sensor",
    NUSMV_EFFECTOR_ID = "Effector", 
    NUSMV_COND_PREFIX = "cond", // NuSMV define variables to easy handle range of variables for NuSmv
    NUSMV_TIMER_INSTANCE_PREFIX = "Timer_",
    NUSMV_TIMER_INSTANCE_FINISHED_VARIABLE = "finished"
;
// The name of the macro parameter myTurn of a machine module
    public static final String NUSMV_MACRO_MYTURN = "myTurn";
    // These are the operators of the LISP format used in the transition comments
    public static final String LISP_OR = "OR";
    public static final String LISP_AND = "AND";
    public static final String LISP_LESS = "LESS"; 
    /**
     * LESS, MINUS and EQUAL spell the guards of the bounded-consecutive scheduler inside its --
     * Tran(...) comment line, for example (LESS consecutive_1 (MINUS 3 1)); that comment text has
     * no effect on what NuSMV checks.
     */
    public static final String LISP_EQUAL = "EQUAL"; 
    public static final String LISP_MINUS = "MINUS"; 
    public static final String LISP_PLUS = "PLUS"; 
    /**
     * Derived once in the constructor from the input file name and echoed in main's header
     * comment; the FileWriter is opened on this path, replacing any file already there.
     */
    String outputFilename; // Inherits a myWriter (FileWriter) attribute from Translator, we will create a file to save the NuSMV generated.
    /**
     * useSequentialTimers decides whether every timer instance gets its own turn or all timers
     * share one extra turn, both in findTheTotalTurns and in main's turn counter.
     * setTheScheduleToStartAtZero adds (turn = 0) to the scheduler's INIT; without it the initial
     * value of turn is left unconstrained.
     */
    private Boolean useSequentialTimers, setTheScheduleToStartAtZero; // We want to be able to choose whether we work with sequential timers or not
    /**
     * Written into g_c as DEFINE bound_for_turns_in_scheduler for the fair and bounded-consecutive
     * schedulers, whose per-thread counters range over 0..g_c.bound_for_turns_in_scheduler, and
     * also printed as a literal number into those schedulers' Tran comment lines.
     */
    private Integer theValueOfBoundForSpecificScheduler; // This is the bound of turns that the scheduler will give to a parallel thread. 
    /**
     * Compared against the JavaLLFSMsTransformation scheduler constants only after the thread list
     * has been checked for null, so it can stay null when the round-robin scheduler is wanted.
     */
    private String schedulerType; // This is the name of the scheduler, if we are using them. Otherwise it will be null
    // This is a list of integers separated by commas shows what are the IDs of the paralel threads if we are using a non-deterministc scheduler of parallel threads.
    private String listOfThreadIDsForNonDeterministicScheduler;

    /**
     * Only stores the options and opens the output; nothing is translated until Translate() is
     * called. If the file cannot be created the error is logged and the JVM exits with status 1,
     * because every later method writes through myWriter.
     */
    public NusmvTranslator(Arrangement theArrangement, String theFileName, 
            Boolean shallUseSequentialTimers, Boolean shallStartTheScheduleAtZero,
            String theSpecificScheduler, Integer theMaximumBoundForSpecificScheduler,
            String aListOfParalleThreads) {
        this.myArrangement = theArrangement;
        this.useSequentialTimers = shallUseSequentialTimers;
        this.setTheScheduleToStartAtZero = shallStartTheScheduleAtZero;
        // The regex strips only a final extension that contains no dot or path separator:
        // "models/arr.xml" becomes "models/arr.smv", "arr" becomes "arr.smv", and "v1.2/arr" keeps
        // its directory dot and becomes "v1.2/arr.smv".
        this.outputFilename = theFileName.replaceFirst("\\.[^./\\\\]*$", "") + ".smv"; // cut the extension only
        this.schedulerType = theSpecificScheduler;
        this.theValueOfBoundForSpecificScheduler = theMaximumBoundForSpecificScheduler;
        this.listOfThreadIDsForNonDeterministicScheduler = aListOfParalleThreads;
        
        System.out.println("Building " + this.outputFilename); 
        try {
            this.myWriter = new FileWriter(this.outputFilename);
 // First, print the banner and then everyhting to file in NuSMV format
            this.myWriter.write("--\n-"+"-- " + banner() + "\n--\n");
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            System.exit(1);
        } 
    }
    
    /**
     * Emits the Whiteboard/Effector frame constraints for integer variables, one conjunct per
     * variable joined by "&": for x and y it writes (! (turn in turnsOfx) -> next(x) = x) & (!
     * (turn in turnsOfy) -> next(y) = y). The returned count tells the caller whether a following
     * Boolean block needs a joining "&"; a null list writes nothing and returns 0.
     */
    private int writeNuSMVpreservationOfIntegerVariables(ListOfVariables theVariables) {
        int variableCounter = 0; // Start counter for variablees to print them separated with & in NuSMV
        try {
            if ( null != theVariables) {
                EList<IntegerVariable> theListOfWhiteboardVariables = theVariables.getVariables();
                for (IntegerVariable theVariable: theListOfWhiteboardVariables) {
                    // turnsOfx must be spelled exactly as the formal parameter that
                    // writeSetOfSeparatedByCommaWithPrefix declares for the same variable, which
                    // is why both use TURN_OF_PREFIX with the variable ID.
                    this.myWriter.write("\t(! (" + NUSMV_TURN + " in " + TURN_OF_PREFIX + theVariable.getVariableID() +")");
                    newLine();
                    this.myWriter.write("\t-> next(" + theVariable.getVariableID() + ") = " + theVariable.getVariableID());
                    this.myWriter.write(")");
                    newLine();
                    // The separator goes only between entries: with two variables it is written
                    // after the first (0 + 1 < 2) and not after the second (1 + 1 < 2), so the
                    // TRANS expression never ends in a dangling "&".
                    if (variableCounter + 1 < theListOfWhiteboardVariables.size()) {
                        this.myWriter.write("\t&");
                        newLine();
                    };
                    variableCounter++;
                } // For each whiteboard variable
                this.myWriter.write("");
            }
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return variableCounter;
    }

    /**
     * Same frame constraints as the integer version but collected into a String instead of
     * written, so writeModuleWhiteboard and writeModuleEffector can test whether it is empty
     * before deciding to write the "&" that joins it to the integer block. A null list returns the
     * empty string.
     */
    private String writeNuSMVpreservationOfBooleanVariables(ListOfBooleanVariables theVariables) {
        String outputString = "";
        if ( null != theVariables) {
            EList<BooleanVariable> theListOfWhiteboardVariables = theVariables.getVariables();
            int variableCounter = 0; // Start counter for variablees to print them separated with & in NuSMV
            for (BooleanVariable theVariable: theListOfWhiteboardVariables) {
                outputString = outputString + ("\t(! (" + NUSMV_TURN
                        + " in " + TURN_OF_PREFIX + theVariable.getVariableID() +")" + "\n");
                outputString = outputString + ("\t-> next(" + theVariable.getVariableID() + ") = " +
                        theVariable.getVariableID());
                ;
                outputString =  outputString + (")" + "\n");
                if (variableCounter + 1 < theListOfWhiteboardVariables.size()) {
                    outputString = outputString +( "\t&" +"\n");
                };
                variableCounter++;
            } // For each whiteboard variable
        }
        return outputString;
    }    
    
    /**
     * Writes one "\tname:0..bound;" line per integer variable into the VAR section the caller has
     * already opened; a null list writes nothing. A HandledException while reading a bound is
     * logged and ends the JVM, while an IOException is only logged.
     */
    private void writeNuSMVdeclarationOfSIntegerVariables(ListOfVariables theWhiteboardVariables) {
        try {
            if (null == theWhiteboardVariables) {
                this.myWriter.write("");
            } else {
                EList<IntegerVariable> theVariables = theWhiteboardVariables.getVariables();
                for (IntegerVariable whiteboardIntegerVariable: theVariables) {
                    ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(whiteboardIntegerVariable);
                    this.myWriter.write("\t" + whiteboardIntegerVariable.getVariableID() +
                            ":0.." // The domain is always 0..Bound
                            );
                    String theBound = genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant();
                    String prefix ="";
                    // A bound whose first character is not a digit is taken as the name of a
                    // global constant and qualified with g_c.: bound "10" gives x:0..10;, bound
                    // "MAXV" gives x:0..g_c.MAXV;. The enclosing module must then receive g_c as a
                    // parameter, which writeModuleWhiteboard and writeModuleEffector add when
                    // constant definitions exist.
                    if (theBound.charAt(0) < '0'  ||  theBound.charAt(0) > '9' ) { // If the bound is not a digit but a string name of a global consatnt
                        prefix = GLOBAL_CONSTANTS + ".";   // Use a prefix to indicate the definition of the constant from module g_c
                    } 
                    this.myWriter.write(prefix + theBound +";");
                    newLine();
                } // For each whiteboard variable
            }
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        } catch (HandledException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            System.exit(1);
        }
    } // writeNuSMVdeclarationOfSIntegerVariables();

    /**
     * Boolean counterpart: one "\tname:boolean;" line per variable and nothing for a null list;
     * there is no bound to resolve, so only IOException can occur.
     */
    private void writeNuSMVdeclarationOfSBooleanVariables(ListOfBooleanVariables theWhiteboardVariables) {
        try {
                if (null == theWhiteboardVariables) {
                    this.myWriter.write("");
                } else {
                    EList<BooleanVariable> theVariables = theWhiteboardVariables.getVariables();
                    for (BooleanVariable whiteboardBooleanVariable: theVariables) {
                        this.myWriter.write("\t" + whiteboardBooleanVariable.getVariableID() +
                                ":boolean;");
                        newLine();
                    } // for each wb variable
                }
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
    } // writeNuSMVdeclarationOfSBooleanVariables()

    /**
     * Declares Boolean sensor variables inside the Sensor module's VAR; each write has its own
     * try, so an IOException on one variable is logged and the remaining variables are still
     * attempted.
     */
    private void writeNuSMVdeclarationOfBooleanSensorVariables() {
        ListOfBooleanVariables theListBooleanSensorVariables = this.myArrangement.getBooleanSensorVariables();
        if (null != theListBooleanSensorVariables) {
            EList<BooleanVariable> theBooleanSensorVariables = theListBooleanSensorVariables.getVariables();
            for (BooleanVariable aVariable: theBooleanSensorVariables) {
                try {
                    this.myWriter.write("\t" + aVariable.getVariableID() +":boolean;");
                    newLine();
                } catch (IOException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        } // There are sensor variables? 
    } // writeNuSMVdeclarationOfBooleanSensorVariables()

    /**
     * Declares integer sensor variables with the same 0..bound domain and g_c. qualification as
     * whiteboard integers; the Sensor module always takes g_c as a parameter, so a constant bound
     * resolves there. A failure to read a bound logs and ends the JVM.
     */
    private void writeNuSMVdeclarationOfIntegerSensorVariables() {
        ListOfVariables theListIntegerSensorVariables = this.myArrangement.getSensorVariables();
        if (null != theListIntegerSensorVariables) {
            EList<IntegerVariable> theIntegerSensorVariables = theListIntegerSensorVariables.getVariables();
            for (IntegerVariable aVariable: theIntegerSensorVariables) {
                try {
                    ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(aVariable);
                    this.myWriter.write("\t" + aVariable.getVariableID() +
                            ":0.." );
                    String theBound = genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant();
                    String prefix ="";
                    if (theBound.charAt(0) < '0'  ||  theBound.charAt(0) > '9' ) { // If the bound is not a digit but a string name of a global consatnt
                        prefix = GLOBAL_CONSTANTS + ".";   // Use a prefix to indicate the definition of the constant from module g_c
                    } 
                    this.myWriter.write(prefix + genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant() +";");
                    newLine();
                } catch (IOException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                } catch (HandledException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                    System.exit(1);
                }
            }
        } // There are sensor variables?        
    } // writeNuSMVdeclarationOfIntegerSensorVariables()

    /**
     * Counts one timer per temporal transition per copy of its machine: a machine with two
     * transitions that have an after and 3 copies, plus a machine with one such transition and 1
     * copy, gives 2 * 3 + 1 = 7. Translate passes this count to the chosen scheduler, where it
     * sets the number of timer turns and whether a TIMER state exists.
     */
    private Integer countNeededTimers() {
        // One timer for each temporal transition of each copy of each machine
        Integer count = 0;
        EList<StateMachine> theMachines = this.myArrangement.getStateMachine();
        if (null != theMachines) {
            for (StateMachine aMachine: theMachines) {
                EList<Transition> theTransiitonsOfaMachine = aMachine.getTransitions();
                for (Transition aTransition: theTransiitonsOfaMachine) {
                    if (TransitionInspector.hasAfter(aTransition)) {
                        count = count + aMachine.getCopies();
                    } // The transition has an after
                } // for each transition
            } // for each machine
        }
        return count;
    }// countNeededTimers()

    private void writeAssignExecutingStatemetForAScheduler(Integer totalTurns) {
        try {
            this.myWriter.write("\t" + NUSMV_TURN + " : 0.." + totalTurns + ";\n");
            newLine();
            this.myWriter.write("DEFINE\n");
            // Now we write the assign statements for executing:
            for (int i = 0; i <= totalTurns; i++) {
                this.myWriter.write("\t" + NUSMV_EXECUTING + String.valueOf(i) + ":= (" + 
                        NUSMV_TURN + "=" + String.valueOf(i) + ");");
                newLine();
            }
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeAssignExecutingStatemetForAScheduler()

    /**
     * Finds the largest turn in the schedule and adds room for timers. With a largest turn of 4
     * and 7 timers, sequential timers give 4 + 7 = 11, synchronous timers give 4 + 1 = 5 because
     * they share one turn, and with no timers the result stays 4. An empty schedule list leaves
     * largestTurn at 0. The result is the upper end of turn's range, so the number of turns is the
     * result plus one.
     */
    private Integer findTheTotalTurns(Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers) {
        // Since the schedule has a final number of turns, let us find the largest 
        Integer largestTurn = 0;
        LinkedList<ScheduledInstance> theScheduleOfMachines = thebuiltScheduleForMachinesNoTimersYet.theScheduleAsList;
        for (ScheduledInstance aScheduleInstance: theScheduleOfMachines) { // Obtain the largest natural number of turns
            if (aScheduleInstance.getTheTurn() > largestTurn) {
                largestTurn = aScheduleInstance.getTheTurn();
            } // We found a larges number of turns, update the counter
        } // For each scheduled instance

        // Now add all turns needed for timers
        Integer totalTurns = 0;
        if (this.useSequentialTimers) { // each timer gets its own turn
            totalTurns = largestTurn + totalNeededTimers;
            // Both branches report the chosen timer mode on standard error as a diagnostic; the
            // returned value is what matters to the scheduler.
            System.err.println("**ATTENTION: SEQUENTIAL TIMERS:"+totalNeededTimers);
        } else {
           if (totalNeededTimers > 0) {
               totalTurns = largestTurn + 1;
           } else {
               totalTurns = largestTurn;
           }
            System.err.println("** ATTENTION: SYNCHRONOUS TIMERS **");
        }
        return totalTurns;
    } // findTheTotalTurns()

    /**
     * Writes a scheduler with three pc states: 0 (default initial), 1 (INITIAL) and 2 (UPDATE).
     * The first step goes from 0 to 1 and sets turn to 0; every later step lands in 2 and copies
     * the module parameter keep_CPU into turn, so any thread ID main lists for keep_CPU can run at
     * any step, with no counter, bound or fairness condition.
     */
    private void writeModuleUnrestrictedScheduler(Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers) {
        try {
            this.myWriter.write(MODULE + " " + MODULE_UN_RESTRICTED_SCHEDULER + "(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + ")\n");
            this.myWriter.write("-- This module models a un_restricted scheduler of an arrangement of LLFSMs \n");
            this.myWriter.write("-- Model derived by a Model-2-text Transformation of a un_restricted Scheduler LLFSM for 3 threads \n");
            this.myWriter.write(CITATION);
            this.myWriter.write("-- Input: (NO INPUTS)\n");
            newLine();            
            this.myWriter.write("-- Output: " + NUSMV_TURN + "\n");
            newLine();
            // Variable ProgramCounter (states) for Scheduler:
            this.myWriter.write("-- Variable ProgramCounter (states) for Scheduler: \n");
            this.myWriter.write("-- StateNames= [");
            this.myWriter.write("\"" + DEFAULT_INITIAL_STATE_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + "\", " );
            this.myWriter.write("\"" + UN_RESTRICTED_SCHEDULER_INITIAL_STATE + "\", " );
            this.myWriter.write("\"" + UN_RESTRICTED_SCHEDULER_UPDATE_STATE + "\", " );
            this.myWriter.write("] \n" );
            /* Variable to record: execution turn: */
            this.myWriter.write("--\n");
            this.myWriter.write("-- Variable to record the execution turn:\n");
            this.myWriter.write("VAR\n");
            // pc covers exactly the three states named in the StateNames comment, so the guards
            // condT00, condT01 and condT02 below cover every pc value and condDefault0 can never
            // be true.
            this.myWriter.write("\t" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + " : 0..2;\n");
            newLine();
        
            // totalTurns still sizes turn and the executingN defines even though keep_CPU chooses
            // the turn, so every value keep_CPU can take must lie in 0..totalTurns or it cannot be
            // assigned to turn.
            Integer totalTurns = findTheTotalTurns(thebuiltScheduleForMachinesNoTimersYet, totalNeededTimers);
            // Now we write the assign statements for executing:
            writeAssignExecutingStatemetForAScheduler(totalTurns);
            this.myWriter.write("VAR\n"); // Local variables section of the LLFSM.
            this.myWriter.write("-- Local variables for  module " + MODULE_UN_RESTRICTED_SCHEDULER +"\n" );
            /* Initial section:*/
            this.myWriter.write("-- Initial state of fsm " + MODULE_UN_RESTRICTED_SCHEDULER +" (" + PROGRAM_COUNTER_PREFIX +"):\n");
            this.myWriter.write("INIT\n");
            this.myWriter.write("(" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + " = 0 )\n");
            // With the option set, turn must also start at 0; pc = 0 is always required so that
            // the first step is the 0 to 1 transition.
            if (this.setTheScheduleToStartAtZero) {
                this.myWriter.write("& (" + NUSMV_TURN + " = 0)\n");
            }
            /* Define declarations section, this is a NuSMV macro procedure */
            this.myWriter.write("-- Define declarations of LLFSM " + MODULE_UN_RESTRICTED_SCHEDULER +"\n");
            this.myWriter.write("DEFINE -- Definitions for easy formula about reaching a state:\n");
            this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + UN_RESTRICTED_SCHEDULER_INITIAL_STATE + " := (" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +"=1);\n");
            this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + UN_RESTRICTED_SCHEDULER_UPDATE_STATE + " := (" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +"=2);\n");
            this.myWriter.write("DEFINE\n");
            // Each guard name is built by concatenation, "T" + 0 + "0" giving condT00, and holds
            // only at its pc value; TRUE stands where an LLFSM transition would carry its Boolean
            // label.
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + String.valueOf(0) + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +"= "+0 +")) & " + "TRUE" + ");\n");
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + String.valueOf(1) + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +"= "+1 +")) & " + "TRUE" + ");\n");
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + String.valueOf(2) + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +"= "+2 +")) & " + "TRUE" + ");\n");
            // Default condition, for machine "0": 
            this.myWriter.write("condDefault" + 0 + " :=\n");
            this.myWriter.write("\t" + "((!" + NUSMV_COND_PREFIX  + "T" + 0  + "0) & " + 
                                     "(!" + NUSMV_COND_PREFIX  + "T" + 0  + "1) & " + 
                                     "(!" + NUSMV_COND_PREFIX  + "T" + 0  + "2)" + ");\n\n");
            /* Transition constraints section: */
            this.myWriter.write("-- Transition constraints of LLFSM " +  " " + MODULE_UN_RESTRICTED_SCHEDULER  +"\n");
            // Tran lists (source, guard, target) triples in the same order as the TRANS disjuncts
            // that follow, with 1 standing for the guard TRUE; it is a comment for human readers
            // of the model only.
            this.myWriter.write("-- Tran(" + MODULE_UN_RESTRICTED_SCHEDULER + ") = ");
            this.myWriter.write("[");
            this.myWriter.write("(0, 1, 1) ");
            this.myWriter.write("(1, 1, 2)");
            this.myWriter.write("(2, 1, 2)");
            this.myWriter.write("]\n");
            this.myWriter.write("-- StateNames= [");
            this.myWriter.write("\"" + DEFAULT_INITIAL_STATE_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + "\", " );
            this.myWriter.write("\"" + UN_RESTRICTED_SCHEDULER_INITIAL_STATE + "\", " );
            this.myWriter.write("\"" + UN_RESTRICTED_SCHEDULER_UPDATE_STATE + "\", " );
            this.myWriter.write("] \n" );
            this.myWriter.write("TRANS\n");
            // This is the transition from initial state (0) to INITIAL (1):
            this.myWriter.write("\t( (TRUE &  -- Ncond\n");
            this.myWriter.write("\tcondT00 &  -- Pcond\n");
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +") = 1)"  );
            this.myWriter.write(" & "  );
            // The first step sets turn to 0 whatever value turn started with.
            this.myWriter.write("(next(" + NUSMV_TURN +")=0)"  );
            this.myWriter.write("\n"  );
            this.myWriter.write("\t\t ) -- Next"  );
            newLine();
            // From INITIAL (1) to UPDATE(2):
            this.myWriter.write("\t|"  );
            newLine();
            this.myWriter.write("\t((!condT00) &   -- Ncond"  );
            newLine();
            this.myWriter.write("\tcondT01 & -- Pcond"  );
            newLine();
            this.myWriter.write("\t\n"  );
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +") = 2) " );
            this.myWriter.write(" & "  );
            // keep_CPU is an input from main with no INIT or TRANS of its own, so NuSMV explores
            // every one of its values at every step, and turn follows it.
            this.myWriter.write("(next(" + NUSMV_TURN +")=(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + "))" );
            newLine();
            this.myWriter.write("\t\t)  -- Next" );
            newLine();
            // From UPDATE (2) back to UPDATE(2):
            this.myWriter.write("\t|"  );
            newLine();
            this.myWriter.write("\t((!condT00) & (!condT01) &   -- Ncond"  );
            newLine();
            this.myWriter.write("\tcondT02 & -- Pcond"  );
            newLine();
            this.myWriter.write("\t\n"  );
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER +") = 2) " );
            this.myWriter.write(" & "  );
            this.myWriter.write("(next(" + NUSMV_TURN +")=(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + "))" );
            newLine();
            this.myWriter.write("\t\t)  -- Next" );
            newLine();
            
            
            // Default values -- written by hand
            this.myWriter.write("\t|"  );
            newLine();
            this.myWriter.write("\t(condDefault" + 0 + " &  -- Ncond" );
            newLine();
            this.myWriter.write( "\t" + "TRUE &  -- Pcond" );
            newLine();
            this.myWriter.write("\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + ") = " +
                                                  PROGRAM_COUNTER_PREFIX + MODULE_UN_RESTRICTED_SCHEDULER + ") "  );
             this.myWriter.write(" & "  );
            this.myWriter.write("(next(" + NUSMV_TURN + ")=" +
                                                  NUSMV_TURN + ") " );
            this.myWriter.write("   )  -- Next"  );            
            newLine();
            this.myWriter.write("\t ) "  );
            this.myWriter.write(" -- Consequent executing");
            newLine();
            this.myWriter.write("-- End " + MODULE_UN_RESTRICTED_SCHEDULER + " -------------------------------------------------------------\n");
            newLine();
            
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeModuleUnrestrictedScheduler() 
    
    /**
     * Writes the StateNames comment for both non-deterministic schedulers in state-number order:
     * with threads 1 and 2 and at least one timer it gives ["dInit<module>", "INITIAL", "STARTER",
     * "THREAD1", "THREAD2", "TIMER"]. Threads appear in the collection's iteration order; counter
     * suppresses the comma after the last thread, and the TIMER entry brings its own leading
     * comma.
     */
    private void writeStateNamesLineForNonDeterministicScheuler(Integer totalNeededTimers, String theSchedulerNameAndType, Collection<Integer> theparallelThreads) {
        try {
            this.myWriter.write("-- StateNames= [");
            this.myWriter.write("\"" + DEFAULT_INITIAL_STATE_PREFIX + theSchedulerNameAndType + "\", " );
            this.myWriter.write("\"" + NON_DETERMINISTIC_SCHEDULER_INITIAL_STATE + "\", " );
            this.myWriter.write("\"" + NON_DETERMINISTIC_SCHEDULER_STARTER_STATE + "\", " );
            int counter = 1;
            for (Integer aThread : theparallelThreads) {
                if (counter < theparallelThreads.size()) {
                    this.myWriter.write("\"" + NON_DETERMINISTIC_SCHEDULER_THREAD_STATE_PREFIX + aThread + "\", " );
                } else {
                    this.myWriter.write("\"" + NON_DETERMINISTIC_SCHEDULER_THREAD_STATE_PREFIX + aThread + "\"" );
                }
                counter++;
            }
            if (0 < totalNeededTimers) {
                this.myWriter.write(", \"" + NON_DETERMINISTIC_SCHEDULER_TIMER_STATE + "\"");
            } // For scheduler of timers
            this.myWriter.write("] \n" );
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeStateNamesLineForNonDeterministicScheuler()
    
    /**
     * Writes everything the bounded-consecutive and fair schedulers share, from the MODULE line
     * with parameters keep_CPU and g_c down to the guards condT00 and condT01, and returns the
     * parsed thread IDs so each caller can generate its own thread guards and transitions. Thread
     * counters are declared with thecounterPrefix, consecutive_ or steps_without_turn_, which the
     * caller must reuse in its TRANS.
     */
    private Collection<Integer> writeHeadForNonDeterministicScheduler(boolean useSequentialTimers, Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers, String theSchedulerNameAndType, String thecounterPrefix)  {
        Collection<Integer> theparallelThreads = new HashSet<>();
        // Threads are collected in a HashSet, so a repeated ID appears once in the set while
        // result.length still counts it; a parseInt failure happens before the try and propagates
        // out of this method.
        String[] result = this.listOfThreadIDsForNonDeterministicScheduler.split(",");
        for (int i=0; i<result.length; i++) {
            theparallelThreads.add(Integer.parseInt(result[i])); // store thread ID
        }
        try {
            this.myWriter.write(MODULE + " " + theSchedulerNameAndType + "(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + "," + GLOBAL_CONSTANTS + ")\n");
            this.myWriter.write("-- This module models a non-deterministic scheduler of an arrangement of LLFSMs \n");
            this.myWriter.write("-- Model derived by a Model-2-text Transformation of a non-determinsitic Scheduler LLFSM for 2 threads \n");
            this.myWriter.write(CITATION);
            this.myWriter.write("-- Input: (NO INPUTS)\n");
            newLine();            
            this.myWriter.write("-- Output: " + NUSMV_TURN + "\n");
            newLine();
            // Variable ProgramCounter (states) for Scheduler:
            this.myWriter.write("-- Variable ProgramCounter (states) for Scheduler: \n");
            writeStateNamesLineForNonDeterministicScheuler(totalNeededTimers, theSchedulerNameAndType, theparallelThreads);
            /* Variable to record: execution turn: */
            this.myWriter.write("--\n");
            this.myWriter.write("-- Variable to record the execution turn:\n");
            this.myWriter.write("VAR\n");
            /* States of the non-deterministic scheduler */
            Integer nonDeterminsiticScheduelrStates = 2 + (0 < totalNeededTimers ? 1 : 0) + result.length;
            this.myWriter.write("\t" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType + " : 0.." + nonDeterminsiticScheduelrStates + ";\n");
            newLine();
            
            Integer totalTurns = findTheTotalTurns(thebuiltScheduleForMachinesNoTimersYet, totalNeededTimers);
            // Now we write the assign statements for executing:
            writeAssignExecutingStatemetForAScheduler(totalTurns);
            this.myWriter.write("VAR\n"); // Local variables section of the LLFSM.
            this.myWriter.write("-- Local variables for  module " + theSchedulerNameAndType +"\n" );
            // Local counter to keep a natural value to limit non-deterministic turn for each thread:
            for (Integer aThread : theparallelThreads) {
                // Counters range over 0..g_c.bound_for_turns_in_scheduler;
                // writeModuleGlobalConstants defines that name for the same two scheduler types
                // that call this method, so the reference resolves through the g_c parameter.
                this.myWriter.write(thecounterPrefix + aThread + " : 0.." + GLOBAL_CONSTANTS + "." + BOUND_FOR_TURNS_IN_SCHEDULER +";\n");
            }
            
            /* Initial section:*/
            this.myWriter.write("-- Initial state of fsm " + theSchedulerNameAndType +" (" + PROGRAM_COUNTER_PREFIX +"):\n");
            this.myWriter.write("INIT\n");
            this.myWriter.write("(" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType + " = 0 )\n");
            // Same optional start condition as the unrestricted scheduler; each caller's first
            // transition sets turn to 0 in any case.
            if (this.setTheScheduleToStartAtZero) {
                this.myWriter.write("& (" + NUSMV_TURN + " = 0)\n");
            }
            /* Define declarations section, this is a NuSMV macro procedure */
            this.myWriter.write("-- Define declarations of LLFSM " + theSchedulerNameAndType +"\n");
            this.myWriter.write("DEFINE -- Definitions for easy formula about reaching a state:\n");
            this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + NON_DETERMINISTIC_SCHEDULER_INITIAL_STATE + " := (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType +"=1);\n");
            this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + NON_DETERMINISTIC_SCHEDULER_STARTER_STATE + " := (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType +"=2);\n");
            // At_THREADi uses 2 + i, so At_THREAD1 is pc = 3, and At_TIMER uses 3 + n, the state
            // directly after the last thread state when IDs run 1..n.
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + NON_DETERMINISTIC_SCHEDULER_THREAD_STATE_PREFIX + aThread +" := (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType +"=" + (2 + aThread) + ");\n");
            }
            if (0 < totalNeededTimers) {
                this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + NON_DETERMINISTIC_SCHEDULER_TIMER_STATE + " := (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType +"=" + (3 + theparallelThreads.size()) + ");\n");
            } // For scheduler of timers
            this.myWriter.write("DEFINE\n");
            // Only condT00 (pc = 0) and condT01 (pc = 1) are shared; every guard from condT02
            // upward depends on the scheduler kind and is written by the caller, continuing this
            // numbering.
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + 0 + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType + "= "+0 +")) & " + "TRUE" + ");\n");
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + 1 + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + theSchedulerNameAndType + "= "+1 +")) & " + "TRUE" + ");\n");
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return theparallelThreads;
    } // writeHeadForNonDeterministicScheduler()
    
    /**
     * Fair scheduler: steps_without_turn_i counts how many thread turns have gone to other threads
     * since thread i last ran. In STARTER a thread whose counter exceeds bound + 1 - n is forced
     * to run (group D1); otherwise keep_CPU picks the thread (D2). A thread state then hands over
     * to TIMER or back to STARTER (D3), and TIMER returns to STARTER (D4). With n threads, D1 uses
     * condT0(1 + i), D2 condT0(1 + i + n), D3 condT0(1 + i + 2n) and D4 condT0(2 + 3n).
     */
    private void writeModuleFairNonDeterministicScheduler(boolean useSequentialTimers, Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers) {
        Collection<Integer> theparallelThreads = writeHeadForNonDeterministicScheduler(
                useSequentialTimers, thebuiltScheduleForMachinesNoTimersYet, totalNeededTimers, MODULE_FAIR_SCHEDULER, PREFIX_STEPS_WITHOUT_TURN);
        try {
            /* first a condition for a thread that has not been given
               a turn in a long time */
            // (bound + 1 - #numThreads) < steps_without_turn
            for (Integer aThread : theparallelThreads) {
                // With threads 1 and 2 (n = 2) the four groups get condT02 and condT03, condT04
                // and condT05, condT06 and condT07, and condT08 for TIMER, continuing directly
                // after condT01 with no gaps or overlaps.
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread) + " :=\n");
                // The starvation test reads (g_c.bound + 1 - n) < steps_without_turn_i: with bound
                // 5 and two threads it is 4 < steps, so a thread passed over 5 times is forced at
                // the next STARTER step ahead of keep_CPU's choice, because D1 guards come first
                // in the priority order.
                this.myWriter.write("\t((" + " (" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + "= " 
                        + (2) +")) & (" 
                        + "( (" + GLOBAL_CONSTANTS + "." + BOUND_FOR_TURNS_IN_SCHEDULER + "  +1) - " + theparallelThreads.size() + ")" 
                        + " < (" + PREFIX_STEPS_WITHOUT_TURN + aThread + ")"
                        + ")" +  ");");
                newLine();
            } // for each for each thread
            /* Now a condition for turns explicitly assigned to a particular thread */
            for (Integer aThread : theparallelThreads) {
                // D2 holds in STARTER whenever keep_CPU names the thread, and is only reached when
                // no D1 guard is true.
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + theparallelThreads.size()) + " :=\n");
                this.myWriter.write("\t((" + " (" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + "= " 
                        // Start at 2 because of the starter state: 
                        + 2 +")) & ("
                        + NON_DETERMINISTIC_SCHEDULER_CONTROL + " = " + aThread + ")" ); 

                this.myWriter.write(");");    
                newLine();
            } // for each thread
            /* Now the conditions for the states of the threads */
            for (Integer aThread : theparallelThreads) {
                // D3 holds in THREADi with no further condition, so a thread state lasts exactly
                // one scheduler step before control moves on.
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + 
                        (1 + aThread + 2*theparallelThreads.size()) + " :=\n");
                this.myWriter.write("\t((" + " (" +
                        PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + "= " 
                        +(2 + aThread) +")) &" + " " + "TRUE" + ");");                    
                newLine();
            } // for each thread-state
            // CONDITIONS for time
            if (0 < totalNeededTimers) {
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (2 + 3*theparallelThreads.size()) + " :=\n");
                this.myWriter.write("\t((" + "  (" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + "= "
                        +(3 + theparallelThreads.size()) + ")) & " + "TRUE" + ");\n");
            } // There are timers
            // condDefault0 negates every guard written above; the D1 and D2 loops end each term
            // with "&", the D3 loop omits it after the last thread, and the TIMER term supplies
            // its own leading "&", so the conjunction closes cleanly with or without timers.
            this.myWriter.write("condDefault" + 0 + " :=\n");
            this.myWriter.write("\t((!" + NUSMV_COND_PREFIX  + "T" + 0  + "0) & " + 
                                     "(!" + NUSMV_COND_PREFIX  + "T" + 0  + "1) &");
            // Negate some conditions found in D 1       
                for (Integer aThread : theparallelThreads) {
                    this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread) + ") &");
                }
            // Negate some conditions found in D 2        
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + theparallelThreads.size()) + ") &");
            }
            // Negate some conditions found in D 3    
                int counter = 1;
                for (Integer aThread : theparallelThreads) {
                    if (counter < theparallelThreads.size()) {
                        this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + 2*theparallelThreads.size()) + ") &");
                    } else {
                        this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + 2*theparallelThreads.size()) + ") ");
                    }
                    counter++;
                }
            // Negate some conditions found in D 4        
            if (0 < totalNeededTimers) {
                this.myWriter.write("& (!" + NUSMV_COND_PREFIX + "T" + 0 + (2 + 3*theparallelThreads.size()) + ")");
            } // There are timers
            this.myWriter.write(");\n");
            this.myWriter.write("-- Transition constraints of LLFSM" + MODULE_FAIR_SCHEDULER);
            newLine();
            // The Tran comment spells the D1 guard with the literal bound value instead of g_c's
            // name; both come from theValueOfBoundForSpecificScheduler, so the comment and the
            // DEFINE agree.
            this.myWriter.write("-- Tran(" + MODULE_FAIR_SCHEDULER + ") = [");
            // (0, 1, 1) 
            this.myWriter.write("(0, 1, 1) ");
            // (1, 1, 2)
            this.myWriter.write("(1, 1, 2) ");
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(2, ");
                this.myWriter.write("(LESS ");
                this.myWriter.write("(MINUS ");
                this.myWriter.write(" (PLUS 1 " + theValueOfBoundForSpecificScheduler + ") ");
                this.myWriter.write(theparallelThreads.size() + ") ");
                this.myWriter.write(PREFIX_STEPS_WITHOUT_TURN + aThread);
                this.myWriter.write("), ");
                this.myWriter.write(2 + aThread + ")");
            } // for each thread for conditions in D1
            // (2, (EQUAL keep_CPU 1), 3)
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(2, ");
                this.myWriter.write("(EQUAL " + NON_DETERMINISTIC_SCHEDULER_CONTROL + " " + aThread + ") ,");
                this.myWriter.write((2+aThread) + ")");
            } // for each thread for conditions in D
            // (3, 1, 2), or (3, 1, TIMER) and (TIMER, 1, 2) when there are timers
            Integer theStateAfterAThread = (0 < totalNeededTimers ? 3 + theparallelThreads.size() : 2);
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("("+(2+aThread) + ", " + "1" + ", " + theStateAfterAThread+ ")"); 
            } // for each thread for conditions in D
            if (0 < totalNeededTimers) {
                this.myWriter.write("(" + theStateAfterAThread + ", " + "1" + ", " + 2 + ")");
            } // There are timers
            this.myWriter.write("]\n"); 
            writeStateNamesLineForNonDeterministicScheuler(totalNeededTimers, MODULE_FAIR_SCHEDULER, theparallelThreads);
            // The actual writting of the transitions for the FairNonDeterministic scheduler for each transition constraint:
            this.myWriter.write("TRANS"); newLine();
            this.myWriter.write("\t( (TRUE &  -- Ncond"); newLine();
            this.myWriter.write("\tcondT00 &  -- Pcond"); newLine();
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + ") = 1)" + " & ("  +
                   "next(" + NUSMV_TURN + ")=0) ");
            this.myWriter.write(" &"); 
            counter = 1;
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(" + "next(" + PREFIX_STEPS_WITHOUT_TURN + aThread );
                if( counter < theparallelThreads.size()) {
                    this.myWriter.write(")=0) &");
                } else {
                    this.myWriter.write(")=0) ");
                }
                counter++;
           }
            newLine();
            this.myWriter.write("\t\t) -- Next"); newLine();
            // (1, 1, 2)
            this.myWriter.write("\t|"); newLine();
            this.myWriter.write("\t((!condT00) &   -- Ncond"); newLine();
            this.myWriter.write("\tcondT01 & -- Pcond"); newLine();
            // INITIAL to STARTER keeps every counter and sets turn to 0; the turn term comes last
            // so each counter term before it can carry a trailing "&".
            this.myWriter.write("\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER +") = 2) &"  
            ); 
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("("  + "next(" + PREFIX_STEPS_WITHOUT_TURN + aThread + ")=" + 
                        PREFIX_STEPS_WITHOUT_TURN + aThread + ") &"   
                );
           }
            this.myWriter.write("(" + "next(" + NUSMV_TURN + ")=0" + ")");
            newLine();
            this.myWriter.write("\t\t)  -- Next"); newLine();
            this.myWriter.write("\t|"); newLine();
            // From STARTER to a thread state if D 1
            Collection<Integer> theOtherThreads = new HashSet<>();
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                theOtherThreads.add(aThread);
                for (Integer earlierThread : theOtherThreads) {
                    this.myWriter.write(
                        "& (!" + NUSMV_COND_PREFIX +"T0" + earlierThread + ") "
                     );
                }
                this.myWriter.write("&   -- Ncond"); newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + 
                        "T" + 0 + (1 + aThread) + " & -- Pcond"); newLine();
                // Taking D1 moves to THREADi and sets turn to i, resets that thread's counter to 0
                // and adds 1 to every other thread's counter, so steps_without_turn_j measures the
                // turns given to others since j last ran.
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER +") = "
                        // Start the scheduler at 2 because of the starter state
                        + (2 + aThread) + ") & ("  +
                       "next(" + NUSMV_TURN + ")=" + aThread + ") ");
               for (Integer nestedThread : theparallelThreads) {                
                   if (aThread == nestedThread) {
                       this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + aThread +
                           ")=0) ");                           
                   } else {
                        this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread 
                               + ")=(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread + "+1)) ");                           
                   } // else             
                    
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } // for each for each thread        
            // These are the turns explicitly given to a thread by keep_CPU
            Collection<Integer> yetAnotherListOfThreads = new HashSet<>(); 
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                for (Integer aSecondThread : theOtherThreads) {
                    this.myWriter.write("& (!" + NUSMV_COND_PREFIX  +"T0" + aSecondThread + ") " );
                }
                yetAnotherListOfThreads.add(aThread);
                
                for (Integer earlierThread : yetAnotherListOfThreads) {
                    this.myWriter.write(
                        "& (!" + NUSMV_COND_PREFIX + "T0" + (theparallelThreads.size() + earlierThread) + ") "
                     );

                }
                this.myWriter.write("&   -- Ncond"); newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + 
                        "T" + 0 + (1 + aThread + theparallelThreads.size()) + " & -- Pcond"); newLine();
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER +") = "
                        // Start the scheduler at 2 because of the starter state
                        + (2 + aThread) + ") & ("  +
                       "next(" + NUSMV_TURN + ")=" + aThread + ") ");
               for (Integer nestedThread : theparallelThreads) {                
                   if (aThread == nestedThread) {
                       this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + aThread +
                           ")=0) ");                           
                   } else {
                        this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread 
                               + ")=(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread + "+1)) ");                           
                   } // else             
                    
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } // backlinks fromm D2 to each thread state       
            // These next turns are to move from thread states to STARTER, or to TIMER when there are timers
            yetAnotherListOfThreads = new HashSet<>(); 
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                for (Integer aSecondThread : theOtherThreads) {
                    this.myWriter.write("& (!" + NUSMV_COND_PREFIX  +"T0" + aSecondThread + ") " );
                }
                for (Integer aSecondThread : theOtherThreads) {
                    this.myWriter.write(
                        "& (!" + NUSMV_COND_PREFIX + "T0" + (theparallelThreads.size() + aSecondThread) + ") "
                     );

                }
                yetAnotherListOfThreads.add(aThread);
                for (Integer earlierThread : yetAnotherListOfThreads) {
                    this.myWriter.write(
                        "& (!" + NUSMV_COND_PREFIX + "T0" + (2*theparallelThreads.size() + earlierThread) + ") "
                     );

                }
                this.myWriter.write("&   -- Ncond"); newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + "T" + 
                0 + (1 + aThread + 2*theparallelThreads.size()) + " & -- Pcond"); newLine();
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER +") = "
                        + theStateAfterAThread + ") & ("  +
                       "next(" + NUSMV_TURN + ")=" + (0 < totalNeededTimers ? 1 + theparallelThreads.size() : 0) + ") ");
               for (Integer nestedThread : theparallelThreads) {                
                    this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread 
                           + ")=(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread + ")) ");                           
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } 
            // From the TIMER state back to STARTER
            if (0 < totalNeededTimers) {
                this.myWriter.write("\t( (!condT00) & (!condT01) &");
                for (int aGroupOfConditions = 0; aGroupOfConditions < 3; aGroupOfConditions++) {
                    for (Integer nestedThread : theparallelThreads) {
                        this.myWriter.write(" (!" + NUSMV_COND_PREFIX + "T0" + (1 + aGroupOfConditions*theparallelThreads.size() + nestedThread) +") &");
                    } // for each thread nested
                } // for the conditions in D 1, D 2 and D 3
                this.myWriter.write(" -- Ncond");
                newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + "T" + 0 + (2 + 3*theparallelThreads.size()) + " & -- Pcond ");
                newLine();
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER +") = "
                        + 2 + ") & ("  +
                       "next(" + NUSMV_TURN + ")=0) ");
                for (Integer nestedThread : theparallelThreads) {
                    this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread
                           + ")=(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread + ")) ");
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } // There are timers
            // Default values -- written by hand
            this.myWriter.write("\t(condDefault" + 0 + " &  -- Ncond" ); newLine();
            this.myWriter.write( "\t" + "TRUE &  -- Pcond" ); newLine();
            this.myWriter.write("\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + ") = " +
                                                  PROGRAM_COUNTER_PREFIX + MODULE_FAIR_SCHEDULER + ") "  );
            this.myWriter.write(" & "  );
            this.myWriter.write("(next(" + NUSMV_TURN + ")=" +
                   NUSMV_TURN + ") " );
             for (Integer nestedThread : theparallelThreads) {                
                this.myWriter.write(" & (next(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread 
                        + ")=(" + PREFIX_STEPS_WITHOUT_TURN + nestedThread + ")) ");                           
            } // for each thread nested
            this.myWriter.write("\n\t\t)  -- Next");
            newLine();
            this.myWriter.write("\t)  -- Consequent executing"); newLine();
        newLine();
        this.myWriter.write("-- End " + MODULE_FAIR_SCHEDULER + " -------------------------------------------------------------\n");

        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeModuleFairNonDeterministicScheduler()
    
    /**
     * Bounded-consecutive scheduler: consecutive_i counts how many STARTER decisions in a row have
     * given the CPU to thread i. In STARTER, thread i runs if keep_CPU names it and consecutive_i
     * is at most bound - 1, or if any other thread's counter has passed bound - 1. Running thread
     * i adds 1 to its counter and resets all others; its thread state then moves to TIMER or
     * straight back to STARTER. Guards are condT0(1 + i) for STARTER choices, condT0(1 + i + n)
     * for thread states and condT0(2 + 2n) for TIMER.
     */
    private void writeModuleNonDeterministicScheduler(boolean useSequentialTimers, Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers) {
        Collection<Integer> theparallelThreads = writeHeadForNonDeterministicScheduler(
                useSequentialTimers, thebuiltScheduleForMachinesNoTimersYet, totalNeededTimers, MODULE_NON_DETERMINISTIC_SCHEDULER, PREFIX_CONSECUTIVE);

        try {
            // Conditions to give a turn to a thread from the STARTER state:
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread) + " :=\n");
                // Parenthesis of the condition
                this.myWriter.write("\t((" + " (" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER + "= "
                        +(2) +")) & ("
                        + "(("  + aThread +"=" + NON_DETERMINISTIC_SCHEDULER_CONTROL  + 
                        ") & ");
                this.myWriter.write("(((" + PREFIX_CONSECUTIVE + aThread +") < (" + GLOBAL_CONSTANTS + "." + BOUND_FOR_TURNS_IN_SCHEDULER + " - 1))" + " |"
                        + " ((" + PREFIX_CONSECUTIVE + aThread +") = (" + GLOBAL_CONSTANTS + "." + BOUND_FOR_TURNS_IN_SCHEDULER + " - 1)))" + ") "); 
                // theOtherThreads is rebuilt for each thread and excludes it, so the OR term lists
                // only the other threads' counters, joined by " | " under the control of
                // countOthers.
                Collection<Integer> theOtherThreads = new HashSet<>();
                for (Integer anotherThread : theparallelThreads) {
                    if (anotherThread != aThread) {
                        theOtherThreads.add(anotherThread);
                    }
                }
                this.myWriter.write("| ("); 
                Integer countOthers = 0;
                for(Integer anotherThread : theOtherThreads) {
                    this.myWriter.write(
                            "( (" + GLOBAL_CONSTANTS + "." + BOUND_FOR_TURNS_IN_SCHEDULER + " - 1) < (" + 
                            PREFIX_CONSECUTIVE + anotherThread +") )" );
                    countOthers += 1;
                    if (countOthers < theOtherThreads.size()) {
                        this.myWriter.write(" | ");
                    } // if there are more threads to come
                } // for the other threads
                this.myWriter.write(" )"); // To close stament including the other threads conditon
      
                this.myWriter.write(" ));");    
                newLine();
            } // for each for each thread
            for (Integer aThread : theparallelThreads) {
                // Thread-state guards use pc = i + 2, the same numbering as At_THREADi; with
                // threads 1 and 2 they are condT04 and condT05, the STARTER guards are condT02 and
                // condT03, and condT06 is the TIMER guard.
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + theparallelThreads.size()) + " :=\n");
                this.myWriter.write("\t((" + "  (" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER + "= "
                        +(aThread + 2) +")) & " + "TRUE" + ");\n");        
            } // for each thread-state
            // CONDITIONS for time
            if (0 < totalNeededTimers) {
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + 0 + (2 + 2*theparallelThreads.size()) + " :=\n");
                this.myWriter.write("\t((" + "  (" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER + "= "
                        +(3 + theparallelThreads.size()) + ")) & " + "TRUE" + ");\n");        
            } // There are timers
            // Negate conditions D0+
            this.myWriter.write("condDefault" + 0 + " :=\n");
            // condDefault0 negates condT00, condT01, every STARTER guard and every thread-state
            // guard, adding the TIMER guard when timers exist; the "&" is dropped after the last
            // thread-state term so the expression closes correctly with or without the timer term.
            this.myWriter.write("\t((!" + NUSMV_COND_PREFIX  + "T" + 0  + "0) & " + 
                                 "(!" + NUSMV_COND_PREFIX  + "T" + 0  + "1) &" );
            // Negate some conditions found in D 1       
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread) + ") &");
            }
            // Negate some conditions found in D 2   
                int counter = 1;
                for (Integer aThread : theparallelThreads) {
                    if (counter < theparallelThreads.size()) {
                        this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + theparallelThreads.size()) + ") &" );
                    } else {
                        this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread + theparallelThreads.size()) + ") " );
                    }
                    counter++;
                }
            if (0 < totalNeededTimers) {
                this.myWriter.write("& (!" + NUSMV_COND_PREFIX + "T" + 0 + (2 + 2*theparallelThreads.size()) + ")");
            } // There are timers
            this.myWriter.write(");\n");
            this.myWriter.write("-- Transition constraints of LLFSM" + MODULE_NON_DETERMINISTIC_SCHEDULER);
            newLine();
            this.myWriter.write("-- Tran(" + MODULE_NON_DETERMINISTIC_SCHEDULER + ") = [");
            // (0, 1, 1) 
            this.myWriter.write("(0, 1, 1) ");
            // (1, 1, 2)
            this.myWriter.write("(1, 1, 2) ");
            // The Tran comment restates each STARTER guard in LISP form with the literal bound:
            // for thread 1 with bound 3 it is, in substance, (OR (AND (EQUAL keep_CPU 1) (OR (LESS
            // consecutive_1 (MINUS 3 1)) (EQUAL consecutive_1 (MINUS 3 1)))) (OR (LESS (MINUS 3 1)
            // consecutive_2))) with target state 3.
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("(2, ");
                this.myWriter.write("(OR ");
                this.myWriter.write("(AND ");
                this.myWriter.write( "(EQUAL " + NON_DETERMINISTIC_SCHEDULER_CONTROL  + " " + aThread  + " )");
                this.myWriter.write("(OR " );
                this.myWriter.write(
                        "(" + LISP_LESS + " " +
                        PREFIX_CONSECUTIVE + aThread + " "  + "(" + LISP_MINUS + " " +
                        theValueOfBoundForSpecificScheduler + " " + "1" +
                        ")" + ")" );
                this.myWriter.write("(" + LISP_EQUAL + " " +
                        PREFIX_CONSECUTIVE + aThread + " "  + "(" + LISP_MINUS + " " +
                        theValueOfBoundForSpecificScheduler + " " + "1" +
                        ")" + ")" );
                this.myWriter.write(")" );
                this.myWriter.write(")" + " " );
                this.myWriter.write("(OR ");
                Collection<Integer> theOtherThreads = new HashSet<>();
                for (Integer anotherThread : theparallelThreads) {
                    if (anotherThread != aThread) {
                        theOtherThreads.add(anotherThread);
                    }
                }
                for(Integer anotherThread : theOtherThreads) {
                    this.myWriter.write("(" + LISP_LESS + " ");
                    this.myWriter.write("(" + LISP_MINUS + " " +
                        theValueOfBoundForSpecificScheduler + " " + "1" +
                        ")" );
                    this.myWriter.write(PREFIX_CONSECUTIVE + anotherThread + " " );
                    this.myWriter.write(") " );
                } // for the other threads
                this.myWriter.write(")"); // To close stament including the other threads conditon                
                this.myWriter.write(")"); // To close the outer OR
                this.myWriter.write((2+aThread) + ") "); 
            } // for each thread for conditions in D
            // (3, 1, 2)
            if (0 < totalNeededTimers) {
                for (Integer aThread : theparallelThreads) {
                    this.myWriter.write("("+(aThread+2) + " " + 
                            "1" + " " // For the predicate to be true
                            + (3 + theparallelThreads.size()) + ") ");
                } // for each thread for conditions in D
                this.myWriter.write("(" + (3 + theparallelThreads.size()) + " " +
                "1"  + " "
                + 2 + ") "); 
            } else {   
                for (Integer aThread : theparallelThreads) {
                    this.myWriter.write("("+(aThread+2) + " " + 
                            "1" + " " // For the predicate to be true
                            + 2 + ") "); 
                } // for each thread for conditions in D
            } // There are NO timers
            this.myWriter.write("]"); 
            newLine();
            writeStateNamesLineForNonDeterministicScheuler(totalNeededTimers, MODULE_NON_DETERMINISTIC_SCHEDULER, theparallelThreads);
            newLine(); newLine();
            this.myWriter.write("-- modeled after version that uses extecuting, but here executing = true\n"); newLine();
            // The actual writting of the transitions for the NonDeterministic scheduler for each transition constraint:
            this.myWriter.write("TRANS"); newLine();
            this.myWriter.write("\t( (TRUE &  -- Ncond"); newLine();
            this.myWriter.write("\tcondT00 &  -- Pcond"); newLine();
            // The first step zeroes every consecutive_ counter together with setting turn to 0.
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = 1)" + " & ("  +
                   "next(" + NUSMV_TURN + ")=0) ");
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write(" & ");
                this.myWriter.write("(next(" + PREFIX_CONSECUTIVE + aThread + ")=0) ");
            }
            newLine();
            this.myWriter.write("\t\t) -- Next"); newLine();
            // From INITIAL to STARTER
            this.myWriter.write("\t|"); newLine();
            this.myWriter.write("\t((!condT00) &   -- Ncond"); newLine();
            this.myWriter.write("\tcondT01 & -- Pcond"); newLine();
            this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = 2)" +
                   " & ("  +
                   "next(" + NUSMV_TURN + ")=0) "); 
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write( " & "  + 
                        "(next(" + PREFIX_CONSECUTIVE + aThread + ")=" 
                        + PREFIX_CONSECUTIVE + aThread + ") " 
                        );
                    
            }
            newLine();
            this.myWriter.write("\t\t)  -- Next"); newLine();
            this.myWriter.write("\t|"); newLine();
            // From STARTER to a thread state if D 1
            Collection<Integer> theOtherThreads = new HashSet<>();
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                theOtherThreads.add(aThread);
                for (Integer earlierThread : theOtherThreads) {
                    this.myWriter.write(
                        "& (!" + NUSMV_COND_PREFIX +"T0" + earlierThread + ") ");
                }
                this.myWriter.write("&   -- Ncond"); newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + "T" + 0 + (1 + aThread) + " & -- Pcond"); newLine();
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = "
                        // Start the scheduler at 2 because of the starter state
                        + (2+aThread) + ") & ("  +
                       "next(" + NUSMV_TURN + ")=" + aThread + ") ");
               // Taking a turn counts it: the chosen thread's counter goes up by 1 and every other
               // counter restarts at 0, so consecutive_i is the length of thread i's current run
               // of turns.
               for (Integer nestedThread : theparallelThreads) {                
                   if (aThread == nestedThread) {
                       this.myWriter.write(" & (next(" + PREFIX_CONSECUTIVE + aThread +
                           ")=(" + PREFIX_CONSECUTIVE + aThread + "+1)) ");                           
                   } else {
                       this.myWriter.write(" & (next(" + PREFIX_CONSECUTIVE + nestedThread 
                               + ")=0) ");                           
                   } // else             
                    
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } // for each for each thread    
            // From the thread states to the TIMER state
            if (0 < totalNeededTimers) {
                // With timers each thread state hands over to TIMER. The negations cover every
                // STARTER guard plus the thread-state guards up to its own, numbered id + n: with
                // threads 1 and 2, thread 1 negates condT00 to condT03 under Pcond condT04.
                theOtherThreads = new HashSet<>();
                for (Integer aThread : theparallelThreads) {
                    this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                    for (Integer aThrnestedThread : theparallelThreads) {
                        this.myWriter.write(
                            "& (!" + NUSMV_COND_PREFIX +"T0" + aThrnestedThread + ") ");
                    }
                    theOtherThreads.add(aThread);
                    for (Integer earlierThread : theOtherThreads) {
                        this.myWriter.write(
                            "& (!" + NUSMV_COND_PREFIX + "T0" + (earlierThread + theparallelThreads.size()) + ") "
                         );

                    }
                    this.myWriter.write("&   -- Ncond"); newLine();
                    this.myWriter.write("\t" + NUSMV_COND_PREFIX + 
                            "T" + 0 + (1 + theparallelThreads.size() + aThread) 
                            + " & -- Pcond"); newLine();
                    // Entering TIMER sets turn to 1 + n, which is 3 for two threads, and keeps
                    // every counter.
                    this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = "
                            + (3 + theparallelThreads.size()) + ") " + "& (" + 
                            "next(" + NUSMV_TURN + ")=" + 
                            (1 + theparallelThreads.size()) + ") ");
                   for (Integer nestedThread : theparallelThreads) {                
                       this.myWriter.write(" & (next(" + PREFIX_CONSECUTIVE + nestedThread 
                               + ")=" + PREFIX_CONSECUTIVE + nestedThread + ") ");                           
                    } // for each thread nested
                    this.myWriter.write("\n\t\t)  -- Next"); newLine();
                    this.myWriter.write("\t|"); newLine();
                } // for each thread
                // From the TIMER state back to STARTER
                this.myWriter.write("\t( (!condT00) & (!condT01) &");
                for (Integer nestedThread : theparallelThreads) {                
                    this.myWriter.write(" (!" + NUSMV_COND_PREFIX + "T0" + (1 + nestedThread) +") &");
                } // for each thread nested
                for (Integer nestedThread : theparallelThreads) {                
                    this.myWriter.write(" (!" + NUSMV_COND_PREFIX + "T0" + (1 + theparallelThreads.size() + nestedThread) +") &");
                } // for each thread nested
                this.myWriter.write(" -- Ncond");
                newLine();
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + "T" + 0 + (2 + 2*theparallelThreads.size()) + " & -- Pcond ");
                newLine();
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = "
                        // Back to the starter state
                        + (2) + ") & ("  +
                       "next(" + NUSMV_TURN + ")=" +
                        (0) + ") ");
               for (Integer nestedThread : theparallelThreads) {                
                       this.myWriter.write(" & (next(" + PREFIX_CONSECUTIVE + nestedThread 
                               + ")=" + PREFIX_CONSECUTIVE + nestedThread + ") ");                           
                } // for each thread nested
                this.myWriter.write("\n\t\t)  -- Next"); newLine();
                this.myWriter.write("\t|"); newLine();
            } // There are timer
            else
            // From the thread states back to STARTER
            {
                   // Without timers the same thread-state disjuncts go straight back to STARTER
                   // with turn 0, keeping every counter.
                   theOtherThreads = new HashSet<>();
                for (Integer aThread : theparallelThreads) {
                    this.myWriter.write("\t" + "((" + "!condT00) " ); // NOT EXECUTING
                    for (Integer aThrnestedThread : theparallelThreads) {
                        this.myWriter.write(
                            "& (!" + NUSMV_COND_PREFIX +"T0" + aThrnestedThread + ") ");
                    }
                    theOtherThreads.add(aThread);
                    for (Integer earlierThread : theOtherThreads) {
                        this.myWriter.write(
                            "& (!" + NUSMV_COND_PREFIX + "T0" + (earlierThread + theparallelThreads.size()) + ") "
                         );

                    }
                    this.myWriter.write("&   -- Ncond"); newLine();
                    this.myWriter.write("\t" + NUSMV_COND_PREFIX + 
                            "T" + 0 + (1 + theparallelThreads.size() + aThread) 
                            + " & -- Pcond"); newLine();
                    this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER +") = "
                            // Back to the starter state
                            + (2) + ") " + "& (next(" + NUSMV_TURN + ")=" +
                            (0) + ") ");
                   for (Integer nestedThread : theparallelThreads) {                
                       this.myWriter.write(" & (next(" + PREFIX_CONSECUTIVE + nestedThread 
                               + ")=" + PREFIX_CONSECUTIVE + nestedThread + ") ");                           
                    } // for each thread nested
                    this.myWriter.write("\n\t\t)  -- Next"); newLine();
                    this.myWriter.write("\t|"); newLine();
                } // for each thread
            }
            // Default: pc, turn and every counter stay as they are when condDefault0 holds.
            this.myWriter.write("\t(condDefault" + 0 + " &  -- Ncond" ); newLine();
            this.myWriter.write( "\t" + "TRUE &  -- Pcond" ); newLine();
            this.myWriter.write("\t(next(" + PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER + ") = " +
                    // Simply keep program counter
                    PROGRAM_COUNTER_PREFIX + MODULE_NON_DETERMINISTIC_SCHEDULER + ") " + 
                    "& (" + 
                    "next(" + NUSMV_TURN + ")="+NUSMV_TURN + ") ");
            // Keep the counters
            for (Integer aThread : theparallelThreads) {
                this.myWriter.write( " & " + 
                        "(next(" + PREFIX_CONSECUTIVE + aThread + ")=" 
                        + PREFIX_CONSECUTIVE + aThread + ") " 
                        );
            }
            newLine();
            this.myWriter.write("\t\t)  -- Next"); newLine();
            this.myWriter.write("\t)  -- Consequent executing"); newLine(); newLine();
        this.myWriter.write("-- End " + MODULE_NON_DETERMINISTIC_SCHEDULER + " -------------------------------------------------------------\n");
        newLine();
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }     
    } // writeModuleNonDeterministicScheduler()
    
    /**
     * Round-robin scheduler: turn steps through 0, 1, ..., totalTurns and wraps back to 0, one
     * turn per step. For totalTurns = 2 the TRANS reads (turn=0) & next(turn=1) | (turn=1) &
     * next(turn=2) | (turn=2) & next(turn=0). It takes no parameters, and main instantiates it as
     * sch whenever no thread list was given.
     */
    private void writeModuleSchedulerRoundRobin(boolean useSequentialTimers, Schedule thebuiltScheduleForMachinesNoTimersYet, Integer totalNeededTimers) {
        try {
            /* Interface section: */
            this.myWriter.write(MODULE + " " + MODULE_SCHEDULER + "()");
            this.myWriter.write("-- This module models a round robin scheduler of an arrangement of LLFSMs \n");
            this.myWriter.write(CITATION);
            this.myWriter.write("-- Input: (NO INPUTS)\n");
            newLine();            
            this.myWriter.write("-- Output: " + NUSMV_TURN + "\n");
            newLine();
            /* Variable to record: execution turn: */
            this.myWriter.write("--\n");
            this.myWriter.write("-- Variable to record the execution turn:\n");
            this.myWriter.write("VAR\n");
            // The VAR header is left open for writeAssignExecutingStatemetForAScheduler, which
            // declares turn in it before opening DEFINE.
            Integer totalTurns = findTheTotalTurns(thebuiltScheduleForMachinesNoTimersYet, totalNeededTimers);
            // Now we write the assign statements for executing:
            writeAssignExecutingStatemetForAScheduler(totalTurns);
            this.myWriter.write("-- Initial states for " + MODULE_SCHEDULER + " module (turn and whiteboard variables):\n");
            this.myWriter.write("INIT\n");
            // Without the start option INIT is TRUE & TRUE, so NuSMV also explores runs that begin
            // at any turn.
            if (this.setTheScheduleToStartAtZero) {
                this.myWriter.write("\t(" + NUSMV_TURN + " = 0)\n");
            } else {
                this.myWriter.write("\t(TRUE & TRUE)\n");
            }
            newLine();
            this.myWriter.write("-- Transitions for " + MODULE_SCHEDULER + " module:\n");
            this.myWriter.write("TRANS\n");
            for (int i = 0; i <= totalTurns; i++) {
                this.myWriter.write("\t(");
                // Round robin: the last turn goes back to 0
                this.myWriter.write("(" + NUSMV_TURN + "=" + i + ") & -- " +
                    NUSMV_COND_PREFIX + "\n");
                // next(turn=k) applies next to the comparison, which is equivalent to next(turn) =
                // k; i + 1 beyond totalTurns wraps to 0.
                this.myWriter.write("\t\t" + "next(" + NUSMV_TURN + "=" + (i+1 > totalTurns ? 0 : i+1) + ") ");
                this.myWriter.write(") -- next\n");
                if (i < totalTurns) { // We need Or separators except for last;
                    this.myWriter.write("\t|\n");
                }
            }
            newLine();
            this.myWriter.write("-- End " + MODULE_SCHEDULER + " -------------------------------------------------------------\n");
            newLine();
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Appends the formal parameters ",turnsOfx,..." after turn in the Whiteboard and Effector
     * module headers, integers first and then Booleans; each part is written only when its list
     * gives a non-empty string, so no empty parameter slot appears. main passes the actual turn
     * sets in the same integer-then-Boolean order.
     */
    private void writeSetOfSeparatedByCommaWithPrefix(ListOfVariables integerVariables, ListOfBooleanVariables booleanVariables) {
        ParticularListOfIntegerVariables theIntegerVaribales = new ParticularListOfIntegerVariables(integerVariables);
        String namesForTurnsOfIntegerVariables = theIntegerVaribales.writeSetOfTurnsVariablesSeparatedByCommaWithPrefix(TURN_OF_PREFIX);
        if (namesForTurnsOfIntegerVariables.length() > 0) {
            try {
                this.myWriter.write("," + namesForTurnsOfIntegerVariables);
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        ParticularListOfBooleanVariables theBooleanVariables = new ParticularListOfBooleanVariables(booleanVariables);
        String namesForTurnsOfBooleanVariables = theBooleanVariables.writeSetOfTurnsVariablesSeparatedByCommaWithPrefix(TURN_OF_PREFIX);
        if (namesForTurnsOfBooleanVariables.length() > 0) {
            try {
                this.myWriter.write("," + namesForTurnsOfBooleanVariables);
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Writes the Whiteboard module only when an integer or a Boolean whiteboard list exists, the
     * same test main uses before instantiating w_b. The module owns the whiteboard variables:
     * machine instances receive them as parameters, and the frame constraints here keep each
     * variable unchanged on every turn outside its turnsOf set, which is why machine modules do
     * not preserve them while not executing.
     */
    private void writeModuleWhiteboard() {
        if ( (null != this.myArrangement.getWhiteboardVariables() && null != this.myArrangement.getWhiteboardVariables().getVariables()) ||
          (null != this.myArrangement.getBooleanWhiteboardVariables() && null != this.myArrangement.getBooleanWhiteboardVariables().getVariables()) )  {
            try {
                this.myWriter.write(MODULE + " " + MODULE_WHITEBOARD + " (" + NUSMV_TURN + " ");
                writeSetOfSeparatedByCommaWithPrefix(this.myArrangement.getWhiteboardVariables(), this.myArrangement.getBooleanWhiteboardVariables());
                // g_c becomes a parameter only when constant definitions exist; main passes g_c to
                // w_b under the same test, so the formal and actual parameter lists keep the same
                // length.
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                    this.myWriter.write("," + GLOBAL_CONSTANTS);
                } 
                this.myWriter.write(")");
                newLine();
                this.myWriter.write("-- Parameters:" + "    " + "(" + NUSMV_TURN + ", " + 
                        TURN_OF_PREFIX + "W1, "+
                        TURN_OF_PREFIX + "W2, ...), where each Wi is the name of a whiteboard variable.\n");
                this.myWriter.write("-- This module models Whiteboard variables of an arrangement of LLFSMs \n");
                this.myWriter.write(CITATION);
                this.myWriter.write("-- Intuitively, for all Whiteboard variable Wi:\n");
                this.myWriter.write("-- "+ "\t" + "this module keeps the value of Wi when the current turn is not one of the turns where Wi can be modified.\n");
                this.myWriter.write("-- Input:\n");
                this.myWriter.write("-- " + "\t" + NUSMV_TURN + ": " + "\t" + "Current turn\n");
                this.myWriter.write("-- " + "\t" + TURN_OF_PREFIX + "Wi" + ": " + "\t" + "Set of turns where variable named Wi is modified (for each whiteboard variable named Wi).\n");
                newLine();
                this.myWriter.write("-- Whiteboard variables:\n");
                this.myWriter.write("VAR\n");
                this.writeNuSMVdeclarationOfSIntegerVariables(this.myArrangement.getWhiteboardVariables());
                newLine();
                this.writeNuSMVdeclarationOfSBooleanVariables(this.myArrangement.getBooleanWhiteboardVariables());
                newLine();
                this.myWriter.write("TRANS\n");
                int howManyPrinted = this.writeNuSMVpreservationOfIntegerVariables(this.myArrangement.getWhiteboardVariables());
                newLine();
                String booleanPreservation = this.writeNuSMVpreservationOfBooleanVariables(this.myArrangement.getBooleanWhiteboardVariables());
                // The "&" between the integer and Boolean frame blocks is written only when both
                // are non-empty: with two integers and one Boolean the TRANS reads int1 & int2 &
                // bool1, and with only Booleans it is the Boolean block alone.
                if (howManyPrinted > 0 && booleanPreservation.length() > 0) {
                    this.myWriter.write("\t&");
                    newLine();
                }
                this.myWriter.write(booleanPreservation);
                newLine();
                this.myWriter.write("-- End " + MODULE_WHITEBOARD + " -------------------------------------------------------------\n");
                newLine();
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // If there is a variable on the whiteboard
    } // writeModuleWhiteboard()
    
    /**
     * Mirror of writeModuleWhiteboard for effector variables, instantiated in main as Effector
     * with the same parameter order: turn, the turnsOf sets, then g_c when constants exist.
     */
    private void writeModuleEffector() {
        if ( (null != this.myArrangement.getEffectorVariables() && null != this.myArrangement.getEffectorVariables().getVariables()) ||
          (null != this.myArrangement.getBooleanEffectorVariables() && null != this.myArrangement.getBooleanEffectorVariables().getVariables()) )  {
            try {
                this.myWriter.write(MODULE + " " + NUSMV_EFFECTOR_ID + " (" + NUSMV_TURN + " ");
                writeSetOfSeparatedByCommaWithPrefix(this.myArrangement.getEffectorVariables(), this.myArrangement.getBooleanEffectorVariables());
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                    this.myWriter.write("," + GLOBAL_CONSTANTS);
                } // for the bounds that are global constants
                this.myWriter.write(")");
                newLine();
                this.myWriter.write("-- Parameters:" + "    " + "(" + NUSMV_TURN + ", " + 
                        TURN_OF_PREFIX + "E1, "+
                        TURN_OF_PREFIX + "E2, ...), where each Ei is the name of an effector variable.\n");
                this.myWriter.write("-- This module models effector variables of an arrangement of LLFSMs \n");
                this.myWriter.write(CITATION);
                this.myWriter.write("-- Intuitively, for all effector variable Ei:\n");
                this.myWriter.write("-- "+ "\t" + "this module keeps the value of Ei when the current turn is not one of the turns where Ei can be modified.\n");
                this.myWriter.write("-- Input:\n");
                this.myWriter.write("-- " + "\t" + NUSMV_TURN + ": " + "\t" + "Current turn\n");
                this.myWriter.write("-- " + "\t" + TURN_OF_PREFIX + "Wi" + ": " + "\t" + "Set of turns where variable named Ei is modified (for each effector variable named Ei).\n");
                newLine();
                this.myWriter.write("-- effector variables:\n");
                this.myWriter.write("VAR\n");
                this.writeNuSMVdeclarationOfSIntegerVariables(this.myArrangement.getEffectorVariables());
                newLine();
                this.writeNuSMVdeclarationOfSBooleanVariables(this.myArrangement.getBooleanEffectorVariables());
                newLine();
                this.myWriter.write("TRANS\n");
                int howManyPrinted = this.writeNuSMVpreservationOfIntegerVariables(this.myArrangement.getEffectorVariables());
                newLine();
                String booleanPreservation = this.writeNuSMVpreservationOfBooleanVariables(this.myArrangement.getBooleanEffectorVariables());
                if (howManyPrinted > 0 && booleanPreservation.length() > 0) {
                    this.myWriter.write("\t&");
                    newLine();
                }
                this.myWriter.write(booleanPreservation);
                newLine();
                this.myWriter.write("-- End " + NUSMV_EFFECTOR_ID + " -------------------------------------------------------------\n");
                newLine();
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // whenever these effector variables are defined.
    } // writeModuleEffector() 

    /**
     * Declares every sensor variable with TRANS TRUE, so each may take any value in its domain at
     * every step. The module is written on every run and always takes g_c, while main creates the
     * Sensor instance only when a sensor list exists.
     */
    private void writeModuleSensor() {
        try {
            this.myWriter.write(MODULE + " " + NUSMV_SENSOR_ID + " (" + GLOBAL_CONSTANTS + ")\n");
            this.myWriter.write("-- This module models sensor variables of an arrangement of LLFSMs \n");
            this.myWriter.write(CITATION);
            this.myWriter.write("-- Intuitively, for all sensor variable Si, Si has a non-deterministic value.\n");
            this.myWriter.write("-- Input: (NO INPUTS)\n");
            newLine();
            this.myWriter.write("-- Sensor variables:\n");
            this.myWriter.write("VAR\n");
            this.writeNuSMVdeclarationOfBooleanSensorVariables();
            newLine();
            this.writeNuSMVdeclarationOfIntegerSensorVariables();
            newLine();
            this.myWriter.write("TRANS\n");
            this.myWriter.write("-- For all sensor variable Si, Si has a non-deterministic value:\n");
            // TRUE relates no sensor value to its previous one, so a sensor can change arbitrarily
            // between any two steps.
            this.myWriter.write( "\t" + "TRUE; " + "-- No constraint on transitions.\n");
            newLine();
            this.myWriter.write("-- End " + NUSMV_SENSOR_ID + " -------------------------------------------------------------\n");
            newLine();            
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeModuleSensor() 

    /**
     * g_c is written on every run, because main always instantiates it and the fair and
     * bounded-consecutive schedulers read their bound from it. Each constant becomes DEFINE NAME
     * := value; a constant MAXV of 10 gives DEFINE MAXV := 10;, referenced elsewhere as g_c.MAXV.
     */
    private void writeModuleGlobalConstants() {
        ListOfGlobalIntegerConstants theListOfGlobalConstants = this.myArrangement.getIntegerConstantDefinitions();
        { // always written: the main module always has an instance of it, for the sensors and the scheduler's bound
            try {
                // A missing constants list is replaced by an empty EList, so the loop below simply
                // writes no definitions.
                EList<GlobalIntegerConstantDefinition> theGlobalIntegerConstants = null == theListOfGlobalConstants ? ECollections.<GlobalIntegerConstantDefinition>emptyEList() : theListOfGlobalConstants.getDefinitionsIntegerConstants();
                this.myWriter.write(MODULE + " " + GLOBAL_CONSTANTS + "\n");
                this.myWriter.write("-- This module models global constants in arrangement of LLFSMs \n");
                this.myWriter.write(CITATION);
                newLine();                
                // The bound is defined only for the two schedulers that reference
                // g_c.bound_for_turns_in_scheduler; the null check comes first, so schedulerType
                // is read only when a thread list was given.
                if (null != this.listOfThreadIDsForNonDeterministicScheduler && (this.schedulerType.equals(JavaLLFSMsTransformation.USE_FAIR_SCHEDULER) || this.schedulerType.equals(JavaLLFSMsTransformation.USE_BOUND_CONSECUTIVE_SCHEDULER))) {
                    this.myWriter.write("DEFINE" + " " + BOUND_FOR_TURNS_IN_SCHEDULER + " := " 
                            + this.theValueOfBoundForSpecificScheduler + ";\n");
                }
                for (GlobalIntegerConstantDefinition aDefinition: theGlobalIntegerConstants) {
                    this.myWriter.write("DEFINE" + " " + aDefinition.getIdentifier()+ " := " 
                            + String.valueOf(aDefinition.getAnIntegerValue()) + ";\n");
                } // for each global integer constant.
                this.myWriter.write("-- End " + GLOBAL_CONSTANTS + " -------------------------------------------------------------\n");
                newLine();
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // the module of global constants
    } // writeModuleGlobalConstants()

    /**
     * Writes the rest of a machine module's formal parameter list after executing and closes it
     * with ")". NuSMV binds module parameters by position, so this order (sensors, whiteboard
     * variables, effector variables, one finished signal per temporal transition, myTurn, g_c)
     * must match the actual parameters writeSingleInstancesForMachine writes for every instance.
     */
    private void writeParametersForMachine(StateMachine aMachine) {
        try {
// Variables for sensors that are read only for this module
        ParticularIntegerNusmvTranslator anIntegerTranslator = new ParticularIntegerNusmvTranslator(this.myWriter, this.myArrangement);
            anIntegerTranslator.genericWriteType3SENSORParametersSensorVariables(aMachine);
            ParticularBooleanNusmvTranslator aBooleanTranslator = new ParticularBooleanNusmvTranslator(this.myWriter, this.myArrangement);
            aBooleanTranslator.genericWriteType3SENSORParametersSensorVariables(aMachine);
// Variables for whiteboard
            ParticularListOfIntegerVariables theIntegerWhiteboardVariables = new ParticularListOfIntegerVariables(myArrangement.getWhiteboardVariables());
            // The whiteboard and effector helpers return their parameter fragments as text instead
            // of writing them, so each fragment is appended only when non-empty.
            String usedIntegerWhiteboardVaribales = theIntegerWhiteboardVariables.genericWriteNewType4ParametersWhiteboardVariables(aMachine);
            if (usedIntegerWhiteboardVaribales.length() > 0) {
                this.myWriter.write(usedIntegerWhiteboardVaribales);
            }
            ParticularListOfBooleanVariables theBooleanWhiteboardVariables = new ParticularListOfBooleanVariables(myArrangement.getBooleanWhiteboardVariables());
            String usedBooleanWhiteboardVaribales = theBooleanWhiteboardVariables.genericWriteNewType4ParametersWhiteboardVariables(aMachine);
            if (usedBooleanWhiteboardVaribales.length() > 0) {
                this.myWriter.write(usedBooleanWhiteboardVaribales);
            }
// Variables for effectors
            ParticularListOfIntegerVariables theIntegerEffectorVariables = new ParticularListOfIntegerVariables(myArrangement.getEffectorVariables());
            String integerEffectorVaribales = theIntegerEffectorVariables.genericWriteNewType5ParametersEffectorVariables(aMachine);
            if (integerEffectorVaribales.length() > 0) {
                this.myWriter.write(integerEffectorVaribales);
            }
            ParticularListOfBooleanVariables theBooleanEffectorVariables = new ParticularListOfBooleanVariables(myArrangement.getBooleanEffectorVariables());
            String booleanEffectorVaribales = theBooleanEffectorVariables.genericWriteNewType5ParametersEffectorVariables(aMachine);
            if (booleanEffectorVaribales.length() > 0) {
                this.myWriter.write(booleanEffectorVaribales);
            }
// splice in the parameter trasnalations of the variables to communicate with the timer
            if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                // A LinkedHashMap iterates in insertion order, and writeSingleInstancesForMachine
                // iterates the map MachineInspector returns for the same machine, so formal
                // finished parameters and actual Timer_ arguments line up one for one; the map
                // value is the transition ID used in the name.
                LinkedHashMap<Transition, Integer> theTransitionsWithAFter = MachineInspector.theListOfTemporalTransitionInMachine(aMachine);
                for (Transition theTemporalTranstition: theTransitionsWithAFter.keySet()) {
                    // Each finished parameter is named by buildIDforTransition, for example
                    // M_T2_S1_S2_FINISHED for transition 2 from S1 to S2 of machine M.
                    this.myWriter.write(" ," + 
                        buildIDforTransition(aMachine, theTemporalTranstition, theTransitionsWithAFter.get(theTemporalTranstition), 
                        NUSMV_TIMER_FINISHED));
                } // for each temporal transtion
            }
// slice in the parameter myTurn if it appears in the grammar
            if (MachineInspector.theMacroMyTurnAppearsinRHSofExpressionInMachine(aMachine)) {
                // myTurn is a parameter only when the macro appears in an expression of the
                // machine; each instance then supplies its copy number, 1 for a single instance.
                this.myWriter.write(" ," + NUSMV_MACRO_MYTURN );
            }           
// Add global constants                 
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                this.myWriter.write("," + GLOBAL_CONSTANTS);
                } // There are global constants
                this.myWriter.write(") -- Parameters\n");
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeParametersForMachine()

    /**
     * Names a timer communication variable per source state, without a transition ID: machine M,
     * state S1 and postfix ACTIVE give M_T_S1_ACTIVE. All temporal transitions leaving one state
     * therefore share its ACTIVE and STEP variables and its BOUND array.
     */
    private String buildVariableforTransition(StateMachine aMachine, String nameSourceState, String postfix) {
        return aMachine.getName() + "_T" + "_" + nameSourceState + "_" + postfix;
    } // buildVariableforTransition()
    
    /**
     * Names a single temporal transition: machine M, ID 2, from S1 to S2 with postfix FINISHED
     * gives M_T2_S1_S2_FINISHED. main passes the copy suffix as postfix, so a single instance's
     * timer is Timer_M_T2_S1_S2_ and copy 1's is Timer_M_T2_S1_S2_1.
     */
    private String buildIDforTransition(StateMachine aMachine, Transition temporalTransition, Integer theID, String postfix) {
        return aMachine.getName() + "_T" + theID + "_" + 
                temporalTransition.getSourceState().getStateName() + "_" + temporalTransition.getTargetState().getStateName() + "_" + 
                postfix;
    } // buildIDforTransition()
    
   private void writeEffectorVariablesForMachine(StateMachine aMachine) {
        try {
            this.myWriter.write("VAR\n");
            this.myWriter.write("-- Variables for effectors of module " + aMachine.getName() + ":\n"  );            
            // if this machine owns effector variables, write them
            if (MachineInspector.doesMachineHaveOwnEffectorVariables(this.myArrangement.getEffectorVariables(), this.myArrangement.getBooleanEffectorVariables(), aMachine)) {
                if (MachineInspector.doesMachineHaveOwnIntegerEffectorVariables(this.myArrangement.getEffectorVariables(), aMachine)) {
                    writeOwnedIntegerEffectorVariablesForMachine(aMachine);
                } // The LLFSM has own integer effectors
                if (MachineInspector.doesMachineHaveOwnBooleanEffectorVariables(this.myArrangement.getBooleanEffectorVariables(), aMachine)) {
                    writeOwnedEffectorBooleanVariablesForMachine(aMachine);
                } // The LLFSM has own Boolean effectors
            } // The LLFSM has own effectors        
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeEffectorVariablesForMachine()

    private void writeOwnedEffectorBooleanVariablesForMachine(StateMachine aMachine) {
        LinkedList<String> lisOwnedEffectorVariables = theBooleanVariablesOwned(this.myArrangement.getBooleanEffectorVariables(), aMachine);
        for(String aVariableName: lisOwnedEffectorVariables) {
            try {
                this.myWriter.write(aVariableName  +
                        " : boolean;\n"  );
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // for all Boolean variables        
    } // writeOwnedEffectorBooleanVariablesForMachine()

    private void writeOwnedIntegerEffectorVariablesForMachine(StateMachine aMachine) {
        LinkedList<String> lisOwnedEffectorVariables = theIntegerVariablesOwned(this.myArrangement.getEffectorVariables(), aMachine);
        for(String aVariableName: lisOwnedEffectorVariables) {
            try {
                    ParticularListOfIntegerVariables theEffectoVariables = new ParticularListOfIntegerVariables(myArrangement.getEffectorVariables());
                    ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable((IntegerVariable) 
                            theEffectoVariables.retrieveGenericVariableByName(aVariableName));
                    this.myWriter.write(aVariableName  +
                    " : 0.." + genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant() + ";\n"  );
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            } catch (HandledException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                System.exit(1);
            }
        } // for all integer variables        
    } // writeOwnedIntegerEffectorVariablesForMachine()

    /**
     * Declares each local Boolean as "name : boolean;" in the VAR section that
     * writeLocalVariablesForMachine opened.
     */
    private void writeLocalBooleanVariablesForMachine(StateMachine aMachine) {
        ListOfBooleanVariables theLocalBooleanVariables = aMachine.getBooleanLocalVariables();
        LinkedList<String> aListOfVariableNames = ListOfVariablesInspector.listOfNamesOfLocalBooleanVaribales(theLocalBooleanVariables);
        for(String aVariableName: aListOfVariableNames) {
            try {
                this.myWriter.write(aVariableName  +
                        " : boolean;\n"  );
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // for all Boolean variables        
    } // writeLocalBooleanVariablesForMachine()

    /**
     * The inspector maps each local integer's name to its bound text; the same first-character
     * test as for whiteboard integers decides between a literal bound and g_c.NAME, so count with
     * bound MAXV becomes count : 0.. g_c.MAXV;.
     */
    private void writeLocalIntegerVariablesForMachine(StateMachine aMachine) {
        ListOfVariables theLocalIntegerVariables = aMachine.getLocalVariables();
        LinkedHashMap<String, String> aListOfVariableNames = 
                ListOfVariablesInspector.listOfNamesOfLocalIntegerVaribales(theLocalIntegerVariables);
        for(String aVariableName: aListOfVariableNames.keySet()) {
            String theBound = aListOfVariableNames.get(aVariableName);
            String prefix ="";
            if (theBound.charAt(0) < '0'  ||  theBound.charAt(0) > '9' ) { // If the bound is not a digit but a string name of a global consatnt
                prefix = GLOBAL_CONSTANTS + "."; // Use a prefix to indicate the definition of the constant from module g_c
            } // If the variable is defined by a global constant
            try {
                this.myWriter.write(aVariableName  +
                        " : 0.. " + prefix + aListOfVariableNames.get(aVariableName)+ ";\n"  );
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
        } // for all Integer variables        
    } // writeLocalIntegerVariablesForMachine()

    /**
     * Appends " & (next(v)=v)" for every local variable and for every whiteboard and effector
     * variable that myGenericUsedVariables(aMachine, true) reports. It is the frame used by the
     * default disjunct and by steps whose target state has no on-entry assignment, so such a step
     * changes none of these variables.
     */
    private void writePreservationOfAllLHSvariables(StateMachine aMachine, int theMachineID, Schedule thebuiltScheduleForMachinesNoTimersYet) {
            try {
                // The local and LHS whiteboard & effector variables keep their values
                ListOfVariables theLocalIntegerVariables = aMachine.getLocalVariables();
                LinkedHashMap<String, String> aListOfIntegerVariableNames = ListOfVariablesInspector.listOfNamesOfLocalIntegerVaribales(theLocalIntegerVariables);
                for(Map.Entry theIntegerVariable: aListOfIntegerVariableNames.entrySet()) {
                    this.myWriter.write(" & (" + 
                            "next(" + theIntegerVariable.getKey().toString() + ")=" + 
                            theIntegerVariable.getKey().toString() + ")"
                    );
                } // for all Integer variables 
                ListOfBooleanVariables theLocalBooleanVariables = aMachine.getBooleanLocalVariables();
                LinkedList<String> aListOfVariableNames = ListOfVariablesInspector.listOfNamesOfLocalBooleanVaribales(theLocalBooleanVariables);
                for(String booleanVariableName: aListOfVariableNames) {
                    this.myWriter.write(" & (" + 
                            "next(" + booleanVariableName + ")=" + booleanVariableName + ")");
                } // for each local boolean variable.
                ParticularListOfIntegerVariables theIntegerWhiteboardVariables = new ParticularListOfIntegerVariables(this.myArrangement.getWhiteboardVariables());
                LinkedList<String> theIntegerWhiteboardLHSvariables = theIntegerWhiteboardVariables.myGenericUsedVariables(aMachine, true);
                // A name can be reported more than once; the HashSet keeps one conjunct per
                // variable.
                Collection<String> noDupstheIntegerWhiteboardLHSvariables = new HashSet<>();
                for (String varianbleNameAsString: theIntegerWhiteboardLHSvariables) {
                    noDupstheIntegerWhiteboardLHSvariables.add(varianbleNameAsString);
                } // for each variable in each whiteboard
                for (String uniqueVariableNameAsString: noDupstheIntegerWhiteboardLHSvariables) {
                    IntegerVariable asWBIntegerVariable = this.retrieveIntegerVariableByName(uniqueVariableNameAsString, myArrangement.getWhiteboardVariables());
                    this.myWriter.write(" & (" + 
                    "next(" + asWBIntegerVariable.getVariableID() + ")=" +
                    asWBIntegerVariable.getVariableID() + ")");
                } // for each LHS integer whiteboard variable                   
                // Now use the boolean whiteboard variables:
                ParticularListOfBooleanVariables theBooleanWhiteboardVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanWhiteboardVariables());
                LinkedList<String> theBooleanWhiteboardLHSvariables = theBooleanWhiteboardVariables.myGenericUsedVariables(aMachine, true);
                Collection<String> noDupstheBooleanWhiteboardLHSvariables = new HashSet<>();
                for (String booleanVarianbleNameAsString: theBooleanWhiteboardLHSvariables) {
                    noDupstheBooleanWhiteboardLHSvariables.add(booleanVarianbleNameAsString);
                } // for each variable in each whiteboard
                for (String uniqueBooleanVariableNameAsString: noDupstheBooleanWhiteboardLHSvariables) {
                    BooleanVariable asWBBooleanVariable = 
                    this.retrieveBooleanVariableByName(uniqueBooleanVariableNameAsString, myArrangement.getBooleanWhiteboardVariables());
                    this.myWriter.write(" & (" + 
                    "next(" + asWBBooleanVariable.getVariableID() + ")=" +
                    asWBBooleanVariable.getVariableID() + ")");
                } // for each LHS Boolean whiteboard variable
                // Now use the integer effector variables:
                ParticularListOfIntegerVariables theIntegerEffectorVariables = new ParticularListOfIntegerVariables(this.myArrangement.getEffectorVariables());
                LinkedList<String> theIntegerEffectorLHSvariables = theIntegerEffectorVariables.myGenericUsedVariables(aMachine, true);
                Collection<String> noDupstheIntegerEffectorLHSvariables = new HashSet<>();
                for (String varianbleNameAsString: theIntegerEffectorLHSvariables) {
                    noDupstheIntegerEffectorLHSvariables.add(varianbleNameAsString);
                } // for each variable in each effector
                for (String uniqueVariableNameAsString: noDupstheIntegerEffectorLHSvariables) {
                    IntegerVariable asEffectorIntegerVariable = this.retrieveIntegerVariableByName(uniqueVariableNameAsString, myArrangement.getEffectorVariables());
                    this.myWriter.write(" & (" + 
                    "next(" + asEffectorIntegerVariable.getVariableID() + ")=" +
                    asEffectorIntegerVariable.getVariableID() + ")");
                } // for each effector variable, for LHS integer variables                   
                // Now use the boolean effector variables:
                ParticularListOfBooleanVariables theBooleanEffectorVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanEffectorVariables());
                LinkedList<String> theBooleanEffectorLHSvariables = theBooleanEffectorVariables.myGenericUsedVariables(aMachine, true);
                Collection<String> noDupstheBooleanEffectorLHSvariables = new HashSet<>();
                for (String booleanVarianbleNameAsString: theBooleanEffectorLHSvariables) {
                    noDupstheBooleanEffectorLHSvariables.add(booleanVarianbleNameAsString);
                } // for each variable in each LHS 
                for (String uniqueBooleanVariableNameAsString: noDupstheBooleanEffectorLHSvariables) {
                    BooleanVariable asEffectorBooleanVariable = 
                    this.retrieveBooleanVariableByName(uniqueBooleanVariableNameAsString, myArrangement.getBooleanEffectorVariables());
                    this.myWriter.write(" & (" + 
                    "next(" + asEffectorBooleanVariable.getVariableID() + ")=" +
                    asEffectorBooleanVariable.getVariableID() + ")");
                } // for each effector variable
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
    } // writePreservationOfAllLHSvariables()

    /**
     * Keeps every timer communication variable of the machine unchanged: for each state that is
     * the source of a temporal transition it writes next(v)=v for its ACTIVE and STEP variables
     * and for BOUND[1] to BOUND[count]. A state with two temporal transitions out gives four
     * conjuncts; a machine without temporal transitions gets none.
     */
    private void writePreservationOfAllTimerCommunicationVariables(StateMachine aMachine, int theMachineID) {
        try {
            if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                Collection<String> noDupstheListOfSourceStates = MachineInspector.theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(aMachine);
                for (String aStateName: noDupstheListOfSourceStates) {
                    String activeTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_ACTIVE));
                    this.myWriter.write(" & (" + 
                    "next(" + activeTimerVariable + ")=" + 
                    activeTimerVariable + ")");                    
                    String stepTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_STEP));
                    this.myWriter.write(" & (" + 
                    "next(" + stepTimerVariable + ")=" + 
                    stepTimerVariable + ")");                    
                    int count = TransitionInspector.howManyTemporalTransitionsOutOfState(MachineInspector.theListOfTemporalTransitionInMachine(aMachine), MachineInspector.retrieveStateByName(aMachine, aStateName));
                    for (int i = 1; i <= count; i++) {
                        String boundTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_BOUND)) +
                                 "[" + i + "]";
                        this.myWriter.write(" & (" + 
                        "next(" + boundTimerVariable + ")=" + 
                        boundTimerVariable + ")");  
                    } // for each temporal transition
                } // for each unique state
            }
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writePreservationOfAllTimerCommunicationVariables()

    /**
     * Walks the statement list recursively from positionInStatements, appending " &
     * (next(v)=expr)" for each Boolean or integer assignment and skipping any other statement
     * kind; recursion stops at the end of the list or on an empty list, so its depth grows with
     * the number of statements. A variable assigned twice gets two conjuncts, both of which must
     * hold in the next state.
     */
    private void simplifyAndWriteStatments(StateMachine aMachine, int theMachineID, EList<Statement> theStatements, int positionInStatements, int theTransitionId) {
        if (!(theStatements.isEmpty() || positionInStatements >= theStatements.size())) {
            Statement theHeadStatement = theStatements.get(positionInStatements);
            if (theHeadStatement instanceof AssignmentBooleanLHS) {
                AssignmentBooleanLHS theBooleanAssigment = (AssignmentBooleanLHS) theHeadStatement;
                try {
                    myWriter.write(" & (" + 
                        "next(" + theBooleanAssigment.getVariable().getVariableID() + ")=" +
                        BooleanExpressionInspector.booleanExpressionInIMPformat(theBooleanAssigment.getABooleanExpression(), ""
                        ) + ")");
                } catch (IOException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else if (theHeadStatement instanceof AssignmentIntegerLHS) {
                AssignmentIntegerLHS theArithmetichAssigment = (AssignmentIntegerLHS) theHeadStatement;
                try {
                    myWriter.write(" & (" + 
                        "next(" + theArithmetichAssigment.getVariable().getVariableID() + ")=" +
                        ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theArithmetichAssigment.getAnArithmeticExpression()
                        ) + ")");

                } catch (IOException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            simplifyAndWriteStatments(aMachine, theMachineID, theStatements, positionInStatements+1, theTransitionId);
        } // if there are more statements to print
    } // simplifyAndWriteStatments()

    /**
     * Used when a step deactivates timers: for each timer source state S it writes next(ACTIVE of
     * S) = FALSE if MachineInspector reports a transition from S into the target, otherwise keeps
     * ACTIVE, and it always keeps STEP and every BOUND entry. It throws HandledException when such
     * an S exists and the target is itself a timer source state; the caller turns that into an
     * error exit.
     */
    private void writeEvaluationOfOnEntryDeactivatingTimers(StateMachine aMachine, State theTargetStateHoldingOnEntry) throws HandledException {
        Collection<String> noDupstheListOfSourceStates = MachineInspector.theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(aMachine);
        try {
            for (String aStateName: noDupstheListOfSourceStates) {
                String activeTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_ACTIVE));
                if (MachineInspector.thereIsTransitionFrom(aMachine, aStateName, theTargetStateHoldingOnEntry)) {
                    if (noDupstheListOfSourceStates.contains(theTargetStateHoldingOnEntry.getStateName())) {
                        throw new HandledException();
                    }
                    this.myWriter.write(" & (" + 
                        "next(" + activeTimerVariable + ")=" + 
                        "FALSE)");
                } else {                    
                    this.myWriter.write(" & (" + 
                        "next(" + activeTimerVariable + ")=" + 
                        activeTimerVariable + ")");
                }//  Other states source of temporal transitions
                
                String stepTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_STEP));
                this.myWriter.write(" & (" + 
                "next(" + stepTimerVariable + ")=" + 
                stepTimerVariable + ")");

                // Now write each equation for each bound
int count = TransitionInspector.howManyTemporalTransitionsOutOfState(MachineInspector.theListOfTemporalTransitionInMachine(aMachine), MachineInspector.retrieveStateByName(aMachine, aStateName));
                for (int i = 1; i <= count; i++) {
                    String boundTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_BOUND)) +
                            "[" + i + "]";
                    this.myWriter.write(" & (" + 
                    "next(" + boundTimerVariable + ")=" + 
                    boundTimerVariable + ")");  
                }
            } // for each state that is source of a temporal transition
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeEvaluationOfOnEntryDeactivatingTimers()

    /**
     * Writes the Next part for entering theTargetStateHoldingOnEntry. Timer variables come first:
     * a target that is neither source nor target of a temporal transition deactivates timers if
     * the step leaves a timer source state and otherwise keeps them; a target of a temporal
     * transition deactivates timers; a target that is a timer source starts its own timer. Then,
     * with on-entry assignments, unassigned locals and owned or shared whiteboard and effector
     * variables are kept and the assignments written; without them
     * writePreservationOfAllLHSvariables keeps everything.
     */
    private void writeEvaluationOfOnEntry(StateMachine aMachine, int theMachineID, State theTargetStateHoldingOnEntry, int theTransitionId, State theSourceStateOfThisTransition, Schedule thebuiltScheduleForMachinesNoTimersYet) throws HandledException {    
             // We must handle all cases:
            if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) { // There are timers here
                LinkedList<State> theListOfSourceStates = MachineInspector.theListOfStatesSourceOfTemporalTransitionInMachine(aMachine);
                LinkedList<State> theListOfTargetStates = MachineInspector.theListOfStatesTargetOfTemporalTransitionInMachine(aMachine);
                // The initial step passes a null source state; no list contains null, so when the
                // initial state takes no part in timers its timer variables are simply kept.
                if (!(theListOfSourceStates.contains(theTargetStateHoldingOnEntry)
                    || theListOfTargetStates.contains(theTargetStateHoldingOnEntry))) {
                    // This is not a source state or a target state of any temporal transition
                    if (theListOfSourceStates.contains(theSourceStateOfThisTransition)) {
                        writeEvaluationOfOnEntryDeactivatingTimers(aMachine, theTargetStateHoldingOnEntry);
                    } else {
                        writePreservationOfAllTimerCommunicationVariables(aMachine, theMachineID);
                    } // If there is a transition that does NOT come from a source of a temporal transition
                } // This is not a source or target of a temporal transtion
                else { // here is a transition
                    if (theListOfTargetStates.contains(theTargetStateHoldingOnEntry)) {
                           writeEvaluationOfOnEntryDeactivatingTimers(aMachine, theTargetStateHoldingOnEntry);
                   } else if (theListOfSourceStates.contains(theTargetStateHoldingOnEntry)) {
                         // the target state is a source of a temporal transtion
                        Collection<String> noDupstheListOfSourceStates = MachineInspector.theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(aMachine);
                        try {
                            for (String aStateName: noDupstheListOfSourceStates) {
                                String activeTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_ACTIVE));
                                String stepTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_STEP));
                                // Entering a timer source state turns its own timer on (ACTIVE
                                // TRUE, STEP 1) and loads its bounds, while every other state's
                                // timer variables keep their values.
                                if (aStateName.equals(theTargetStateHoldingOnEntry.getStateName())) {
                                    this.myWriter.write(" & (" + 
                                        "next(" + activeTimerVariable + ")=" + 
                                        "TRUE)");
                                    this.myWriter.write(" & (" + 
                                        "next(" + stepTimerVariable + ")=" + 
                                        NUSMV_TIMER_DEFAULT_STEP + ")");                                    
                                } else {     
                                    this.myWriter.write(" & (" + 
                                        "next(" + activeTimerVariable + ")=" + 
                                        activeTimerVariable + ")");
                                    this.myWriter.write(" & (" + 
                                        "next(" + stepTimerVariable + ")=" + 
                                        stepTimerVariable + ")");
                                }//  Other states source of temporal transitions
                                
// Set the bounds from the temporal guard formulas
                int count = TransitionInspector.howManyTemporalTransitionsOutOfState(MachineInspector.theListOfTemporalTransitionInMachine(aMachine), MachineInspector.retrieveStateByName(aMachine, aStateName));
                
                                LinkedHashMap<Transition, Integer> allTemporalTransitions = 
                                        MachineInspector.theListOfTemporalTransitionInMachine(aMachine);
                                LinkedList<String> theBounds = new LinkedList<>();
                                // Bounds are gathered in the LinkedHashMap's insertion order,
                                // restricted to transitions leaving this state, and consumed in
                                // that order as BOUND[1], BOUND[2]: a state with after 3 and after
                                // 7, in that order, gets BOUND[1] = 3 and BOUND[2] = 7.
                                for (Transition aTemporalTransition : allTemporalTransitions.keySet()) {
                                    if (aTemporalTransition.getSourceState().getStateName().equals(aStateName)) {
                                        theBounds.addLast(TransitionInspector.getTheIntegerValueInAfter(aTemporalTransition, true));
                                    } // The order of iteration will always produce the correct bound                                    
                                } // for each temporal transition

                    for (int i = 1; i <= count; i++) {
                        String boundTimerVariable = (buildVariableforTransition(aMachine, aStateName, NUSMV_TIMER_BOUND)) +
                                 "[" + i + "]";                        
                        if (aStateName.equals(theTargetStateHoldingOnEntry.getStateName())) {
                            this.myWriter.write(" & (" + "next(" + boundTimerVariable + ")="); // About to enter the state with timers (i.e., state is source of temporal transition)
                            // remove() takes the head of the list, so the i-th bound written is
                            // the i-th bound collected.
                            String boundForTransition = theBounds.remove();
                            this.myWriter.write(boundForTransition);
                            this.myWriter.write(")");
                        }
                        else {
                            this.myWriter.write(" & (" + 
                            "next(" + boundTimerVariable + ")=" + 
                            boundTimerVariable + ")"); 
                        } // this is not the state with time
                    } // for each temporal transition out of this state                                
                            } // for each state that is source of a temporal transition
                        } catch (IOException ex) {
                            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                        }
                     }
                }
            } // there is timers in this state machine
            if (null != theTargetStateHoldingOnEntry.getOnEntry() && !SectionInspector.noAssigmentOnSection(theTargetStateHoldingOnEntry.getOnEntry())) {
                // There is an on entry section with assignments
                // first write all local variables not present in the on entry
                try {
                    ListOfVariables theLocalIntegerVaribales = aMachine.getLocalVariables();
                    if (null !=theLocalIntegerVaribales) {
                        EList<IntegerVariable> listOfLocalIntegerVariables = theLocalIntegerVaribales.getVariables();
                        for (IntegerVariable anIntegerVariable: listOfLocalIntegerVariables) {
                            ParticularIntegerVariable aVariable = new ParticularIntegerVariable(anIntegerVariable);
                            // Locals that the on-entry section assigns get their next value from
                            // the statements written at the end; every other local must be kept
                            // explicitly, because NuSMV leaves a next value with no constraint
                            // free to take any value.
                            if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                                this.myWriter.write(" & (" + 
                                        "next(" + anIntegerVariable.getVariableID() + ")=" +
                                        anIntegerVariable.getVariableID() + ")");
                            } // not owned by the on Entry section, must be preserved
                        } // for each local variable
                    } // there are local integer variables
                    ListOfBooleanVariables theLocalBooleanVaribales = aMachine.getBooleanLocalVariables();
                    if (null != theLocalBooleanVaribales) {
                        EList<BooleanVariable> listOfLocalBooleanVariables = theLocalBooleanVaribales.getVariables();
                        for (BooleanVariable aBooleanVariable: listOfLocalBooleanVariables) {
                            ParticularBooleanVariable aVariable = new ParticularBooleanVariable(aBooleanVariable);
                            if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                                this.myWriter.write(" & (" + 
                                        "next(" + aBooleanVariable.getVariableID() + ")=" +
                                        aBooleanVariable.getVariableID() + ")");
                            } // not owned by the on Entry section, must be preserved
                        } // for each local variable
                    } // there are local Boolean variables
                    // maintain values of all owned whiteboard variables:
                    ParticularListOfIntegerVariables theIntegerWhiteboardVariables = new ParticularListOfIntegerVariables(this.myArrangement.getWhiteboardVariables());
                    
                    // The schedule is passed so the list object can split the whiteboard integers
                    // this machine assigns into the lists getOwnedVariables and getSharedVariables
                    // return; both kinds are kept unless this on-entry section assigns them.
                    LHSVariablesOwnedAndShared theIntegerWhiteboardLHSvariablesClassified = theIntegerWhiteboardVariables.findLHSvariablesTheLLFSMOwnsAndShares(aMachine, thebuiltScheduleForMachinesNoTimersYet);
                    LinkedList<String> wbOwnedVariables = theIntegerWhiteboardLHSvariablesClassified.getOwnedVariables();
                    for (String anIntegerWhiteboardOwnedVariable: wbOwnedVariables) {
                        IntegerVariable asWBIntegerVariable = this.retrieveIntegerVariableByName(anIntegerWhiteboardOwnedVariable, myArrangement.getWhiteboardVariables());
                        ParticularIntegerVariable aVariable = new ParticularIntegerVariable(asWBIntegerVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                            this.myWriter.write(" & (" + 
                                "next(" + asWBIntegerVariable.getVariableID() + ")=" +
                                asWBIntegerVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each whiteboard variable owned by the module
                    LinkedList<String> wbSharedVariables = theIntegerWhiteboardLHSvariablesClassified.getSharedVariables();
                    for (String anIntegerWhiteboardSharedVariable: wbSharedVariables) {
                        IntegerVariable asWBIntegerVariable = this.retrieveIntegerVariableByName(anIntegerWhiteboardSharedVariable, myArrangement.getWhiteboardVariables());
                        ParticularIntegerVariable aVariable = new ParticularIntegerVariable(asWBIntegerVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                            this.myWriter.write(" & (" + 
                                "next(" + asWBIntegerVariable.getVariableID() + ")=" +
                                asWBIntegerVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each whiteboard variable shared by the module

                    LinkedList<String> namesOfIntegerVariablesOwned = theIntegerVariablesOwned(this.myArrangement.getWhiteboardVariables(), aMachine);
                    for (String anIntegerWhiteboardOwnedVariable: namesOfIntegerVariablesOwned) {
                        IntegerVariable asWBIntegerVariable = this.retrieveIntegerVariableByName(anIntegerWhiteboardOwnedVariable, myArrangement.getWhiteboardVariables());
                        ParticularIntegerVariable aVariable = new ParticularIntegerVariable(asWBIntegerVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                            System.err.println("Preserving whiteboard integer variable " + asWBIntegerVariable.getVariableID());
                            this.myWriter.write(" & (" + 
                                "next(" + asWBIntegerVariable.getVariableID() + ")=" +
                                asWBIntegerVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each whiteboard variable owned by the module
                    LinkedList<String> namesOfBooleanVariablesOwned = theBooleanVariablesOwned(this.myArrangement.getBooleanWhiteboardVariables(), aMachine);
                    for (String aBooleanWhiteboardOwnedVariable: namesOfBooleanVariablesOwned) {
                        BooleanVariable asBooleanVariable = this.retrieveBooleanVariableByName(aBooleanWhiteboardOwnedVariable, myArrangement.getBooleanWhiteboardVariables());
                        ParticularBooleanVariable aVariable = new ParticularBooleanVariable(asBooleanVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                            this.myWriter.write(" & (" + 
                                "next(" + asBooleanVariable.getVariableID() + ")=" +
                                asBooleanVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each whiteboard (Boolean) variable owned by the module
                    //  maintain values of all owned effector variables:
                    LinkedList<String> namesOfIntegerEffectotVariablesOwned = theIntegerVariablesOwned(this.myArrangement.getEffectorVariables(), aMachine);
                    for (String anIntegerEffectorOwnedVariable: namesOfIntegerEffectotVariablesOwned) {
                        IntegerVariable asIntegerEffectorVariable = this.retrieveIntegerVariableByName(anIntegerEffectorOwnedVariable, myArrangement.getEffectorVariables());
                        ParticularIntegerVariable aVariable = new ParticularIntegerVariable(asIntegerEffectorVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), aVariable)) {
                            this.myWriter.write(" & (" + 
                                "next(" + asIntegerEffectorVariable.getVariableID() + ")=" +
                                asIntegerEffectorVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each effector variable owned by the module

                    LinkedList<String> namesOfBooleanEffectorVariablesOwned = 
                        theBooleanVariablesOwned(this.myArrangement.getBooleanEffectorVariables(), aMachine);
                    for (String aBooleanEffectorOwnedVariable: namesOfBooleanEffectorVariablesOwned) {
                        BooleanVariable asBooleanEffectorVariable = 
                            this.retrieveBooleanVariableByName(aBooleanEffectorOwnedVariable, myArrangement.getBooleanEffectorVariables());
                        ParticularBooleanVariable anEffectorBooleanVariable = new ParticularBooleanVariable(asBooleanEffectorVariable);
                        if (!GenericSectionInspector.sectionHasGenericVariableInLHS(theTargetStateHoldingOnEntry.getOnEntry(), anEffectorBooleanVariable)) {
                            this.myWriter.write(" & (" + 
                                "next(" + asBooleanEffectorVariable.getVariableID() + ")=" +
                                asBooleanEffectorVariable.getVariableID() + ")");
                        } // not owned by the on Entry section, must be preserved
                    } // for each effector owned by the module                    
                    // Write simplification of the on entry to write the sequence of assigments
                    EList<Statement> theStatements = theTargetStateHoldingOnEntry.getOnEntry().getStatements();
                    // The assignments come last, from statement 0, each adding the next-value
                    // conjunct for a variable the loops above deliberately did not keep.
                    this.simplifyAndWriteStatments(aMachine, theMachineID, theStatements, 0, theTransitionId);
                } catch (IOException ex) {
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                // if there are no assignments, write the identity for all of them
                writePreservationOfAllLHSvariables(aMachine, theMachineID, thebuiltScheduleForMachinesNoTimersYet);
            }
    } // writeEvaluationOfOnEntry()

    /**
     * Writes the TRANS of a machine module as (!executing -> keep pc, locals and timer variables)
     * & (executing -> a chain of prioritised disjuncts). The first executing disjunct takes the
     * default initial step into state 1 and runs the initial state's on-entry; transition k fires
     * under condT<machineID>k with every lower guard negated; the condDefault disjunct keeps pc
     * and owned variables. Whiteboard and effector variables are not kept in the not-executing
     * branch because their own modules hold them outside their turns.
     */
    private void writeTransitionConstraintsForMachine(StateMachine aMachine, int theMachineID, Schedule thebuiltScheduleForMachinesNoTimersYet) {
        try {
            myWriter.write("-- Transition constraints of LLFSM " +  " " + aMachine.getName()+":\n");
            this.myWriter.write("-- Tran(" + aMachine.getName() + ") = [(0, 1, 1) ");
            EList<Transition> theTransitions = aMachine.getTransitions();
            // IDs start at 1 because condT<id>0 is the default-initial step;
            // writeDefineDeclarationsForMachine numbers the guards the same way, so both loops
            // must walk getTransitions() in the same order.
            int theTransitionId = 1; // Skipping initial state
            for (Transition aTransition: theTransitions) {
                this.myWriter.write("(");
                // Each Tran triple is (source pc, guard in LISP form, target pc) with state IDs
                // from StateInspector, a readable copy of the guards defined in DEFINE.
                this.myWriter.write(StateInspector.getStateID(aMachine, aTransition.getSourceState()) + ", ");
                if (TransitionInspector.hasAfter(aTransition)) {
                    // The guard of a transition with an after is given the finished signal name
                    // that buildIDforTransition forms from this transition's position in
                    // getTransitions().
                    String theFinishedSignalBackFromTimer = buildIDforTransition(aMachine, aTransition, theTransitionId, NUSMV_TIMER_FINISHED);
                    this.myWriter.write(BooleanExpressionInspector.booleanExpressionInLISPformat(aTransition.getBooleanExpression(),
                        theFinishedSignalBackFromTimer
                    ));
                } else {
                    this.myWriter.write(BooleanExpressionInspector.booleanExpressionInLISPformat(aTransition.getBooleanExpression(), ""
                    ));
                                    
                }
                this.myWriter.write(",");
                this.myWriter.write(" " + StateInspector.getStateID(aMachine, aTransition.getTargetState()));
                this.myWriter.write(")");
                theTransitionId++;
            } // for each transition
            this.myWriter.write("] ");
            this.myWriter.write("\n");
            writeCommentWithStateNames(aMachine);
            this.myWriter.write("TRANS\n");
// Write the part about executing:
            this.myWriter.write(" (!" + NUSMV_EXECUTING + " -> -- If this module is not executing, then keep the values of local variables\n");
// Note: our routines for whiteboards and effectors maintain values, this we don't here
            this.myWriter.write("\t\t -- NOTE: The " + NUSMV_WHITEBOARD_ID + " module and the " + NUSMV_EFFECTOR_ID + " module preserve values of any variables in LHS of such classes\n");
            // While not executing, pc and every local are held, so an instance only moves on its
            // own turns.
            this.myWriter.write("\t\t" + "(");
                this.myWriter.write("" + "(next(" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + ")=" + 
                PROGRAM_COUNTER_PREFIX  + aMachine.getName() + ")");
                // All local integer variables as defensive programming            
                if (null != aMachine.getLocalVariables()) {
                    ListOfVariables theIntegerLocalVariables = aMachine.getLocalVariables();
                    EList<IntegerVariable> thelistOfIntegerLocalVariables = theIntegerLocalVariables.getVariables();
                    for (IntegerVariable aVariable : thelistOfIntegerLocalVariables) {
                        this.myWriter.write("& (next(" + aVariable.getVariableID() + 
                                    ")=" + aVariable.getVariableID() + ")");
                    } // For each local integer variable 
                }  // if there are local variables
                // All local Boolean variables as defensive programming            
                if (null != aMachine.getBooleanLocalVariables()) {
                    ListOfBooleanVariables theBooleanLocalVariables = aMachine.getBooleanLocalVariables();
                    EList<BooleanVariable> thelistOfBooleanLocalVariables = theBooleanLocalVariables.getVariables();
                    for (BooleanVariable aVariable : thelistOfBooleanLocalVariables) {
                        this.myWriter.write("& (next(" + aVariable.getVariableID() + 
                                    ")=" + aVariable.getVariableID() + ")");
                    } // For each local Boolean variable 
                }  // if there are local Boolean variables
                // Timer communication variables are held as well, so a timer's trigger and bounds
                // stay fixed while the machine waits for its turn.
                this.writePreservationOfAllTimerCommunicationVariables(aMachine, theMachineID); // write timer variables
                this.myWriter.write( ") ");
// And now the part for executing:
            this.myWriter.write("\t" + ") -- NOT executing\n");            
            // While executing, exactly one disjunct of the chain applies, because each negates all
            // guards before it and the default negates them all.
            this.myWriter.write("\t" + "& (" + NUSMV_EXECUTING 
                    + " -> -- If this module is executing, use the defined conditions to perform transitions orderly:\n");
            this.myWriter.write("\t( ");

            this.myWriter.write("(TRUE &  -- Ncond\n");
            this.myWriter.write("\t" + 
                NUSMV_COND_PREFIX + "T" + theMachineID +  0 +
                " &  -- P" + NUSMV_COND_PREFIX +"\n");
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + ") = 1)"  );
            try {
                // Initial step: the source is null and the target is the initial state; a
                // HandledException here is reported with the message below and the run stops with
                // status 1.
                writeEvaluationOfOnEntry(aMachine, theMachineID, aMachine.getInitialState(), theTransitionId, null, thebuiltScheduleForMachinesNoTimersYet);
                newLine();                
            } catch (HandledException ex) {
                System.err.println("ERROR: Format not accepted yet: There must be a state that is source and target of temporal transition");
                System.exit(1);
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
            this.myWriter.write("\t\t) -- Next\n");
            theTransitionId = 1;
            for (Transition aTransition: theTransitions) {
                this.myWriter.write("\t|\n");
                this.myWriter.write("\t(");
                // Ncond negates every lower-numbered guard of this machine: transition 3 of
                // machine 0 gets (!condT00) & (!condT01) & (!condT02) before Pcond condT03.
                for (int i = 0; i < theTransitionId; i++) {
                    this.myWriter.write("(!" + NUSMV_COND_PREFIX +"T" 
                            + theMachineID +  i + ") & ");
                } // For each predecessor condition, negate it
                this.myWriter.write("  -- Ncond\n");
                this.myWriter.write("\t" + NUSMV_COND_PREFIX + "T" + theMachineID + theTransitionId + " &" +
                        " -- P" + NUSMV_COND_PREFIX + "\n");
                this.myWriter.write("\t\t(next(" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + ") = " + 
                    StateInspector.getStateID(aMachine, aTransition.getTargetState())        
                        + ") ");
                try {
                    writeEvaluationOfOnEntry(aMachine, theMachineID, aTransition.getTargetState(), theTransitionId, aTransition.getSourceState(), thebuiltScheduleForMachinesNoTimersYet);
                    newLine();                
                } catch (HandledException ex) {
                    System.err.println("ERROR: Format not accepted yet: There must be a state that is source and target of temporal transition");
                    System.exit(1);
                    Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                }                
                this.myWriter.write("\t\t)  -- Next\n");
                theTransitionId++;
            } // for each transition
            this.myWriter.write("\t|\n");
            // Default status 
            this.myWriter.write("\t" + "(" +  NUSMV_COND_PREFIX + "Default" + theMachineID +  " &  -- N" + NUSMV_COND_PREFIX + "\n");
            this.myWriter.write("\t" + "TRUE &  -- Pcond\n");
            // Default: pc stays, and owned variables and timer variables are kept.
            this.myWriter.write("\t(next(" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + ") = " +
                                                  PROGRAM_COUNTER_PREFIX + aMachine.getName() + ") "  );
            // maintain values of all owned variables:
            writePreservationOfAllLHSvariables(aMachine, theMachineID, thebuiltScheduleForMachinesNoTimersYet);
            writePreservationOfAllTimerCommunicationVariables(aMachine, theMachineID);
            this.myWriter.write( "\t)  -- Next\n");
            this.myWriter.write("\t) " + " -- Consequent executing\n");
            this.myWriter.write( ")  -- closing executing\n");
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeTransitionConstraintsForMachine()
    
    /**
     * Writes At_<state> defines and the guards. The initial state is pc = 1 and the states in
     * getStates() follow from 2 in list order, matching the StateNames comment and pc's range:
     * initial Idle with states [A, B] gives At_Idle := pc=1, At_A := pc=2, At_B := pc=3 and pc :
     * 0..3. Guard condT<machineID>0 is pc = 0; guard k is pc at its source state's index and the
     * transition's Boolean label in IMP form.
     */
    private void writeDefineDeclarationsForMachine(StateMachine aMachine, int theMachineID) {
        try {
            this.myWriter.write("-- Define declarations of LLFSM " + aMachine.getName() +":\n");
            this.myWriter.write("DEFINE -- Definitions for easy formula about reaching a state:\n");
            this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + aMachine.getInitialState().getStateName() + " := (" + PROGRAM_COUNTER_PREFIX + aMachine.getName() +"=" + 1 + ");\n");
            if (null != aMachine.getStates()) {
                EList<State> listOfStates = aMachine.getStates();
                int stateCounter = 2; // There is initial state.
                for (State aState: listOfStates) {
                    this.myWriter.write("\t" + NUSMV_AT_STATE_PREFIX + aState.getStateName() +" := (" + PROGRAM_COUNTER_PREFIX + aMachine.getName() +"=" + String.valueOf(stateCounter) + ");\n");
                    stateCounter++;
                } // for each state
            } // if there are states in the machine
            this.myWriter.write("DEFINE\n");
            // Condition for the default initial state
            this.myWriter.write(NUSMV_COND_PREFIX + "T" + theMachineID +  0 + " :=\n");
            // print the imp format of the condition
            this.myWriter.write("\t((  (" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + "= "+ 0 +")) & " + "TRUE" + ");\n");
            // Conditions for the transitions:
            EList<Transition> theTransitions = aMachine.getTransitions();            
            int theTransitionId = 1; // Skip initial state condition
            for (Transition aTransition: theTransitions) {
                this.myWriter.write(NUSMV_COND_PREFIX + "T" + theMachineID + theTransitionId + ":=\n");
                this.myWriter.write("\t((" + " (" + PROGRAM_COUNTER_PREFIX + aMachine.getName() );
                // indexOfStateNamed gives the source state's pc number; a state with several
                // outgoing transitions appears in several guards, which is why guards are numbered
                // by transition rather than by state.
                this.myWriter.write( "= "+ MachineInspector.indexOfStateNamed(aMachine, aTransition.getSourceState()) + ")) & ");
                if (TransitionInspector.hasAfter(aTransition)) {
                        String theFinishedSignalBackFromTimer = buildIDforTransition(aMachine, aTransition, theTransitionId, NUSMV_TIMER_FINISHED);
                        this.myWriter.write(BooleanExpressionInspector.booleanExpressionInIMPformat(aTransition.getBooleanExpression(),
                                theFinishedSignalBackFromTimer
                        ));
                    } else {
                        this.myWriter.write(BooleanExpressionInspector.booleanExpressionInIMPformat(aTransition.getBooleanExpression(), ""
                        ));
                }
                this.myWriter.write(");\n");
                theTransitionId++;
            } // for each transition
            // condDefault<machineID> is the conjunction of all negated guards: for machine 0 with
            // three transitions, (!condT00) & (!condT01) & (!condT02) & (!condT03).
            this.myWriter.write(NUSMV_COND_PREFIX +"Default" + theMachineID +  " :=\n");
            this.myWriter.write("\t("  );
            this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + theMachineID +  0 + ")");
            theTransitionId = 1;
                for (Transition aTransition: theTransitions) {
                this.myWriter.write(" & ");
                this.myWriter.write("(!" + NUSMV_COND_PREFIX + "T" + theMachineID +  theTransitionId + ")");
                theTransitionId++;
            } // for each transition counting the transition id because the source state may be repead
            this.myWriter.write( ");\n");        
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeDefineDeclarationsForMachine()

   /**
    * Opens the module's VAR for locals and, when the machine has temporal transitions, declares
    * per timer source state an ACTIVE Boolean, a STEP of 0..1 and a BOUND array with one entry per
    * temporal transition out of that state, ranging up to the largest bound: a state with after 3
    * and after 7 gives M_T_S_BOUND : array 1..2 of 0..7.
    */
   private void writeLocalVariablesForMachine(StateMachine aMachine) {
        try {
            this.myWriter.write("VAR\n"); // Local variables section of the LLFSM.
            this.myWriter.write("-- Local variables for  module " + aMachine.getName() +":\n"  );            
            // if this machine has local variables, write the list of names
            if (MachineInspector.doesMachineHaveLocalVariables(aMachine)) {
                if (MachineInspector.doesMachineHaveLocalIntegerVariables(aMachine)) {
                    writeLocalIntegerVariablesForMachine(aMachine);
                } // There are integer local variables
                
                if (MachineInspector.doesMachineHaveLocalBooleanVariables(aMachine)) {
                    writeLocalBooleanVariablesForMachine(aMachine);
                } // There are Boolean local variables
            } // Find local variables for the machine
            // if this machine has temporal transitions:
            if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                this.myWriter.write("-- Timer communication variables since " + 
                        aMachine.getName() + " (LLFSM) has temporal transitions:\n");
                Collection<String> noDupstheListOfSourceStates = MachineInspector.theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(aMachine);
                for (String theSourceState: noDupstheListOfSourceStates) {
                    // write a variable to tell the Timer is active from that state:
                    this.myWriter.write(buildVariableforTransition(aMachine, theSourceState, NUSMV_TIMER_ACTIVE));
                    this.myWriter.write(" : boolean;\n");
                    // write the step of the timer
                    this.myWriter.write(buildVariableforTransition(aMachine, theSourceState, NUSMV_TIMER_STEP));
                    // STEP's domain is 0..1 because timers count in steps of
                    // NUSMV_TIMER_DEFAULT_STEP, the value loaded when a timer source state is
                    // entered.
                    this.myWriter.write(" : 0.." + NUSMV_TIMER_DEFAULT_STEP + ";\n");
                    int count = TransitionInspector.howManyTemporalTransitionsOutOfState(MachineInspector.theListOfTemporalTransitionInMachine(aMachine), MachineInspector.retrieveStateByName(aMachine, theSourceState));
                    int maximumBound = TransitionInspector.maxBoundTemporalTransitionsOutOfState(MachineInspector.theListOfTemporalTransitionInMachine(aMachine), MachineInspector.retrieveStateByName(aMachine, theSourceState));
                    this.myWriter.write(buildVariableforTransition(aMachine, theSourceState, NUSMV_TIMER_BOUND));
                    this.myWriter.write(" : array 1.." + count + " of 0.." + maximumBound + ";\n");
                } // for each state that is source of temporal transtitions
            } // the machine has temporal transitions
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeLocalVariablesForMachine()

    /**
     * Every instance starts in pc = 0, the default initial state, with every timer ACTIVE variable
     * FALSE; STEP and BOUND are left unconstrained until a timer source state is entered and sets
     * them.
     */
    private void writeInitialStateConstraintsForMachine(StateMachine aMachine) {
        try {
            this.myWriter.write("-- Initial state constraints for fsm " + aMachine.getName()+":\n");
            this.myWriter.write("-- Initial state of fsm " + aMachine.getName() +" (" + PROGRAM_COUNTER_PREFIX +"):\n");
            this.myWriter.write("INIT\n");
            this.myWriter.write("(" + PROGRAM_COUNTER_PREFIX + aMachine.getName() + " = " + 0 + ")\n");
            // if this machine has temporal transitions:
            if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                this.myWriter.write("-- Initialise " + NUSMV_TIMER_ACTIVE + " Timer communication variables since " + 
                aMachine.getName() + " (LLFSM) has temporal transitions:\n");
                Collection<String> noDupstheListOfSourceStates = 
                MachineInspector.theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(aMachine);
                for (String theSourceState: noDupstheListOfSourceStates) {
                    this.myWriter.write("& (" + buildVariableforTransition(aMachine, theSourceState, NUSMV_TIMER_ACTIVE) + " = FALSE)\n");
                } // for each state that is source of temporal transtitions
            } // If the LLFSM has timers
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeInitialStateConstraintsForMachine()

    /**
     * Lists "dInit<machine>", the initial state and then getStates() in order, the numbering 0, 1,
     * 2, ... used by pc and the At_ defines.
     */
    private void writeCommentWithStateNames(StateMachine aMachine) {
        try {
            this.myWriter.write("-- StateNames= [\"" + DEFAULT_INITIAL_STATE_PREFIX + aMachine.getName() + "\"" );
            this.myWriter.write(", \"" + aMachine.getInitialState().getStateName() + "\"" );            
            EList<State> theStates = aMachine.getStates();
            for (State aState: theStates) {
                this.myWriter.write( ", \"" + aState.getStateName() + "\"" );
            }
            this.myWriter.write("]\n");
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeCommentWithStateNames()

    /**
     * Writes one NuSMV module per LLFSM: the header with executing as first formal parameter, then
     * pc and the VAR, INIT, DEFINE and TRANS sections in that order. pc ranges over 0..1 + number
     * of states, or 0..1 when getStates() is empty, so two states give 0..3.
     */
    private void writeModuleForMachine(StateMachine aMachine, Integer machineID, Schedule thebuiltScheduleForMachinesNoTimersYet) {
        try {
            this.myWriter.write(MODULE + " " + aMachine.getName() + "(");
            // We put the program parameter to tell the LLFSM whether it is in turn:
            this.myWriter.write(NUSMV_EXECUTING);
            this.writeParametersForMachine(aMachine);
            this.myWriter.write("\n");
            this.myWriter.write("-- " + aMachine.getName() + "is a NuSMV module modelling a LLFSM for IMP,\n");
            this.myWriter.write("-- a logic-labelled finite-state machine[2] for IMP language [3].\n");
            this.myWriter.write("-- pa & tb\n");
            newLine();
            this.myWriter.write("-- Variable ProgramCounter (states) for " + aMachine.getName() +":\n");
            writeCommentWithStateNames(aMachine);
            this.myWriter.write("VAR\n"); // Global state variable section of the LLFSM.
            EList<State> theStates = aMachine.getStates();
            this.myWriter.write(PROGRAM_COUNTER_PREFIX + aMachine.getName() + " : " + 0 + ".." + 
                    String.valueOf(theStates.size() <= 0 ? 1 : 1 + theStates.size()) + ";\n");
            newLine();
            this.writeLocalVariablesForMachine(aMachine);
            newLine();
            this.writeInitialStateConstraintsForMachine(aMachine);
            newLine();
            this.writeDefineDeclarationsForMachine(aMachine, machineID);
            newLine();
            this.writeTransitionConstraintsForMachine(aMachine, machineID, thebuiltScheduleForMachinesNoTimersYet);
            newLine();
            this.myWriter.write("-- End " + aMachine.getName()+ " -------------------------------------------------------------\n");
            newLine();
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeModuleForMachine()
    
    /**
     * Drives the whole translation in a fixed order: g_c and Sensor, the Whiteboard and Effector
     * modules, one module per machine with IDs 0, 1, ..., the Timer module when any machine has
     * temporal transitions, one scheduler, and main. Machine IDs only name the guard defines; the
     * turn each instance runs on is assigned later in writeMainModule.
     */
    public void Translate() {       
        // We can translate each module:
        writeModuleGlobalConstants();
        writeModuleSensor();
    // We compute the schedule:
        Schedule thebuiltScheduleForMachinesNoTimersYet = new Schedule();
        EList<StateMachine> theMachines = this.myArrangement.getStateMachine();
        boolean needTimer = false;
        int machineID = 0;
    // We need to write modules for whiteboards and effectors
            writeModuleWhiteboard();
            writeModuleEffector();
        
        if (null != theMachines) {
            for (StateMachine aMachine: theMachines) {
                this.writeModuleForMachine(aMachine, machineID, thebuiltScheduleForMachinesNoTimersYet);
                // needTimer records whether any machine has temporal transitions; it decides both
                // the Timer module written here and the Timer instances written in main.
                if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                    needTimer = true;
                    System.err.println("We need timer as per machine " + aMachine.getName());
                } // When a machine has timers, we need a timer module.
                machineID++;
            } // for each machine
        }
        // The timer machine comes from a separate arrangement, so myArrangement is swapped for the
        // duration of writeModuleForMachine, which reads variables from myArrangement, and
        // restored before the scheduler and main read it. The Timer module takes the next free
        // machine ID.
        if (needTimer) {
            // if we need a global timer, declare and write here this single instance of timer LLFSM.
            setTheTimerArrangemant();
            Arrangement restoreArrangement = this.myArrangement;
            this.myArrangement = this.aTimerArrangemant;
            System.err.println("PRODUCING TIMER");
            this.writeModuleForMachine(this.aTimerArrangemant.getStateMachine().get(0), machineID, thebuiltScheduleForMachinesNoTimersYet);
            this.myArrangement = restoreArrangement;
        } else {
            System.err.println("NO TIMER");
        } // else needTimer
    // We write the scheduler
        if (null != this.listOfThreadIDsForNonDeterministicScheduler) {
            if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_BOUND_CONSECUTIVE_SCHEDULER)) {
                this.writeModuleNonDeterministicScheduler(this.useSequentialTimers, thebuiltScheduleForMachinesNoTimersYet, this.countNeededTimers());
            } // write a non-deterministic scheduler of parallel threads
            else if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_UN_RESTRICTED_SCHEDULER)) {
                this.writeModuleUnrestrictedScheduler(thebuiltScheduleForMachinesNoTimersYet, this.countNeededTimers());
            } // write an unrestricted scheduler of parallel threads
            else if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_FAIR_SCHEDULER)) {
                this.writeModuleFairNonDeterministicScheduler(this.useSequentialTimers, thebuiltScheduleForMachinesNoTimersYet, this.countNeededTimers());
            }
            else {
                System.err.println("UNKNOWN SCHEDULER TYPE");
                System.exit(1);               
            } // unknown type of scheduler
        } else { // write the scheduler for a round robin of threads
            this.writeModuleSchedulerRoundRobin(this.useSequentialTimers, thebuiltScheduleForMachinesNoTimersYet, this.countNeededTimers());
        }
    // Now, we write the main module
        try {
            // A HandledException from main's generation ends the run with status 1 after the
            // message on standard error.
            this.writeMainModule(needTimer, thebuiltScheduleForMachinesNoTimersYet);
        } catch (HandledException ex) {
            System.err.println("ERROR: Suspect Whiteboard variable never wrriten to");
            System.exit(1);
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.finishTranslation();
    } // Translate()

    /**
     * Writes MODULE main: header comments, then VAR with one g_c instance, the scheduler sch (plus
     * keep_CPU for the non-deterministic ones), Sensor, w_b and Effector when their lists exist,
     * one instance per machine copy on consecutive turns, and one Timer instance per temporal
     * transition per copy. Instance names here must match the names other modules' parameters are
     * given, such as sch.turn and sch.executingN.
     */
    private void writeMainModule(boolean needTimer, Schedule thebuiltScheduleForMachinesNoTimersYet) throws HandledException {        
        try {
            this.myWriter.write(MODULE + " main");
            newLine();
            this.myWriter.write("-- Text of this NuSMV module was automatically generated by Java EMF model converter implemented  in:");
            newLine();
            this.myWriter.write("--       Netbeans project JavaLLFSMsTransformation");
            newLine();
            this.myWriter.write("-- The input model is in the configuration file but see arrangement name below");
            newLine();
            this.myWriter.write("-- The output is a modular NuSMV model is " + this.outputFilename);
            newLine();
            this.myWriter.write("-- This is the main module of NuSMV file modelling an arrangement of LLFSMs:" + this.myArrangement.getArrangementName());
            newLine();            
            this.myWriter.write("-- Exported to a NuSMV file an arrangement of logic-labelled finite-state machines (LLFSMs)[2]");
            newLine();            
            this.myWriter.write("-- for the IMP language [3].");
            newLine();            
            this.myWriter.write("-- Control of the arrangement is exported to the Main module of the NuSMV file.");
            newLine();            
            this.myWriter.write("-- Each fsm of the arrangement is exported to a NuSMV module.");
            newLine();            
            this.myWriter.write("-- [2] Brookfield T, Ellery N, Fenwick L. High performance relaying of C++11 objects across processes and logic-labeled finite-state machines. International Conference on Simulation, Modeling, and Programming for Autonomous Robots, pp. 182-194. Springer, 2014");
            newLine();
            this.myWriter.write("-- [3] Winskel G. The formal semantics of programming languages: an introduction. MIT press, 1993.");
            newLine();
            newLine();
            this.myWriter.write("--");
            newLine();
            this.myWriter.write("-- Instance for global constants, we always have one");
            newLine();
            this.myWriter.write("-- Instance for scheduler, we always have one");
            newLine();
            this.myWriter.write("VAR");
            newLine();
            // g_c is instantiated unconditionally, matching writeModuleGlobalConstants, so every
            // module that takes g_c has an instance to receive.
            this.myWriter.write(GLOBAL_CONSTANTS + ":" + GLOBAL_CONSTANTS + "();");
            newLine();
            // Without a thread list the parameterless round-robin module is instantiated; with
            // one, keep_CPU is declared first and passed to the scheduler Translate wrote for the
            // same schedulerType.
            if (null == this.listOfThreadIDsForNonDeterministicScheduler) {
                // Instance of simplest scheduler, always one instance of the scheduler
                this.myWriter.write(NUSMV_SCHEDULER_ID + ":" + MODULE_SCHEDULER + "();");
                newLine();
            } else {
                // keep_CPU is a main-level variable with no INIT or TRANS, enumerated over the
                // thread IDs exactly as written in the option: "1,2" gives keep_CPU : {1,2};.
                // NuSMV may pick any listed value at every step, which is where the schedulers'
                // non-determinism comes from.
                this.myWriter.write(NON_DETERMINISTIC_SCHEDULER_CONTROL + " : {");
                Collection<Integer> theparallelThreads = new HashSet<>();
                String[] result = this.listOfThreadIDsForNonDeterministicScheduler.split(",");
                for (int i=0; i<result.length; i++) {
                    theparallelThreads.add(Integer.parseInt(result[i])); // store thread ID
                    this.myWriter.write(result[i]);
                    if (i < result.length - 1) {
                        this.myWriter.write(",");
                    }
                }
                this.myWriter.write("};");
                newLine();                
                // The unrestricted scheduler takes only keep_CPU, the bounded-consecutive and fair
                // ones also g_c, matching their MODULE headers.
                if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_BOUND_CONSECUTIVE_SCHEDULER)) {
                    this.myWriter.write(NUSMV_SCHEDULER_ID + ":" + MODULE_NON_DETERMINISTIC_SCHEDULER + "(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + "," + GLOBAL_CONSTANTS + ");");
                    newLine();
                } else if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_UN_RESTRICTED_SCHEDULER)) {
                    this.myWriter.write(NUSMV_SCHEDULER_ID + ":" + MODULE_UN_RESTRICTED_SCHEDULER + "(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + ");");
                    newLine();
                } else if (this.schedulerType.equals(JavaLLFSMsTransformation.USE_FAIR_SCHEDULER)) {
                    this.myWriter.write(NUSMV_SCHEDULER_ID + ":" + MODULE_FAIR_SCHEDULER + "(" + NON_DETERMINISTIC_SCHEDULER_CONTROL + "," + GLOBAL_CONSTANTS + ");");
                    newLine();
                }
            }
            this.myWriter.write("--");
            newLine();
            // Instance for sensors
            if ( (null != this.myArrangement.getSensorVariables() && null != this.myArrangement.getSensorVariables().getVariables()) ||
                 (null != this.myArrangement.getBooleanSensorVariables() && null != this.myArrangement.getBooleanSensorVariables().getVariables())) {                
                this.myWriter.write("-- Instance for sensor variables: they are always read only");
                newLine();
                this.myWriter.write(NUSMV_SENSOR_ID + ":" + NUSMV_SENSOR_ID + "(" + GLOBAL_CONSTANTS + ");");
                newLine();
            } // only write the instance of a sensor when we have defined sensor variables
            // Instance for whiteboard & effectors
            if ( (null != this.myArrangement.getWhiteboardVariables() && null != this.myArrangement.getWhiteboardVariables().getVariables()) ||
                 (null != this.myArrangement.getBooleanWhiteboardVariables() && null != this.myArrangement.getBooleanWhiteboardVariables().getVariables()))  {
                // w_b receives sch.turn and then, per whiteboard variable, the set of turns in
                // which it may change, in the same integer-then-Boolean order as its formal
                // parameters, with g_c last when constants exist.
                this.myWriter.write(NUSMV_WHITEBOARD_ID + ": " + MODULE_WHITEBOARD + "(" + NUSMV_SCHEDULER_ID + "." + NUSMV_TURN);                
                ParticularListOfIntegerVariables theIntegerWhiteboardVariables = new ParticularListOfIntegerVariables(this.myArrangement.getWhiteboardVariables());
                this.myWriter.write(theIntegerWhiteboardVariables.turnsOfVariablesAsString(thebuiltScheduleForMachinesNoTimersYet, TURN_OF_PREFIX));
                ParticularListOfBooleanVariables theBooleanWhiteboardVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanWhiteboardVariables());
                this.myWriter.write(theBooleanWhiteboardVariables.turnsOfVariablesAsString(thebuiltScheduleForMachinesNoTimersYet, TURN_OF_PREFIX));
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                    this.myWriter.write("," + GLOBAL_CONSTANTS);
                } // There are global constants
                this.myWriter.write(");");
                newLine();
                newLine();
            } // only write the instance of a whiteboard when we have defined whiteboard variables
            // Effector is instantiated under the same kind of test as w_b and receives the same
            // shape of actual parameters.
            if ( (null != this.myArrangement.getEffectorVariables() && null != this.myArrangement.getEffectorVariables().getVariables()) ||
                 (null != this.myArrangement.getBooleanEffectorVariables() && null != this.myArrangement.getBooleanEffectorVariables().getVariables())) {
                this.myWriter.write("-- Instance for effector variables: they are always write only");
                newLine();
                this.myWriter.write(NUSMV_EFFECTOR_ID + ": " + NUSMV_EFFECTOR_ID + "(" + NUSMV_SCHEDULER_ID + "." + NUSMV_TURN);                
                ParticularListOfIntegerVariables theIntegerEffectorVariables = new ParticularListOfIntegerVariables(this.myArrangement.getEffectorVariables());
                this.myWriter.write(theIntegerEffectorVariables.turnsOfVariablesAsString(thebuiltScheduleForMachinesNoTimersYet, TURN_OF_PREFIX));
                ParticularListOfBooleanVariables theBooleanEffectorVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanEffectorVariables());
                this.myWriter.write(theBooleanEffectorVariables.turnsOfVariablesAsString(thebuiltScheduleForMachinesNoTimersYet, TURN_OF_PREFIX));
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                    this.myWriter.write("," + GLOBAL_CONSTANTS);
                } // There are global constants
                this.myWriter.write(");");
                newLine();
                newLine();
            } // only write the instance of a effector when we have defined effector variables
            // Instance for state machines
            Integer machineID = 0;
            Integer turnCounter = 0;
            EList<StateMachine> theMachines = this.myArrangement.getStateMachine();
            if (null != theMachines) {
                for (StateMachine aMachine: theMachines) {
                    // writeInstancesForMachine returns the first unused turn, which the next
                    // machine starts from.
                    turnCounter = this.writeInstancesForMachine(aMachine, machineID, turnCounter);
                    machineID++;
                } // for each machine
            }
            this.myWriter.write("--");
            newLine();
            // Instance for timer
            if (needTimer) {
                if (null != theMachines) {
                    for (StateMachine aMachine: theMachines) {
                        if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                            LinkedHashMap<Transition, Integer> theTransitionsWithAFter = MachineInspector.theListOfTemporalTransitionInMachine(aMachine);
                            for (Transition theTemporalTranstition: theTransitionsWithAFter.keySet()) {
                                // One timer per copy, using the same suffix rule as
                                // writeInstancesForMachine: copies of 0 or 1 give one unsuffixed
                                // timer tied to the unsuffixed instance, and copies of k > 1 give
                                // timers suffixed 1..k tied to instances A1..Ak.
                                for (int aCopy = 1; aCopy <= Math.max(1, aMachine.getCopies()); aCopy++) { // a timer for each copy, named as writeInstancesForMachine names the copy
                                    String copyInstance = aMachine.getCopies() > 1 ? "" + aCopy : "";
                                    this.myWriter.write(NUSMV_TIMER_INSTANCE_PREFIX + buildIDforTransition(aMachine, theTemporalTranstition, 
                                            theTransitionsWithAFter.get(theTemporalTranstition), copyInstance));                       
                                    // With synchronous timers every timer runs on the same turn,
                                    // the first after the machine instances; with sequential
                                    // timers the counter advances after each one, giving each its
                                    // own turn. A finished line looks like Timer_M_T2_S1_S2_ :
                                    // Timer(sch.executing3, 5, 1, M.M_T_S1_ACTIVE);.
                                    this.myWriter.write(" : Timer(" + NUSMV_SCHEDULER_ID + "." + NUSMV_EXECUTING + turnCounter);
                                    if (this.useSequentialTimers) {
                                        turnCounter = turnCounter + 1; // Schedule sequential timers
                                    } // shall we
                                    // Print the bound of the timer instance
                                    try {
                                        this.myWriter.write(", ");
                                        String theBound = TransitionInspector.getTheIntegerValueInAfter(theTemporalTranstition, true);
                                        // A bound that names an integer sensor variable is read
                                        // from the Sensor instance as Sensor.<name>; anything else
                                        // is written as given. A HandledException while reading
                                        // the bound is logged and the line is still completed.
                                        IntegerVariable asSesnorVariable = this.retrieveIntegerVariableByName(theBound, this.myArrangement.getSensorVariables());
                                        if (null !=asSesnorVariable) {
                                            this.myWriter.write(NUSMV_SENSOR_ID + "." + theBound);
                                        } else { 
                                            this.myWriter.write(theBound); // The bound is not a sensor variable
                                        } // After a sensor definition
                                    } catch (HandledException ex) {
                                        Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                    // Print the step of the timer instance
                                    this.myWriter.write(", " + NUSMV_TIMER_DEFAULT_STEP);
                                    // Print the trigger of the timer instance: [sourceState].ACTIVE
                                    this.myWriter.write(", " + aMachine.getName() + copyInstance + "." + buildVariableforTransition(aMachine, theTemporalTranstition.getSourceState().getStateName(), NUSMV_TIMER_ACTIVE));
                                    this.myWriter.write(");\n");
                                } // for each copy
                            } // for each temporal transtion
                        } // If there are temporal transitions in the machine
                    } // for each machine
                } // there ARE machines
            } // There are timers
            this.myWriter.write("-- End  -------------------------------------------------------------\n");
            newLine();
        } catch (IOException ex) {
            Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
        }
    } // writeMainModule()

    /**
     * Writes one instance line: name plus copy suffix, the machine module, and actual parameters
     * in the order writeParametersForMachine declared them, starting with
     * sch.executing<startTurn>. Copy 2 of machine A on turn 1 begins A2 : A(sch.executing1, and a
     * single instance on turn 0 begins A : A(sch.executing0,.
     */
    private void writeSingleInstancesForMachine(StateMachine aMachine, Integer machineID, Integer startTurn, String copyInstance) {
        try {
            this.myWriter.write(aMachine.getName() + copyInstance + " : " + aMachine.getName() + "(" + 
                NUSMV_SCHEDULER_ID + "." + NUSMV_EXECUTING 
                // The turn in which this instance executes
                + startTurn);
// Sensor variable parameters:
                ParticularIntegerNusmvTranslator anIntegerTranslator = new ParticularIntegerNusmvTranslator(this.myWriter, this.myArrangement);
                anIntegerTranslator.genericWriteActualType3ParametersSensorVariables(aMachine);
                ParticularBooleanNusmvTranslator aBooleanTranslator = new ParticularBooleanNusmvTranslator(this.myWriter, this.myArrangement);
                aBooleanTranslator.genericWriteActualType3ParametersSensorVariables(aMachine);
// Parameter: whiteboard variables
                ParticularListOfIntegerVariables allIntegerWhiteboardVariables = new ParticularListOfIntegerVariables(this.myArrangement.getWhiteboardVariables());
                this.myWriter.write(allIntegerWhiteboardVariables.genericWriteNewType4ActualParametersWhiteboardVariables(aMachine, NUSMV_WHITEBOARD_ID));
                ParticularListOfBooleanVariables allBooleanWhiteboardVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanWhiteboardVariables());
                this.myWriter.write(allBooleanWhiteboardVariables.genericWriteNewType4ActualParametersWhiteboardVariables(aMachine, NUSMV_WHITEBOARD_ID));
                // Parameter: effector variables
                ParticularListOfIntegerVariables allIntegerEffectorVariables = new ParticularListOfIntegerVariables(this.myArrangement.getEffectorVariables());
                this.myWriter.write(allIntegerEffectorVariables.genericWriteNewType5ActualParametersEffectorVariables(aMachine, NUSMV_EFFECTOR_ID));
                ParticularListOfBooleanVariables allBooleanEffectorVariables = new ParticularListOfBooleanVariables(this.myArrangement.getBooleanEffectorVariables());
                this.myWriter.write(allBooleanEffectorVariables.genericWriteNewType5ActualParametersEffectorVariables(aMachine, NUSMV_EFFECTOR_ID));
// Now the finished signals of the timers of each temporal transition
                if (MachineInspector.thereAreTemporalTransitionInMachine(aMachine)) {
                    LinkedHashMap<Transition, Integer> theTransitionsWithAFter = MachineInspector.theListOfTemporalTransitionInMachine(aMachine);
                    // Each finished argument is the matching Timer_ instance's finished variable,
                    // named with the copy suffix so each copy is wired to its own timer.
                    for (Transition theTemporalTranstition: theTransitionsWithAFter.keySet()) {
                        this.myWriter.write(" ,"+ NUSMV_TIMER_INSTANCE_PREFIX + 
                            buildIDforTransition(aMachine, theTemporalTranstition, theTransitionsWithAFter.get(theTemporalTranstition), copyInstance) + "." + 
                            NUSMV_TIMER_INSTANCE_FINISHED_VARIABLE) ;
                    } // for each temporal transtion
                } // If there are timer communication variables
                // slice in the parameter myTurn if it appears in the grammar
                if (MachineInspector.theMacroMyTurnAppearsinRHSofExpressionInMachine(aMachine)) {
                    // myTurn receives the copy number as a literal, so copies 1, 2 and 3 see
                    // myTurn 1, 2 and 3, and a single instance sees 1.
                    this.myWriter.write(", " + (copyInstance.isEmpty() ? "1" : copyInstance)); // a single instance is copy 1
                }     
                if (null != this.myArrangement.getIntegerConstantDefinitions()) {
                    this.myWriter.write(","+ GLOBAL_CONSTANTS) ;
                } // if there are global constants
                this.myWriter.write(");\n");
            } catch (IOException ex) {
                Logger.getLogger(NusmvTranslator.class.getName()).log(Level.SEVERE, null, ex);
            }
    } // writeSingleInstancesForMachine()
    
    /**
     * Writes every copy of one machine and returns the next free turn: startTurn 2 with 3 copies
     * uses turns 2, 3 and 4 and returns 5, while a machine with copies of 0 or 1 uses one turn and
     * returns startTurn + 1.
     */
    private Integer writeInstancesForMachine(StateMachine aMachine, Integer machineID, Integer startTurn) {
        Integer newCount = startTurn;
        if (aMachine.getCopies() > 1) {
            // Create a module instance for each copy
            for (int i = 1; i <= aMachine.getCopies(); i++) {
                writeSingleInstancesForMachine(aMachine, machineID, newCount, "" + i);
                newCount = newCount + 1;
            } // for each copy
        } else {
            // NO COPY
            writeSingleInstancesForMachine(aMachine, machineID, startTurn, ""); // no copy indication directive
            newCount = newCount + 1;
        }
        newLine();
        return newCount;
    } // writeInstancesForMachines()
}
