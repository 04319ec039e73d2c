package newGITmetamodelwithtypes;

/**
 * An assignment of an arithmetic expression to an integer variable.
 */
public interface AssignmentIntegerLHS extends Statement {
    IntegerVariable getVariable();
    ArithmeticExpression getAnArithmeticExpression();
}
