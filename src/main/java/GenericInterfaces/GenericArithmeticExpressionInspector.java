package GenericInterfaces;

import java.util.LinkedList;

import taltavia.ListOfVariablesInspector;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.IntegerVariableReference;
import newGITmetamodelwithtypes.ListOfVariables;

public class GenericArithmeticExpressionInspector {

	public static LinkedList<String> listOfGenericSensorVariableUsedInArithmeticExpression(
			ArithmeticExpression theExpression, GenericListOfVaribales theVariables) {
		
		LinkedList<String> theList = new LinkedList<String>();
		
		if ((theExpression instanceof IntegerVariableReference) && (theVariables instanceof ParticularListOfIntegerVariables)) {
			ListOfVariables theListOfAllIntegerVariables = ((ParticularListOfIntegerVariables) theVariables).myCopyOfIntegerListOfVariables;
			IntegerVariableReference theVarReference = (IntegerVariableReference)theExpression;
			if(ListOfVariablesInspector.isVariableAmongListOfIntegerVariables(theVarReference.getTheVariable(), theListOfAllIntegerVariables)) {
				//Just add the name of the variable if it is among the ones we are interested in
				theList.add(theVarReference.getTheVariable().getVariableID());
			}
		}
		return theList;
	}
}
