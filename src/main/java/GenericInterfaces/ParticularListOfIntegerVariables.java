/*
 * Adapts a model list of integer variables to the generic list interface used by the NuSMV
 * translator. Name lookups wrap a matching model variable in a fresh ParticularIntegerVariable,
 * and that lookup filters which names the statement and transition queries return. Integer names
 * are collected both from arithmetic right-hand sides and from comparisons inside boolean
 * expressions. Other methods render the list as a DOT table row with each range from 0 to its
 * upper bound, map each variable to the schedule turns of non-local machines that assign it, write
 * a prefixed comma list, and concatenate the inherited per-variable turn text.
 */
package GenericInterfaces;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import taltavia.ArithmeticExpressionInspector;
import taltavia.BooleanExpressionInspector;
import taltavia.HandledException;
import taltavia.LHSvariableInTurns;
import taltavia.Schedule;
import taltavia.ScheduledInstance;
import taltavia.TextTranslator;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Statement;

import org.eclipse.emf.common.util.EList;

public class ParticularListOfIntegerVariables extends GenericListOfVaribales {

    /**
     * Held by reference; a null list reads as empty, and lookups return null for it.
     */
    ListOfVariables myCopyOfIntegerListOfVariables;

    public ParticularListOfIntegerVariables(ListOfVariables aListOfIntegerVariables) {
        myCopyOfIntegerListOfVariables = aListOfIntegerVariables;
        theVariableType = GenericNusmvTranslator.TheType.NUSMV_INTEGER;
    }

    @Override
    public GenericVariable retrieveGenericVariableByName(String nameOfVariable) {
        if (null != myCopyOfIntegerListOfVariables) {
            EList<IntegerVariable> theListOfIntegerVariables = myCopyOfIntegerListOfVariables.getVariables();

            for (IntegerVariable theFoundVariable : theListOfIntegerVariables) {
                if (theFoundVariable.getVariableID().equals(nameOfVariable)) {
                    ParticularIntegerVariable aFoundVariableWithType = new ParticularIntegerVariable(theFoundVariable);
                    return aFoundVariableWithType;
                }
            }
        }
        return null;
    }

