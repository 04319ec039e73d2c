/*
 * Walks an arithmetic expression tree depth first and collects the IDs of the integer variables it
 * references that also appear in the given integer variable list. Additions and subtractions
 * recurse left then right. Conditionals hand their condition to GenericBooleanExpressionInspector,
 * which calls back here for its arithmetic operands, and then recurse into both branches.
 */
package GenericInterfaces;

import java.util.LinkedList;

import taltavia.ListOfVariablesInspector;

import newGITmetamodelwithtypes.AdditionExpression;
import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.Conditional;
import newGITmetamodelwithtypes.IntegerVariableReference;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.SubtractionExpression;

public class GenericArithmeticExpressionInspector {

	public static LinkedList<String> listOfGenericSensorVariableUsedInArithmeticExpression(
			ArithmeticExpression theExpression, GenericListOfVaribales theVariables) {
		
		LinkedList<String> theList = new LinkedList<String>();
		
		// Both tests must hold, so an integer reference checked against a boolean list adds no
		// name. Any expression kind not tested below yields an empty list.
		if ((theExpression instanceof IntegerVariableReference) && (theVariables instanceof ParticularListOfIntegerVariables)) {
			ListOfVariables theListOfAllIntegerVariables = ((ParticularListOfIntegerVariables) theVariables).myCopyOfIntegerListOfVariables;
			IntegerVariableReference theVarReference = (IntegerVariableReference)theExpression;
			// Membership is decided by ListOfVariablesInspector against the integer list held
			// inside the ParticularListOfIntegerVariables.
			if(ListOfVariablesInspector.isVariableAmongListOfIntegerVariables(theVarReference.getTheVariable(), theListOfAllIntegerVariables)) {
				//Just add the name of the variable if it is among the ones we are interested in
				theList.add(theVarReference.getTheVariable().getVariableID());
			}
		}
		else if (theExpression instanceof AdditionExpression) {
			AdditionExpression theAddExpression = (AdditionExpression)theExpression;
			// Left names come before right names and duplicates are kept, so x + x against a list
			// holding x returns [x, x].
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theAddExpression.getLeftExpression(), theVariables));
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theAddExpression.getRightExpression(), theVariables));
		}
		else if (theExpression instanceof SubtractionExpression) {
			SubtractionExpression theSubExpression = (SubtractionExpression)theExpression;
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theSubExpression.getLeftExpression(), theVariables));
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theSubExpression.getRightExpression(), theVariables));
		}
		else if (theExpression instanceof Conditional) {
			Conditional theConditional = (Conditional)theExpression;
			// Names from the condition come first, then those from the if-part, then those from
			// the else-part.
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(theConditional.getCondition(), theVariables));
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theConditional.getIfPart(), theVariables));
			theList.addAll(listOfGenericSensorVariableUsedInArithmeticExpression(theConditional.getElsePart(), theVariables));
		}
		return theList;
	}
}
