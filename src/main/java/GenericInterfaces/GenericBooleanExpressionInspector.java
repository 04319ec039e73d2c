/*
 * Walks a boolean expression tree and collects the IDs of the variables it uses that appear in the
 * given list, keeping duplicates in left-to-right order. Boolean variable references are matched
 * by ID against a ParticularListOfBooleanVariables. Comparisons and time bounds pass their
 * arithmetic operands to GenericArithmeticExpressionInspector, which matches integer references
 * and calls back here for the conditions of conditionals. And, Or and Not recurse into their
 * operands, and any expression kind not tested here yields an empty list.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.AndExpression;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.BooleanVariableReference;
import newGITmetamodelwithtypes.EqualExpression;
import newGITmetamodelwithtypes.LessThanExpression;
import newGITmetamodelwithtypes.NotExpression;
import newGITmetamodelwithtypes.OrExpression;
import newGITmetamodelwithtypes.TimeExpression;

import org.eclipse.emf.common.util.EList;

public class GenericBooleanExpressionInspector {

	public static LinkedList<String> listOfGenericVariablesUSedByBooleanExpression(BooleanExpression aBooleanExpression, GenericListOfVaribales theVariables){
		LinkedList<String> theList = new LinkedList<String>();
		if (aBooleanExpression instanceof BooleanVariableReference) {
			BooleanVariableReference theVariableInExpression = (BooleanVariableReference) aBooleanExpression;
			// An integer list gives an empty list at once for a boolean reference. Any other list
			// kind, null included, falls through both branches and also gives an empty list.
			if((theVariables instanceof ParticularListOfIntegerVariables)) { 
				return theList;
			}
			else if(theVariables instanceof ParticularListOfBooleanVariables){
				ParticularListOfBooleanVariables aListOfBooleanSensorVariables = (ParticularListOfBooleanVariables)theVariables;
			
				//Search for the variable reference in the list of all variables
				//Here we check variables only by name because we do not keep the original object references
				//when operating with the copy
				if(null != aListOfBooleanSensorVariables) {
					if(null != aListOfBooleanSensorVariables.myCopyOfBooleanListOfVariables) {
						EList<BooleanVariable> theListOfAllBooleanSensorVariables = 
								aListOfBooleanSensorVariables.myCopyOfBooleanListOfVariables.getVariables();
					
						// Each list entry whose ID equals the referenced variable's ID adds that
						// ID once. Two entries sharing an ID would add it twice, and no match adds
						// nothing.
						for (BooleanVariable testVariable: theListOfAllBooleanSensorVariables) {
							if(testVariable.getVariableID().equals(theVariableInExpression.getTheVariable().getVariableID())) {
								theList.add(theVariableInExpression.getTheVariable().getVariableID());
							}
						}
					}
				}
			}
		}
		else if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theTemporalExpression = (TimeExpression)aBooleanExpression;
			
			// Whatever the list kind, control continues below, so a time expression contributes
			// only the variables in its time bound. With a boolean list that search finds none,
			// since the arithmetic inspector matches only against integer lists.
			if ((theVariables instanceof ParticularListOfIntegerVariables) || (theVariables instanceof ParticularListOfBooleanVariables)) {
				//Skip as we are interested only in boolean sensor variables
			}
			//Possible relation between sensor and timer variables that is not checked for the moment
			
			//But do check possible variable associtaed to the bound of the time expression
			theList.addAll(GenericArithmeticExpressionInspector.listOfGenericSensorVariableUsedInArithmeticExpression(
					theTemporalExpression.getTimeBound(), theVariables));
		}
		else if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression = (AndExpression)aBooleanExpression;
			// Left operand names precede right operand names, so a and (b or a) with a and b
			// listed gives [a, b, a].
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
					theAndExpression.getLeftExpression(),theVariables));
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
					theAndExpression.getRightExpression(),theVariables));
		}
		else if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression)aBooleanExpression; 
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
					theOrExpression.getLeftExpression(),theVariables));
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
					theOrExpression.getRightExpression(),theVariables));
		}
		else if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression = (NotExpression)aBooleanExpression; 
			theList.addAll(GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
					theNotExpression.getTheExpression(),theVariables));
		}
		else if (aBooleanExpression instanceof EqualExpression) {
			EqualExpression theEqualExpression = (EqualExpression)aBooleanExpression;
			// Both sides of a comparison are arithmetic, so with a boolean list they add nothing.
			// x = y + z with x and z in an integer list gives [x, z].
			theList.addAll(GenericArithmeticExpressionInspector.listOfGenericSensorVariableUsedInArithmeticExpression(
					theEqualExpression.getLeftExpression(),theVariables));
			theList.addAll(GenericArithmeticExpressionInspector.listOfGenericSensorVariableUsedInArithmeticExpression(
					theEqualExpression.getRightExpression(),theVariables));
		}
		else if (aBooleanExpression instanceof LessThanExpression) {
			LessThanExpression theLeesThanExpression = (LessThanExpression)aBooleanExpression;
			theList.addAll(GenericArithmeticExpressionInspector.listOfGenericSensorVariableUsedInArithmeticExpression(
					theLeesThanExpression.getLeftExpression(),theVariables));
			theList.addAll(GenericArithmeticExpressionInspector.listOfGenericSensorVariableUsedInArithmeticExpression(
					theLeesThanExpression.getRightExpression(),theVariables));
		}
		return theList;
	}
}
