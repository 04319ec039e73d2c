/*
 * Tests JavaLLFSMsTransformation by calling its main method on XMI arrangements and checking
 * substrings of the DOT, NuSMV and TLA text it writes. Most tests go through translateArrangement,
 * which writes the arrangement into a fresh JUnit temporary folder under the fixed name
 * thermostat.xmi, runs main in this JVM with -i and the given options, and reads back
 * thermostat.<extension> from the same folder. Runs that are expected to fail go through
 * runInItsOwnProcess instead, so an exit status can be checked without ending the test JVM.
 * Because each test gets its own folder, no output file carries over from one test to the next.
 */
package taltavia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Runs the program as a user would, on a copy of the README's example in a folder whose path has no dot.
 */
class JavaLLFSMsTransformationTest {

    /**
     * Resolved against the working directory; the assertions below expect a Controller and a
     * Worker with copies="2" in it.
     */
    private static final Path THE_EXAMPLE = Paths.get("examples", "thermostat.xmi");

    /**
     * Used by the tests that need variables read inside compound expressions, a negated AFTER and
     * the local macro myTurn.
     */
    private static final Path THE_MIXER = Paths.get("src", "test", "resources", "mixer.xmi");

    /**
     * JUnit injects a new directory for each test and removes it afterwards.
     */
    @TempDir
    Path aFolder;

    /**
     * Runs main on a copy of the example and returns what it wrote beside it.
     */
    private String translate(String theExtension, String... theOptions) throws IOException {
        // Only the text of the example is read, so the file under examples is never overwritten.
        return translateArrangement(Files.readString(THE_EXAMPLE), theExtension, theOptions);
    }

    /**
     * Runs main on the given arrangement and returns what it wrote beside it.
     */
    private String translateArrangement(String theArrangement, String theExtension, String... theOptions) throws IOException {
        // The input always gets this name, whatever arrangement is passed, so the output name is
        // predictable: with "smv" it is read from thermostat.smv.
        Path theInput = aFolder.resolve("thermostat.xmi");
        Files.writeString(theInput, theArrangement);
        List<String> theArguments = new ArrayList<>(List.of("-i", theInput.toString()));
        // Options follow the -i pair, for example -i <path> -o N -p 1,2 -n 2.
        theArguments.addAll(Arrays.asList(theOptions));
        // This runs in the test JVM, so it is only used where main is expected to return normally.
        JavaLLFSMsTransformation.main(theArguments.toArray(new String[0]));
        return Files.readString(aFolder.resolve("thermostat." + theExtension), StandardCharsets.UTF_8);
    }

