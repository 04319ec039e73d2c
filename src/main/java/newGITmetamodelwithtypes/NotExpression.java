package newGITmetamodelwithtypes;

/**
 * The negation of a Boolean expression.
 */
public interface NotExpression extends BooleanExpression {
    BooleanExpression getTheExpression();
}
