package newGITmetamodelwithtypes;

/**
 * The if part when the condition holds, else the else part.
 */
public interface Conditional extends ArithmeticExpression {
    BooleanExpression getCondition();
    ArithmeticExpression getIfPart();
    ArithmeticExpression getElsePart();
}
