package taltavia;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.Transition;

/**
 *
 * A collection of inspecting methods for transitions.
 */
public class TransitionInspector {

    public static Boolean doesTransitionHaveBooleanVariablesThatItReads(Transition aTransition, ListOfBooleanVariables theVariables) {
        return BooleanExpressionInspector.doesBooleanExpressionUseBooleanVariables(aTransition.getBooleanExpression(), theVariables);
    }

    public static Boolean doesTransitionHaveIntegerVariablesThatItReads(Transition aTransition, ListOfVariables theIntegerVariables) {
        return BooleanExpressionInspector.doesBooleanExpressionUseIntegerVariables(aTransition.getBooleanExpression(), theIntegerVariables);
    }

    public static LinkedList<String> listOfIntegerVariablesThatTransitionReads(Transition aTransition, ListOfVariables theIntegerVariables) {
        return BooleanExpressionInspector.listOfIntegerVariablesUSedByBooleanExpression(aTransition.getBooleanExpression(), theIntegerVariables);
    }

    public static LinkedList<String> listOfBooleanVariablesThatTransitionReads(Transition aTransition, ListOfBooleanVariables theVariables) {
        return BooleanExpressionInspector.listOfBooleanVariablesUSedByBooleanExpression(aTransition.getBooleanExpression(), theVariables);
    }

    public static Boolean hasAfter(Transition aTransition) {
        return BooleanExpressionInspector.expressionHasAfter(aTransition.getBooleanExpression());
    }

    public static String getTheIntegerValueInAfter(Transition aTransition, boolean nameNotMax) throws HandledException {
        return BooleanExpressionInspector.getTheIntegerValueInAfterInBooleanConstant(aTransition.getBooleanExpression(), nameNotMax);
    }

    /**
     * When given a list of transitions that have temporal events and a source
     * state, returns how many of those have this state as the source.
     *
     * @param aListOfTemporalTransitionInMachine the temporal transitions
     * @param aState the source state
     * @return the number of temporal transitions leaving the state
     */
    public static Integer howManyTemporalTransitionsOutOfState(LinkedHashMap<Transition, Integer> aListOfTemporalTransitionInMachine, State aState) {
        int count = 0;
        // Every key in the map is scanned, whatever machine or state it came from.
        for (Transition aSecondTransitionWithAfter : aListOfTemporalTransitionInMachine.keySet()) {
            // States are matched by name, not identity, so every key whose source state has the
            // same name is counted. Map values are ignored.
            if (aState.getStateName().equals(aSecondTransitionWithAfter.getSourceState().getStateName())) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * Returns the largest value in an after among the temporal transitions
     * whose source is the given state. Exits the program if a value cannot be
     * obtained.
     *
     * @param aListOfTemporalTransitionInMachine the temporal transitions
     * @param aState the source state
     * @return the maximum bound, or 0 if no transition leaves the state
     */
    public static Integer maxBoundTemporalTransitionsOutOfState(LinkedHashMap<Transition, Integer> aListOfTemporalTransitionInMachine, State aState) {
        // Starting at 0 means a state with no temporal transition yields 0, and a negative bound
        // never becomes the maximum. For bounds 5 and 12 the result is 12.
        int maximumBound = 0;

        for (Transition aSecondTransitionWithAfter : aListOfTemporalTransitionInMachine.keySet()) {
            if (aState.getStateName().equals(aSecondTransitionWithAfter.getSourceState().getStateName())) {
                int valueInBoud = 0;
                try {
                    // The value comes back as text and is parsed here. Only HandledException is
                    // caught, so a non-numeric string still throws NumberFormatException.
                    valueInBoud = Integer.parseInt(getTheIntegerValueInAfter(aSecondTransitionWithAfter, false));
                } catch (HandledException ex) {
                    System.err.println("ERROR IN ||++||**Source " + aState.getStateName() + " of Temporal transition with value: ");

                    Logger.getLogger(TransitionInspector.class.getName()).log(Level.SEVERE, null, ex);
                    // A bound that cannot be read ends the whole program with status 1 instead of
                    // returning.
                    System.exit(1);
                }
                maximumBound = valueInBoud > maximumBound ? valueInBoud : maximumBound;
            }
        }//for list of temporal transitions, build a maximum value bound
        return maximumBound;
    }
}
