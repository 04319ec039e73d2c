/*
 * Collects the names a transition reads by passing its boolean expression and a variable list to
 * GenericBooleanExpressionInspector.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.Transition;

public abstract class GenericTransitionInspector {
    
    GenericBooleanExpressionInspector myGenericBooleanExpressionInspector;
    
    LinkedList<String> listOfGeneircVariablesThatTransitionReads(Transition aTransition, GenericListOfVaribales theVariables) {

        return
                GenericBooleanExpressionInspector.listOfGenericVariablesUSedByBooleanExpression(
                aTransition.getBooleanExpression(), theVariables);
    
    }    

}
