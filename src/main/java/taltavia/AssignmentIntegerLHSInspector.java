package taltavia;

import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.IntegerVariable;

/**
 * Queries on integer assignment statements, covering both their LHS variable and their RHS
 * expression.
 */
public class AssignmentIntegerLHSInspector {
    /**
     * Check whether the given LHS statement contain the variable whose Variable ID is the one of the given variable
     * @param aStatement
     * @param aVariable
     * @return 
     */
    public static Boolean statementHasIntegerVariableInLHS(AssignmentIntegerLHS aStatement, IntegerVariable aVariable){
        // Compares variable IDs with equals, so two distinct objects with the same ID match.
        if(aStatement.getVariable().getVariableID().equals(aVariable.getVariableID())){
            return true;
        }
        return false;
    }
    
    /**
     * Check whether the given Expression of the given statement contains the macro "mylturn"
     * @param aStatement
     * @return 
     */
    public static Boolean statementHasMacroMyTurnInRHSofExpression(AssignmentIntegerLHS aStatement){
         // Returns true when the RHS contains any local macro node, whatever its identifier.
         return ArithmeticExpressionInspector.arithmeticExpressionHasMacroMyTurn(aStatement.getAnArithmeticExpression());
    }
}
