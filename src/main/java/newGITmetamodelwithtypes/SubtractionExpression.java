package newGITmetamodelwithtypes;

/**
 * The difference of two arithmetic expressions.
 */
public interface SubtractionExpression extends ArithmeticExpression {
    ArithmeticExpression getLeftExpression();
    ArithmeticExpression getRightExpression();
}