    /**
     * Runs main in a java process of its own, since it may end with System.exit.
     */
    private Process runInItsOwnProcess(Path theInput, String... theOptions) throws IOException, InterruptedException {
        // The child uses the current java.home and class path, so it sees the same compiled
        // classes and EMF libraries as the test.
        List<String> theCommand = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), JavaLLFSMsTransformation.class.getName(), "-i", theInput.toString()));
        theCommand.addAll(Arrays.asList(theOptions));
        // Standard error is merged into standard output, so the usage text and the ERROR line can
        // be searched in one stream.
        Process aProcess = new ProcessBuilder(theCommand).redirectErrorStream(true).start();
        // Waiting for the child lets the caller read exitValue without it throwing.
        aProcess.waitFor();
        return aProcess;
    }

    @Test
    void dotDrawsEachMachineWithItsStatesAndGuardedTransitions() throws IOException {
        // "-o D" selects the DOT output.
        String theDot = translate("dot", "-o", "D");
        assertTrue(theDot.contains("subgraph cluster_Controller {"));
        assertTrue(theDot.contains("subgraph cluster_Worker {"));
        // The header lists the Worker with its copy count of 2.
        assertTrue(theDot.contains("The llfsms = (Controller,Worker[2])"));
        // In a DOT label the < is escaped as \<; the Java literal "\\<" yields that backslash.
        assertTrue(theDot.contains("\tOff -> Heating[label= \" 1:[(button AND (temperature \\< MAXTEMP))](Tid:01)\"];"));
        assertTrue(theDot.contains("\tOff -> Alarm[label= \" 1:[(NOT (temperature \\< MAXTEMP))](Tid:02)\"];"));
        assertTrue(theDot.contains("\tHeating -> Off[label= \" 1:[(AFTER 3)](Tid:05)\"];"));
        // The Java literal "\\l" holds a backslash followed by l, which Graphviz reads as a
        // left-justified line break.
        assertTrue(theDot.contains("demand ::= (MAXTEMP - temperature)\\l"));
        assertTrue(theDot.contains("heater ::= true\\l"));
        assertTrue(theDot.contains("write \\\"heating off\\\"\\l"));
        assertTrue(theDot.contains("Internal:"));
        assertTrue(theDot.contains("On Exit:"));
        // Without -t the timer machine is not drawn, and without -c the copies are not split into
        // WorkerI0 and WorkerI1.
        assertFalse(theDot.contains("subgraph cluster_Timer"));
        assertFalse(theDot.contains("WorkerI0"));
    }

    @Test
    void briefStatesLeaveOutTheOnExitAndInternalRows() throws IOException {
        // "-b" keeps only the On Entry rows of each state.
        String theDot = translate("dot", "-o", "D", "-b");
        assertTrue(theDot.contains("write \\\"heating off\\\"\\l"));
        assertFalse(theDot.contains("Internal:"));
        assertFalse(theDot.contains("On Exit:"));
        // The write of "heating" must sit in a row that -b drops, whereas "heating off" stays.
        assertFalse(theDot.contains("write \\\"heating\\\"\\l"));
    }

    @Test
    void drawTimerAddsTheTimerLLFSM() throws IOException {
        String theDot = translate("dot", "-o", "D", "-t");
        assertTrue(theDot.contains("subgraph cluster_Timer {"));
        assertTrue(theDot.contains("\tTimerIdle -> TimerTick[label= \" 1:[active]"));
    }

    @Test
    void replicateCopiesDrawsEachCopyApart() throws IOException {
        // "-c" names each copy WorkerI<k>, starting from k = 0, and prefixes its states with that
        // name; the Controller, which has a single copy, keeps its plain names.
        String theDot = translate("dot", "-o", "D", "-c");
        assertTrue(theDot.contains("subgraph cluster_WorkerI0 {"));
        assertTrue(theDot.contains("subgraph cluster_WorkerI1 {"));
        // The copy with ID 1 is drawn with turn 2.
        assertTrue(theDot.contains("WorkerI1(ID:1) turn(2)"));
        assertTrue(theDot.contains("\tWorkerI0_Wait -> WorkerI0_Work[label= "));
        assertTrue(theDot.contains("\tdInitWorkerI1 -> WorkerI1_Wait[label= "));
        assertFalse(theDot.contains("subgraph cluster_Worker {"));
        assertTrue(theDot.contains("subgraph cluster_Controller {"));
        assertTrue(theDot.contains("\tOff -> Heating[label= "));
    }

    @Test
    void turnZeroIsNoOptionOfTheDot() throws IOException {
        String theDot = translate("dot", "-o", "D");
        // -z must leave the DOT output byte for byte the same.
        assertEquals(theDot, translate("dot", "-o", "D", "-z"));
    }

    @Test
    void nusmvWritesAModuleForEachMachineAndAnInstanceForEachCopy() throws IOException {
        // "-o N" selects the NuSMV output.
        String theModel = translate("smv", "-o", "N");
        assertTrue(theModel.contains("MODULE main"));
        assertTrue(theModel.contains("MODULE g_c"));
        assertTrue(theModel.contains("MODULE Sensor (g_c)"));
        assertTrue(theModel.contains("MODULE Whiteboard (turn ,turnsOfdemand,g_c)"));
        assertTrue(theModel.contains("MODULE Effector (turn ,turnsOfheater,g_c)"));
        assertTrue(theModel.contains("MODULE Worker(executing, demand, heater,g_c)"));
        assertTrue(theModel.contains("MODULE RoundRobinScheduler()"));
        assertTrue(theModel.contains("sch:RoundRobinScheduler();"));
        // Without -z, INIT holds no constraint on turn.
        assertTrue(theModel.contains("INIT\n\t(TRUE & TRUE)"));
        // the turns in which each variable is written: the whiteboard's by the controller, the effector's by both copies
        assertTrue(theModel.contains(", {0},g_c);"));
        assertTrue(theModel.contains(", {1,2},g_c);"));
        // NuSMV instances of the copies are numbered from 1. Each is bound to its own executing
        // signal but shares the same demand and heater.
        assertTrue(theModel.contains("Worker1 : Worker(sch.executing1, w_b.demand, Effector.heater,g_c);"));
        assertTrue(theModel.contains("Worker2 : Worker(sch.executing2, w_b.demand, Effector.heater,g_c);"));
        // Taking the transition to Heating sets the Controller's pc to 2 and marks Heating active.
        assertTrue(theModel.contains("(next(pcController) = 2)  & (next(Controller_T_Heating_ACTIVE)=TRUE)"));
        // The global constant is reached through the g_c module.
        assertTrue(theModel.contains("& (next(demand)=(g_c.MAXTEMP - (temperature)))"));
    }

    @Test
    void turnZeroStartsTheRoundRobin() throws IOException {
        assertTrue(translate("smv", "-o", "N", "-z").contains("INIT\n\t(turn = 0)"));
    }

    /**
     * Each row holds the scheduler option, its bound (empty for -u), the module header, the
     * instance line, and a line that gives the timers turn 3 after the copies take turns 1 and 2.
     */
    @ParameterizedTest
    @CsvSource({
        "-n, 2, 'MODULE NonDeterminsiticScheduler(keep_CPU,g_c)', 'sch:NonDeterminsiticScheduler(keep_CPU,g_c);', '(next(pcNonDeterminsiticScheduler) = 5) & (next(turn)=3)'",
        "-u, , 'MODULE UnRestrictedScheduler(keep_CPU)', 'sch:UnRestrictedScheduler(keep_CPU);', 'executing3:= (turn=3);'",
        "-f, 3, 'MODULE FairNonDeterministicScheduler(keep_CPU,g_c)', 'sch:FairNonDeterministicScheduler(keep_CPU,g_c);', '(next(pcFairNonDeterministicScheduler) = 5) & (next(turn)=3)'"})
    void pickedSchedulerReplacesTheRoundRobinAndGivesTheTimersTheirTurn(String theScheduler, String theBound, String theModule, String theInstance,
            String theTimersTurn) throws IOException {
        // JUnit turns an empty unquoted CSV value into null, so the -u row runs without a bound
        // argument.
        String theModel = null == theBound ? translate("smv", "-o", "N", "-p", "1,2", theScheduler)
                : translate("smv", "-o", "N", "-p", "1,2", theScheduler, theBound);
        assertTrue(theModel.contains(theModule));
        assertTrue(theModel.contains("keep_CPU : {1,2};\n" + theInstance));
        assertFalse(theModel.contains("RoundRobinScheduler"));
        // The DEFINE appears exactly when a bound was given; for example "-n 2" gives
        // bound_for_turns_in_scheduler := 2.
        assertEquals(null != theBound, theModel.contains("DEFINE bound_for_turns_in_scheduler := " + theBound + ";"));
        assertTrue(theModel.contains(theTimersTurn));
        // each condition that the scheduler uses, and each of its executing that the instances use, is defined
        String theSchedulerModule = theModel.substring(theModel.indexOf(theModule), theModel.indexOf("-- End", theModel.indexOf(theModule)));
        // Every condT<n> or condDefault<n> that the module mentions must be defined inside it with
        // " :=".
        Matcher aCondition = Pattern.compile("cond(T|Default)\\d+").matcher(theSchedulerModule);
        while (aCondition.find()) {
            assertTrue(theSchedulerModule.contains(aCondition.group() + " :="), aCondition.group());
        }
        // Every sch.executing<n> used anywhere in the model must be defined in the scheduler
        // module as a tab-indented "executing<n>:=".
        Matcher anExecuting = Pattern.compile("sch\\.(executing\\d+)").matcher(theModel);
        while (anExecuting.find()) {
            assertTrue(theSchedulerModule.contains("\t" + anExecuting.group(1) + ":="), anExecuting.group());
        }
    }

    @ParameterizedTest
    @CsvSource({"-n, 2, NonDeterminsiticScheduler", "-f, 3, FairNonDeterministicScheduler"})
    void theTimerStateFollowsTheLastThread(String theScheduler, String theBound, String theModule) throws IOException {
        // three copies of the worker run in the turns 1, 2 and 3: their states are 3, 4 and 5, the TIMER state is 6
        String theModel = translateArrangement(Files.readString(THE_EXAMPLE).replace("copies=\"2\"", "copies=\"3\""),
                "smv", "-o", "N", "-p", "1,2,3", theScheduler, theBound);
        // Seven pc values, 0 to 6, with the TIMER state last.
        assertTrue(theModel.contains("\tpc" + theModule + " : 0..6;"));
        assertTrue(theModel.contains("\tAt_TIMER := (pc" + theModule + "=6);"));
        assertTrue(theModel.contains("(next(pc" + theModule + ") = 6) & (next(turn)=4)"));
        // No state beyond the TIMER state may be reached.
        assertFalse(theModel.contains("(next(pc" + theModule + ") = 7)"));
    }

    @Test
    void eachAfterHasATimerThatTheMachineWaitsOn() throws IOException {
        String theModel = translate("smv", "-o", "N");
        assertTrue(theModel.contains("MODULE Timer(executing, bound, step, active) -- Parameters"));
        // In the default mode both timers share executing3, the turn after the Controller (0) and
        // the two copies (1 and 2).
        assertTrue(theModel.contains("Timer_Controller_T5_Heating_Off_ : Timer(sch.executing3, 3, 1, Controller.Controller_T_Heating_ACTIVE);"));
        assertTrue(theModel.contains("Timer_Controller_T6_Alarm_Off_ : Timer(sch.executing3, 3, 1, Controller.Controller_T_Alarm_ACTIVE);"));
        assertTrue(theModel.contains("MODULE Controller(executing, temperature, button, demand ,Controller_T5_Heating_Off_FINISHED ,Controller_T6_Alarm_Off_FINISHED,g_c)"));
        assertTrue(theModel.contains("Controller : Controller(sch.executing0, Sensor.temperature, Sensor.button, w_b.demand"
                + " ,Timer_Controller_T5_Heating_Off_.finished ,Timer_Controller_T6_Alarm_Off_.finished,g_c);"));
        // Four turns, 0 to 3, so no executing4 exists.
        assertTrue(theModel.contains("\tturn : 0..3;"));
        assertFalse(theModel.contains("executing4"));
    }

    @Test
    void sequentialTimersRunInTurnsOfTheirOwn() throws IOException {
        // "-s" gives each timer a turn of its own.
        String theModel = translate("smv", "-o", "N", "-s");
        assertTrue(theModel.contains("Timer_Controller_T5_Heating_Off_ : Timer(sch.executing3, 3, 1,"));
        assertTrue(theModel.contains("Timer_Controller_T6_Alarm_Off_ : Timer(sch.executing4, 3, 1,"));
        assertTrue(theModel.contains("\tturn : 0..4;"));
        // After the last timer's turn, 4, the turn wraps back to 0.
        assertTrue(theModel.contains("((turn=4) & -- cond\n\t\tnext(turn=0) )"));
    }

    @Test
    void variablesReadInsideCompoundExpressionsArePassedToTheMachine() throws IOException {
        String theModel = translateArrangement(Files.readString(THE_MIXER), "smv", "-o", "N");
        // a, b and c appear only inside compound expressions, yet they must still be passed as
        // parameters.
        assertTrue(theModel.contains("MODULE Reader(executing, a, b, c, lamp ,Reader_T3_Act_Look_FINISHED) -- Parameters"));
        assertTrue(theModel.contains("Reader1 : Reader(sch.executing1, w_b.a, w_b.b, w_b.c, Effector.lamp ,"));
        assertTrue(theModel.contains("MODULE Filler(executing, level, a, b, c ,"));
        assertTrue(theModel.contains("Filler : Filler(sch.executing0, Sensor.level, "));
    }

    @Test
    void eachCopyAndEachNegatedAfterHaveATimerAndTheSingleInstanceItsTurnMacro() throws IOException {
        String theModel = translateArrangement(Files.readString(THE_MIXER), "smv", "-o", "N");
        // The single Filler instance gets a timer named with a trailing underscore.
        assertTrue(theModel.contains("Timer_Filler_T1_Fill_Done_ : Timer(sch.executing3, 2, 1, Filler.Filler_T_Fill_ACTIVE);"));
        // A negated AFTER becomes a negated FINISHED flag.
        assertTrue(theModel.contains("& ((! Filler_T1_Fill_Done_FINISHED) & (((level) + 1) < 2)));"));
        // Each Reader copy gets its own timer, suffixed with its copy number, 1 or 2.
        assertTrue(theModel.contains("Timer_Reader_T3_Act_Look_1 : Timer(sch.executing3, 2, 1, Reader1.Reader_T_Act_ACTIVE);"));
        assertTrue(theModel.contains("Timer_Reader_T3_Act_Look_2 : Timer(sch.executing3, 2, 1, Reader2.Reader_T_Act_ACTIVE);"));
        assertTrue(theModel.contains(" ,Timer_Reader_T3_Act_Look_2.finished);"));
        // The Filler module takes myTurn as its last parameter, and its instance passes the
        // literal 1 for it.
        assertTrue(theModel.contains(" ,Filler_T1_Fill_Done_FINISHED ,myTurn) -- Parameters"));
        assertTrue(theModel.contains(" ,Timer_Filler_T1_Fill_Done_.finished, 1);"));
    }

    @Test
    void withoutGlobalConstantsTheModelStillHasItsGlobalConstantsModule() throws IOException {
        // The mixer arrangement defines no global constants.
        String theModel = translateArrangement(Files.readString(THE_MIXER), "smv", "-o", "N", "-p", "1,2", "-n", "2");
        // The g_c module and its instance are still written, and the scheduler bound is defined in
        // it.
        assertTrue(theModel.contains("MODULE g_c\n"));
        assertTrue(theModel.contains("DEFINE bound_for_turns_in_scheduler := 2;\n"));
        assertTrue(theModel.contains("g_c:g_c();\n"));
        assertTrue(theModel.contains("Sensor:Sensor(g_c);"));
    }

    @ParameterizedTest
    @CsvSource({"D, dot", "N, smv", "T, tla"})
    void theOutputIsNamedAfterTheInputWithoutItsExtension(String theFormat, String theExtension) throws IOException {
        // The folder name contains a dot, so the output name must drop only the file's extension
        // and not cut the path at "v1.2".
        Path aFolderWithADot = Files.createDirectories(aFolder.resolve("v1.2"));
        Files.copy(THE_EXAMPLE, aFolderWithADot.resolve("thermostat.xmi"));
        JavaLLFSMsTransformation.main(new String[] {"-i", aFolderWithADot.resolve("thermostat.xmi").toString(), "-o", theFormat});
        assertTrue(Files.exists(aFolderWithADot.resolve("thermostat." + theExtension)));
    }

    @Test
    void tlaWritesTheSpecification() throws IOException {
        // The TLA output is exactly this one specification line.
        assertEquals("Init /\\ [] [Next]vars /\\ Liveness", translate("tla", "-o", "T"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "-o N -n 2", "-o N -p 1,2"})
    void usageErrorsEndWithTheHelp(String theOptions) throws IOException, InterruptedException {
        // "".split(" ") would give one empty argument, so the empty case passes none.
        Process aProcess = runInItsOwnProcess(THE_EXAMPLE, theOptions.isEmpty() ? new String[0] : theOptions.split(" "));
        // Each case must exit with status 1 and print the usage text.
        assertEquals(1, aProcess.exitValue());
        assertTrue(new String(aProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("usage: JavaLLFSMsTransformation"));
    }

    @Test
    void anAfterOutOfTheTargetOfAnotherAfterIsRefused() throws IOException, InterruptedException {
        // Heating goes AFTER 3 to Alarm, which goes AFTER 3 to Off
        Path theInput = aFolder.resolve("refused.xmi");
        // The replacement retargets the AFTER transition out of states.0 from the initial state to
        // states.1. The search text must match the file's indentation and line breaks exactly, or
        // nothing is replaced.
        Files.writeString(theInput, Files.readString(THE_EXAMPLE).replace(
                "<transitions sourceState=\"//@stateMachine.0/@states.0\" targetState=\"//@stateMachine.0/@initialState\">\n"
                + "      <booleanExpression xsi:type=\"newGITmetamodelwithtypes:TimeExpression\">",
                "<transitions sourceState=\"//@stateMachine.0/@states.0\" targetState=\"//@stateMachine.0/@states.1\">\n"
                + "      <booleanExpression xsi:type=\"newGITmetamodelwithtypes:TimeExpression\">"));
        Process aProcess = runInItsOwnProcess(theInput, "-o", "N");
        assertEquals(1, aProcess.exitValue());
        // The NuSMV translation refuses this arrangement with status 1 and this message.
        assertTrue(new String(aProcess.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("ERROR: Format not accepted yet"));
    }
}
