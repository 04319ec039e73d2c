/*
 * Adapts a model list of boolean variables to the generic list interface used by the NuSMV
 * translator. Name lookups wrap a matching model variable in a fresh ParticularBooleanVariable,
 * and that lookup is the filter the statement and transition queries use to keep only names from
 * this list. Other methods render the list as a DOT table row or as a prefixed comma list, map
 * each variable to the schedule turns of non-local machines that assign it, and concatenate the
 * inherited per-variable turn text. Every method treats a null list, a null inner list and an
 * empty list alike through isEmpty.
 */
package GenericInterfaces;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import taltavia.BooleanExpressionInspector;
import taltavia.HandledException;
import taltavia.LHSvariableInTurns;
import taltavia.Schedule;
import taltavia.ScheduledInstance;
import taltavia.TextTranslator;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Statement;

import org.eclipse.emf.common.util.EList;

public class ParticularListOfBooleanVariables extends GenericListOfVaribales {

    /**
     * The model list is held by reference; a null value is allowed and reads as empty.
     */
    ListOfBooleanVariables myCopyOfBooleanListOfVariables;

    public ParticularListOfBooleanVariables(ListOfBooleanVariables aListOfBooleanVariables) {
        myCopyOfBooleanListOfVariables = aListOfBooleanVariables;
        theVariableType = GenericNusmvTranslator.TheType.NUSMV_BOOLEAN;
    }

    /**
     * Returns a new wrapper for the first variable whose ID equals the name, or null when nothing
     * matches or the list is empty, so callers use null as "not in this list".
     */
    @Override
    public GenericVariable retrieveGenericVariableByName(String nameOfVariable) {
        if (!isEmpty()) {
            EList<BooleanVariable> theListOfBooleanVariables = myCopyOfBooleanListOfVariables.getVariables();

            for (BooleanVariable theFoundVariable : theListOfBooleanVariables) {
                if (theFoundVariable.getVariableID().equals(nameOfVariable)) {
                    ParticularBooleanVariable aFoundVariableWithType = new ParticularBooleanVariable(theFoundVariable);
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
            return (BooleanExpressionInspector.listOfBooleanVariablesUSedByBooleanExpression(theStatement.getABooleanExpression(), myCopyOfBooleanListOfVariables));
        }
        return (theList);
    }

    @Override
    LinkedList<String> selectVariablesHeldInLHSByMachineAndAnotherMachine(StateMachine aMachine) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public LinkedList<String> myGenericUsedVariablesForStatement(Statement aStatement, Boolean onlyLHS) {
        LinkedList<String> theList = new LinkedList<>();
        if (aStatement instanceof AssignmentIntegerLHS) {
            return theList;
        } else if (aStatement instanceof AssignmentBooleanLHS) {
            AssignmentBooleanLHS theAssigment = (AssignmentBooleanLHS) aStatement;
            // keep the LHS variable if it belongs to this list, similarly for the RHS
            GenericVariable foundVariable = retrieveGenericVariableByName(theAssigment.getVariable().getVariableID());
            // The LHS name is kept only if it lives in this list, so an assignment to a variable
            // from another list adds nothing for the LHS. Names are not deduplicated: with "a := a
            // & b" and onlyLHS false the result is [a, a, b] when a and b are both in the list.
            if (null != foundVariable) {
                theList.add(theAssigment.getVariable().getVariableID());
            }
            if (!onlyLHS) {
                LinkedList<String> theExpresisonVariables = BooleanExpressionInspector.listOfBooleanVariablesUSedByBooleanExpression(theAssigment.getABooleanExpression(), myCopyOfBooleanListOfVariables);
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
        return (myCopyOfBooleanListOfVariables == null || null == myCopyOfBooleanListOfVariables.getVariables() || myCopyOfBooleanListOfVariables.getVariables().isEmpty());
    }

    @Override
    public String listVariablesForDotTable(String qualifierString) {
        // assemble the global boolean varables:
        String theVariablesAsDotString = "";

        if (!isEmpty()) {
            EList<BooleanVariable> theVariables = myCopyOfBooleanListOfVariables.getVariables();
            if (null != theVariables) {
                theVariablesAsDotString += "\t<tr><td align=\"left\"> " + qualifierString + " =  [ ";
                int count = 0;
                for (BooleanVariable theVariable : theVariables) {
                    theVariablesAsDotString += "(" + theVariable.getVariableID() + ":boolean)";
                    // A comma follows each item except the last, because count + 1 equals the size
                    // only on the final item.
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

            EList<BooleanVariable> thelistOfBooleanVariables = myCopyOfBooleanListOfVariables.getVariables();
            for (BooleanVariable aVariable : thelistOfBooleanVariables) {
                // The set drops repeated machine names, so one machine's instances are not added
                // twice for the same variable.
                Collection<String> noDupsNamesOfMachinesThatHaveBooleanVariableInLHS = new HashSet<>(TextTranslator.theNamesOfMachinesThatHaveBooleanVariableInLHSandNotLocal(aVariable));
                for (String aMachineNameThatHoldVariableInLHS : noDupsNamesOfMachinesThatHaveBooleanVariableInLHS) {
                    for (ScheduledInstance whereIntheSchedule : theScheduleOfMachines) {
                        if (aMachineNameThatHoldVariableInLHS.equals(whereIntheSchedule.getNameOfOriginalMachine())) {
                            // The lookup uses the variable ID while the put uses getTheVariable();
                            // the two must agree for later turns to join the same entry instead of
                            // replacing it.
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

        // assemble the global boolean varables:
        String outputString = "";
        if (!isEmpty()) {
            EList<BooleanVariable> thelistOfBooleanVariables = myCopyOfBooleanListOfVariables.getVariables();
            int counterForComma = 0;
            for (BooleanVariable aVariable : thelistOfBooleanVariables) {
                outputString = outputString + prefix + aVariable.getVariableID();
                if (counterForComma + 1 < thelistOfBooleanVariables.size()) {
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
        LinkedList<String> theExpresisonVariables = BooleanExpressionInspector.listOfBooleanVariablesUSedByBooleanExpression(theTransitionLabel, myCopyOfBooleanListOfVariables);
        for (String aVariableName : theExpresisonVariables) {
            GenericVariable foundThisVariable = retrieveGenericVariableByName(aVariableName);
            if (null != foundThisVariable) {
                theList.add(aVariableName);
            }

        }
        return theList;

    }

    @Override
    public String turnsOfVariablesAsString(Schedule thebuiltScheduleForMachinesNoTimersYet,
            String prefix_for_turn_names) throws HandledException {

        // assemble the global boolean varables:
        String outputString = "";
        if (isEmpty()) {
            return outputString;
        }
        EList<BooleanVariable> thelistOfBooleanVariables = myCopyOfBooleanListOfVariables.getVariables();
        for (BooleanVariable theBooleanVariable : thelistOfBooleanVariables) {
            outputString += turnsForVariable(theBooleanVariable.getVariableID(), thebuiltScheduleForMachinesNoTimersYet, prefix_for_turn_names);
        }
        return outputString;
    }

}
