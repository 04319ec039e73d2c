package newGITmetamodelwithtypes;

/**
 * The value of an integer variable.
 */
public interface IntegerVariableReference extends ArithmeticExpression {
    IntegerVariable getTheVariable();
}
