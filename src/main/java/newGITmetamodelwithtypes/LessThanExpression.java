package newGITmetamodelwithtypes;

/**
 * Whether an arithmetic expression is less than another.
 */
public interface LessThanExpression extends BooleanExpression {
    ArithmeticExpression getLeftExpression();
    ArithmeticExpression getRightExpression();
}
