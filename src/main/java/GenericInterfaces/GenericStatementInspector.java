/*
 * Static bridges within the package: the variable list answers questions about reads, and
 * GenericVariable.matchesStatmentLHS answers the assignment test.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.Statement;

public abstract class GenericStatementInspector {

    static LinkedList<String> listGenericVariableOnRHSofStatement(Statement aStatement, GenericListOfVaribales theVariables) {
        return theVariables.listGenericVariableOnRHSofStatement(aStatement);
    }
    
    static Boolean statementHasGenericVariableInLHS(Statement aStatement, GenericVariable aVariable) {
        return (aVariable.matchesStatmentLHS(aStatement));
            
    }

}
