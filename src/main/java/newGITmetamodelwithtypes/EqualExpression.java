package newGITmetamodelwithtypes;

/**
 * Whether two arithmetic expressions are equal.
 */
public interface EqualExpression extends BooleanExpression {
    ArithmeticExpression getLeftExpression();
    ArithmeticExpression getRightExpression();
}