    @Override
    LinkedList<String> listGenericVariableOnRHSofStatement(Statement s) {
        LinkedList<String> theList = new LinkedList<>();

        if (s instanceof AssignmentBooleanLHS) {
            AssignmentBooleanLHS theStatement = (AssignmentBooleanLHS) s;
            return (BooleanExpressionInspector.listOfIntegerVariablesUSedByBooleanExpression(theStatement.getABooleanExpression(), myCopyOfIntegerListOfVariables));
        }
        if (s instanceof AssignmentIntegerLHS) {
            AssignmentIntegerLHS theStatement = (AssignmentIntegerLHS) s;
            return (ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theStatement.getAnArithmeticExpression(), myCopyOfIntegerListOfVariables));
        }
        return (theList);
    }

    @Override
    LinkedList<String> selectVariablesHeldInLHSByMachineAndAnotherMachine(StateMachine aMachine) {
        LinkedList<String> theList = new LinkedList<>();
        if (aMachine.getCopies() > 1) {
            // select the generic variables that are in the the LHS and return them 
            theList.addAll(myGenericUsedVariables(aMachine, true));
        }
        return theList;
    }

    @Override
    public LinkedList<String> myGenericUsedVariablesForStatement(Statement aStatement, Boolean onlyLHS) {
        LinkedList<String> theList = new LinkedList<>();
        if (aStatement instanceof AssignmentBooleanLHS) {
            // the LHS is not an integer variable, but the RHS may compare integer variables
            if (!onlyLHS) {
                theList.addAll(listGenericVariableOnRHSofStatement(aStatement));
            }
            return theList;
        } else if (aStatement instanceof AssignmentIntegerLHS) {
            AssignmentIntegerLHS theAssigment = (AssignmentIntegerLHS) aStatement;
            // keep the LHS variable if it belongs to this list, similarly for the RHS

            GenericVariable foundVariable = retrieveGenericVariableByName(theAssigment.getVariable().getVariableID());
            if (null != foundVariable) {
                theList.add(theAssigment.getVariable().getVariableID());
            }
            if (!onlyLHS) {
                LinkedList<String> theExpresisonVariables = ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theAssigment.getAnArithmeticExpression(), myCopyOfIntegerListOfVariables);
                for (String aVariableName : theExpresisonVariables) {
                    GenericVariable foundThisVariable = retrieveGenericVariableByName(aVariableName);
                    if (null != foundThisVariable) {
                        theList.add(aVariableName);
                    }
                }
            }

        }
        return theList;

    }

    @Override
    public Boolean isEmpty() {
        return (myCopyOfIntegerListOfVariables == null || null == myCopyOfIntegerListOfVariables.getVariables() || myCopyOfIntegerListOfVariables.getVariables().isEmpty());
    }

    @Override
    public String listVariablesForDotTable(String qualifierString) {
        // assemble the global integer varables:
        String theVariablesAsDotString = "";
        // Only null checks guard this method, so a non-null but empty list still emits a row with
        // empty brackets, unlike the boolean list.
        if (null != myCopyOfIntegerListOfVariables) {

            EList<IntegerVariable> theVariables = myCopyOfIntegerListOfVariables.getVariables();

            if (null != theVariables) {
                theVariablesAsDotString += "\t<tr><td align=\"left\"> " + qualifierString + " =  [ ";
                int count = 0;

                for (IntegerVariable theVariable : theVariables) {

                    ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(theVariable);
                    try {
                        theVariablesAsDotString += "(" + theVariable.getVariableID() + ":0.." + genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant() + ")";
                    } catch (HandledException ex) {
                        Logger.getLogger(ParticularListOfIntegerVariables.class.getName()).log(Level.SEVERE, null, ex);
                        System.exit(1);
                    }

                    // A comma follows each item except the last one, where count + 1 equals the
                    // size.
                    if (count + 1 < theVariables.size()) {
                        theVariablesAsDotString += ",";
                    }
                    count++;
                }
                theVariablesAsDotString += "]</td></tr>";
            }
        }
        return theVariablesAsDotString;
    }

    @Override
    public HashMap<String, LHSvariableInTurns> whereAreVariablesInLHS(LinkedList<ScheduledInstance> theScheduleOfMachines) {
        HashMap<String, LHSvariableInTurns> mapLHSVariableToTurn = new HashMap<>();
        if (!isEmpty()) {

            EList<IntegerVariable> thelistOfIntegerVariables = myCopyOfIntegerListOfVariables.getVariables();
            for (IntegerVariable aVariable : thelistOfIntegerVariables) {
                // The set removes repeated machine names so one machine's instances are not
                // counted twice for the same variable.
                Collection<String> noDupsNamesOfMachinesThatHaveIntegerVariableInLHS = new HashSet<>(TextTranslator.theNamesOfMachinesThatHaveIntegerVariableInLHSandNotLocal(aVariable));
                for (String aMachineNameThatHoldVariableInLHS : noDupsNamesOfMachinesThatHaveIntegerVariableInLHS) {
                    for (ScheduledInstance whereIntheSchedule : theScheduleOfMachines) {
                        if (aMachineNameThatHoldVariableInLHS.equals(whereIntheSchedule.getNameOfOriginalMachine())) {
                            // The lookup uses the variable ID while the put uses getTheVariable();
                            // the two must agree for turns to accumulate on one entry.
                            LHSvariableInTurns theTurnsForTheVariable = mapLHSVariableToTurn.get(aVariable.getVariableID());
                            if (null == theTurnsForTheVariable) {
                                theTurnsForTheVariable = new LHSvariableInTurns(aVariable.getVariableID(), LHSvariableInTurns.LHS_VARIAVLE_TYPE_ACROSS_LLFSMS.WHITEBOARD);
                                theTurnsForTheVariable.addTurn(whereIntheSchedule.getTheTurn());
                                mapLHSVariableToTurn.put(theTurnsForTheVariable.getTheVariable(), theTurnsForTheVariable);
                            } else {
                                theTurnsForTheVariable.addTurn(whereIntheSchedule.getTheTurn());
                            }
                        }
                    }
                }
            }
        }
        return mapLHSVariableToTurn;
    }

    @Override
    public String writeSetOfTurnsVariablesSeparatedByCommaWithPrefix(String prefix) {

        // assemble the global integer varables:
        String outputString = "";
        if (!isEmpty()) {
            EList<IntegerVariable> thelistOfIntegerVariables = myCopyOfIntegerListOfVariables.getVariables();
            int counterForComma = 0;
            for (IntegerVariable aVariable : thelistOfIntegerVariables) {
                outputString = outputString + prefix + aVariable.getVariableID();
                if (counterForComma + 1 < thelistOfIntegerVariables.size()) {
                    outputString = outputString + ",";
                }
                counterForComma++;
            }
        }
        return outputString;
    }

    @Override
    public LinkedList<String> myGenericUsedVariablesforTransitionExpression(BooleanExpression theTransitionLabel) {

        LinkedList<String> theList = new LinkedList<>();
        LinkedList<String> theExpresisonVariables = BooleanExpressionInspector.listOfIntegerVariablesUSedByBooleanExpression(theTransitionLabel, myCopyOfIntegerListOfVariables);
        for (String aVariableName : theExpresisonVariables) {
            GenericVariable foundThisVariable = retrieveGenericVariableByName(aVariableName);
            if (null != foundThisVariable) {
                theList.add(aVariableName);
            }

        }
        return theList;
    }

    @Override
    public String turnsOfVariablesAsString(Schedule thebuiltScheduleForMachinesNoTimersYet, String prefix_for_turn_names) throws HandledException {

        // assemble the global integer varables:
        String outputString = "";
        if (isEmpty()) {
            return outputString;
        }
        EList<IntegerVariable> thelistOfIntegerVariables = myCopyOfIntegerListOfVariables.getVariables();
        for (IntegerVariable theIntegerVariable : thelistOfIntegerVariables) {
            outputString += turnsForVariable(theIntegerVariable.getVariableID(), thebuiltScheduleForMachinesNoTimersYet, prefix_for_turn_names);
        }
        return outputString;
    }

}
