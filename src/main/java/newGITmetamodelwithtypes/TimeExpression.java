package newGITmetamodelwithtypes;

/**
 * AFTER a time bound: true once the source state has been active for the bound.
 */
public interface TimeExpression extends BooleanExpression {
    ArithmeticExpression getTimeBound();
}
