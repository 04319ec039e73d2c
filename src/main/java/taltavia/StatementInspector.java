/*
 * Lists variable names read on the right-hand side of one statement, choosing the expression
 * inspector by assignment kind. Statements that are not assignments, or not of the kind handled,
 * yield a fresh empty list.
 */
package taltavia;

import java.util.LinkedList;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.Statement;

public class StatementInspector {
	
	public static LinkedList<String> listBooleanVariableOnRHSofStatement(Statement s, ListOfBooleanVariables theBooleaVariables) {
		LinkedList<String> theList = new LinkedList<String>();
		// Only boolean assignments carry a boolean right-hand side here; integer assignments give
		// an empty boolean list.
		if(s instanceof AssignmentBooleanLHS) {
			AssignmentBooleanLHS theStatement = (AssignmentBooleanLHS)s;
			return BooleanExpressionInspector.listOfBooleanVariablesUSedByBooleanExpression(theStatement.getABooleanExpression(), theBooleaVariables);
		}
		
		return theList;
	}
	
	public static LinkedList<String> listIntegerVariableOnRHSofStatement(Statement s, ListOfVariables theIntegerVariables) {
		LinkedList<String> theList = new LinkedList<String>();
		// Integer variables can be read inside a boolean expression, so boolean assignments are
		// searched as well as integer ones.
		if(s instanceof AssignmentBooleanLHS) {
			AssignmentBooleanLHS theStatement = (AssignmentBooleanLHS)s;
			return BooleanExpressionInspector.listOfIntegerVariablesUSedByBooleanExpression(theStatement.getABooleanExpression(), theIntegerVariables);
		}
		
		if(s instanceof AssignmentIntegerLHS) {
			AssignmentIntegerLHS theStatement = (AssignmentIntegerLHS)s;
			return ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theStatement.getAnArithmeticExpression(),theIntegerVariables);
		}

		return theList;
	}
	

}
