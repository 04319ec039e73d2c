/*
 * Parses command-line options with Apache Commons CLI, loads an EMF model from an XMI file whose
 * first root element is an Arrangement, and hands it to an output step chosen by the first
 * character of the output-format value. Scheduler options are checked first: the
 * bound-consecutive, unrestricted and fair flags are accepted only together with the
 * pick-scheduler option, and when several are given, fair wins over unrestricted, which wins over
 * bound-consecutive. The parsed flags become plain booleans, strings and an integer bound, which
 * are passed to the DotTranslator or NusmvTranslator constructor before Translate is called. The T
 * format instead writes a fixed TLA formula next to the input. Parse errors, rejected scheduler
 * combinations and load I/O errors print a message and exit with status 1.
 */
package taltavia;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.NewGITmetamodelwithtypesPackage;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

public class JavaLLFSMsTransformation {
    /**
     * This extension is both registered with the XMI resource factory and used to decide whether
     * the input is converted at all; that check is a substring match on the file name, so a name
     * such as model.xmi.bak also passes it.
     */
    public static final String ARRANGEMENT_MODEL_EXTENSION="xmi";
    
    private static final String UTILITY_NAME = "JavaLLFSMsTransformation (c) 2020-2021 Jane Doe";    // shell
    
    /**
     * Long option names double as the keys given to cmd.getOptionValue and hasOption below, so a
     * rename here changes the lookups too.
     */
    private static final String INPUT_OPTION = "input";
    private static final String OUTPUT_M2T_OPTION = "output format";

    /**
     * The remaining constants are also long option names; hasOption is called with these exact
     * strings, including their spaces.
     */
    public static final String EACH_TIMERS_HAS_THEIR_TURN = "sequential timer";
    public static final String SCHEDULER_STARTS_TURN_AT_ZERO = "start turn at zero";
    private static final String EXPLICITLY_SIMULATE_TIMER = "explicit timer";
    
    public static final String PICK_SCHEDULER_BESIDES_ROUND_ROBIN = "pick scheduler";
    /**
     * The three scheduler names are also the values stored in specificScheduler and passed on to
     * NusmvTranslator to say which scheduler was picked.
     */
    public static final String USE_FAIR_SCHEDULER = "fair scheduler";
    public static final String USE_BOUND_CONSECUTIVE_SCHEDULER = "non-determinsitic scheduler";
    public static final String USE_UN_RESTRICTED_SCHEDULER = "un-restricted scheduler";
    
    
    /**
     * Ignores the Arrangement and writes one fixed formula line. The regex removes only an
     * extension after the last separator: "models/a.b/x.xmi" becomes "models/a.b/x.tla", while
     * "models/a.b/x" has no such extension and becomes "models/a.b/x.tla".
     */
    private static void tlaToTextTransformation(Arrangement theArrangement, String theFileName) {
        String outputFilename = theFileName.replaceFirst("\\.[^./\\\\]*$", "") + ".tla"; // cut the extension only
        System.out.println("Building " + outputFilename);

        try {
            // FileWriter creates or overwrites the target file and uses the platform default
            // charset.
            FileWriter myWriter = new FileWriter(outputFilename);
            myWriter.write("Init /\\ [] [Next]vars /\\ Liveness");
            myWriter.close();
            
        } catch (IOException ex) {
            Logger.getLogger(JavaLLFSMsTransformation.class.getName()).log(Level.SEVERE, null, ex);
            // A write failure is logged as SEVERE and ends the whole program with status 1.
            System.exit(1);
        }
    }

