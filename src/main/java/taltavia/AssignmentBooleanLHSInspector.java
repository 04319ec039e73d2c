package taltavia;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.BooleanVariable;

/**
 * Queries on the left-hand side of boolean assignments.
 */
public class AssignmentBooleanLHSInspector {
    /**
     * Check whether the given LHS statement contain the variable whose Variable ID is the one of the given variable
     * @param aStatement
     * @param aVariable
     * @return 
     */
    public static Boolean statementHasBooleanVariableInLHS(AssignmentBooleanLHS aStatement, BooleanVariable aVariable){
        // Compares variable IDs with equals, so two distinct objects with the same ID match.
        if(aStatement.getVariable().getVariableID().equals(aVariable.getVariableID())){
            return true;
        }
        return false;
    }
}
