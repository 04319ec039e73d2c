package newGITmetamodelwithtypes;

/**
 * The value of a Boolean variable.
 */
public interface BooleanVariableReference extends BooleanExpression {
    BooleanVariable getTheVariable();
}