    public static void main(String args[]) {
        System.out.println(UTILITY_NAME);
        Options options = new Options();
        
       
        // The Option arguments are the short name, the long name, whether the option takes a
        // value, and the help text; a missing required option makes parse throw, which is handled
        // after the parse call.
        Option input = new Option("i", INPUT_OPTION, true, "input file path");
        input.setRequired(true);
        options.addOption(input);
        
        Option output = new Option("o", OUTPUT_M2T_OPTION, true, "output type N[usmv],L[isp],D[ot],T[la]");
        output.setRequired(true);
        options.addOption(output);
        
        // output format options 
        Option sequentialTimers = new Option("s", EACH_TIMERS_HAS_THEIR_TURN, false, "with output type N[usmv], timmers have their turn each");
        sequentialTimers.setRequired(false);
        options.addOption(sequentialTimers);

        Option scheduleStartsAtZero = new Option("z", SCHEDULER_STARTS_TURN_AT_ZERO, false, "with output type N[usmv], turn=0 is an initial state");
        scheduleStartsAtZero.setRequired(false);
        options.addOption(scheduleStartsAtZero);
        
        Option lispModelUsesTimerLLFSMandNotAFTER = new Option("e", EXPLICITLY_SIMULATE_TIMER, false, "with output type L[isp], explicit timer-llfsm not after (i.e. no system time)");
        lispModelUsesTimerLLFSMandNotAFTER.setRequired(false);
        options.addOption(lispModelUsesTimerLLFSMandNotAFTER);
        
        Option dotModeDrawTimerLLFSM = new Option("t", "draw timer", false, "with output type d[ot], include timer-llfsm in drawing");
        dotModeDrawTimerLLFSM.setRequired(false);
        options.addOption(dotModeDrawTimerLLFSM);
        
        Option dotModeOnEntryOnly  =new Option("b",  "brief states",  false,  "with output type d[ot], show the OnEntry only in each state");
        dotModeOnEntryOnly.setRequired(false);
        options.addOption(dotModeOnEntryOnly);
        
        Option dotModeReplicateCopies = new Option("c", "replicate copies", false, "with output type d[ot], show a LLFSM for each copy");
        dotModeReplicateCopies.setRequired(false);
        options.addOption(dotModeReplicateCopies);
        
        // Takes a value; that raw string is passed unchanged to NusmvTranslator as
        // listParallelThreads.
        Option nusmvPickcheduler = new Option("p", PICK_SCHEDULER_BESIDES_ROUND_ROBIN, true, "with output type N[usmv], pick scheduler[n|u|f], needs ids for threads and scheduler selection");
        nusmvPickcheduler.setRequired(false);
        options.addOption(nusmvPickcheduler);
        
         /*************
          if the above is false, then "Round Robin" cycle of threads and "timers on separate threads" "tick" regardless,
          and evaluation is done form turn 0, like in an expanded time-line.
          ****
          if the above is true then other schedulers can be selected. The scheduler turn variable has as 0 the 
          thread associated with the context llfsm, and the LLFSMS associated with all variables in the context (left-hand-side). 
        *************/
        
        Option nusmvNonDeterminsiticScheduler = new Option("n", USE_BOUND_CONSECUTIVE_SCHEDULER, true, "with output type N[usmv], and p, non-determinsitic scheduler, argument bounds consecutive turns");
        // The argument of -n is later parsed as an integer and becomes the scheduler bound.
        nusmvNonDeterminsiticScheduler.setRequired(false);
        options.addOption(nusmvNonDeterminsiticScheduler);
        
        // Takes no argument, so choosing it leaves the bound at its default of 1.
        Option nusmvUnrestrictedScheduler = new Option("u", USE_UN_RESTRICTED_SCHEDULER, false, "with output type N[usmv], after thread 0 any other threas is possible");
        nusmvUnrestrictedScheduler.setRequired(false);
        options.addOption(nusmvUnrestrictedScheduler);
        
        // The argument of -f is parsed as an integer, the starvation bound.
        Option nusmvFairScheduler = new Option("f", USE_FAIR_SCHEDULER, true, "with output type N[usmv], and p, after thread 0, argument>0 is bound for how much a thread can starve");
        nusmvFairScheduler.setRequired(false);
        options.addOption(nusmvFairScheduler);
        
        
        CommandLineParser parser = new DefaultParser();
        HelpFormatter formatter = new HelpFormatter();
        // cmd stays null only when parse fails, and that path exits, so every later use sees a
        // parsed command line.
        CommandLine cmd = null;            // not a good practice, it serves it purpose 
    	try {
    	    cmd = parser.parse(options, args);

    	} catch (ParseException e) {
    	    System.out.println(e.getMessage());

    	    formatter.printHelp(UTILITY_NAME, options);

    	    System.exit(1);
    	}
        
        // Both values are non-null here because -i and -o are required options.
        String inputFilePath = cmd.getOptionValue(INPUT_OPTION);
        String outputFormat = cmd.getOptionValue(OUTPUT_M2T_OPTION);
        System.err.println("Option " + " input: " + inputFilePath);
        System.err.println("Option " + " output format: " + outputFormat);
        

        /* others options in the shell */
        boolean useSpecificScheduler = cmd.hasOption(PICK_SCHEDULER_BESIDES_ROUND_ROBIN);
        // Rejects -n, -u or -f given without -p by printing usage and exiting with status 1.
        if (!useSpecificScheduler && (cmd.hasOption(USE_BOUND_CONSECUTIVE_SCHEDULER) || cmd.hasOption(USE_UN_RESTRICTED_SCHEDULER )|| cmd.hasOption(USE_FAIR_SCHEDULER))) {
            // scheduler options need the pick scheduler option
            formatter.printHelp(UTILITY_NAME, options);        
            System.exit(1);
        }
        
                
        // The default of 1 is what reaches NusmvTranslator when no scheduler is picked or the
        // unrestricted one is.
        Integer theMaximumBoundForScheduler = 1;
        // Stays empty unless -p is given together with one of -f, -u or -n.
        String specificScheduler = "";
        
        if (useSpecificScheduler) {
            // The order of checks sets precedence: with -p X -f 3 -n 5, the fair scheduler is
            // chosen with bound 3 and the -n value is never read.
            if (cmd.hasOption(USE_FAIR_SCHEDULER)) {
                specificScheduler = USE_FAIR_SCHEDULER;
                String maximumStarvationTurns = cmd.getOptionValue(USE_FAIR_SCHEDULER);
                // A non-numeric value throws NumberFormatException, which is not caught here, so
                // main ends with a stack trace.
                theMaximumBoundForScheduler = Integer.parseInt(maximumStarvationTurns);
                System.err.println("Value " + " theMaximumBoundForScheduler: " + theMaximumBoundForScheduler);
                
            } else if (cmd.hasOption(USE_UN_RESTRICTED_SCHEDULER)) {
                specificScheduler = USE_UN_RESTRICTED_SCHEDULER;

            } else if (cmd.hasOption(USE_BOUND_CONSECUTIVE_SCHEDULER)) {
                specificScheduler = USE_BOUND_CONSECUTIVE_SCHEDULER;
                String maximumConsecutiveTurns = cmd.getOptionValue(USE_BOUND_CONSECUTIVE_SCHEDULER);
                theMaximumBoundForScheduler = Integer.parseInt(maximumConsecutiveTurns);
                System.err.println("Value " + " theMaximumBoundForScheduler: " + theMaximumBoundForScheduler);
                
            }else {
                // Reached when -p is given without -f, -u or -n; usage is printed and the program
                // exits with status 1.
                formatter.printHelp(UTILITY_NAME, options);                
                System.exit(1);
                
            }
        }
        
        
        boolean setInitialTurnToZero = cmd.hasOption(SCHEDULER_STARTS_TURN_AT_ZERO);
        boolean dotShouldDrawTimer = cmd.hasOption("draw timer");
        boolean  dotShouldDrawBriefStates = cmd.hasOption("brief states");
        boolean useSequentialTimers = cmd.hasOption(EACH_TIMERS_HAS_THEIR_TURN);
        System.err.println("Option  " + EACH_TIMERS_HAS_THEIR_TURN + ": " + useSequentialTimers);
        
        boolean useNonDeterministicScheduler = cmd.hasOption(USE_BOUND_CONSECUTIVE_SCHEDULER);
        // Null when -p is absent.
        String listParallelThreads = cmd.getOptionValue(PICK_SCHEDULER_BESIDES_ROUND_ROBIN);

        System.err.println("Option " + " setInitialTurnToZero: " + setInitialTurnToZero);
        System.err.println("Option " + " useNonDeterministicScheduler: " + useNonDeterministicScheduler);
        System.err.println("Value " + " listParallelThreads: " + listParallelThreads);
        
        {
                File file = new File(inputFilePath);
                // When the name lacks the extension, nothing is loaded or written, yet the
                // completion message is still printed.
                if(file.getName().contains (ARRANGEMENT_MODEL_EXTENSION)) {
                
                    System.out.println("Converting:"  + inputFilePath);
        
        
                    // CREATE THE PACKAGE
                    // Initialize the package
                    NewGITmetamodelwithtypesPackage aPackage = NewGITmetamodelwithtypesPackage.eINSTANCE;

                    // CONFIGURE XMI INPUT ==========================================================================
                    // Create resource to a file, eventually returning the root of the model
                    // we need to register the factory for XML
                    // Get the resource
                    ResourceSet resourceSet = new ResourceSetImpl();

                    // Register XML resource factory 
                    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ARRANGEMENT_MODEL_EXTENSION, new XMIResourceFactoryImpl());

                    System.err.println("File chosen: " + file.getAbsolutePath() );

                    System.err.println("File chosen (relative): " + file.getPath());

                    // The URI is built from the path exactly as typed, so a relative path is kept
                    // relative.
                    URI uri = URI.createURI(file.getPath());

                    Resource  resource = resourceSet.createResource(uri);

                    try {
                        // Load the resource through the file
                        resource.load(null);

                        // A first root element of any other type throws ClassCastException, which
                        // the IOException handler does not catch.
                        Arrangement theArrangemant=(Arrangement)resource.getContents().get(0); // it is know to have the arrangement

                        // READ IN THE MODELS ========================================

                         char outputFormatIndicator = outputFormat.charAt(0);
                        
                        // Only d, t and n match, in either case; any other first character matches
                        // no case, so nothing is written.
                        switch(outputFormatIndicator) {
                            case 'd':
                            case 'D':
                            {
                            	System.err.println("Option to draw timer = " + dotShouldDrawTimer);                            	
                                // Constructor arguments in order: the model, the input path, brief
                                // states, draw timer, replicate copies.
                                DotTranslator theDotTranslator=new DotTranslator(theArrangemant, file.getPath(), dotShouldDrawBriefStates, dotShouldDrawTimer, cmd.hasOption("replicate copies"));
                                
                                theDotTranslator.Translate();
                                
                            }
                            break;
                            case 't':

                            case 'T':
                            	// This format uses only the input path; the loaded model is not
                            	// read.
                            	tlaToTextTransformation(theArrangemant, file.getPath());
                            	break;
                            case 'n':
                            case 'N':
                            {
                                // Receives every scheduler setting: the chosen scheduler name or
                                // an empty string, the integer bound, and the raw -p value.
                                NusmvTranslator theNusmvTranslator = new NusmvTranslator(theArrangemant, file.getPath(), useSequentialTimers, 
                                		setInitialTurnToZero, specificScheduler, theMaximumBoundForScheduler, listParallelThreads);
                                
                                theNusmvTranslator.Translate();

                            }
                            break;
                            }
                        
                        

                    
                    } catch (IOException e) {
                       // The message names the URI, though any IOException raised inside the try
                       // block ends up here.
                       System.err.println("failed to read " + uri);                
                       System.err.println("General I/O exception: " + e.getMessage());
                       e.printStackTrace();
                       System.exit(1);
                    }
                }
            
        }
      
        // Printed on every path that reaches the end of main, including when no conversion took
        // place.
        System.out.println("... job completed."); 
        

    }
    
}
