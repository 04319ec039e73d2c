package newGITmetamodelwithtypes;

/**
 * The sum of two arithmetic expressions.
 */
public interface AdditionExpression extends ArithmeticExpression {
    ArithmeticExpression getLeftExpression();
    ArithmeticExpression getRightExpression();
}
