package newGITmetamodelwithtypes;

/**
 * An assignment of a Boolean expression to a Boolean variable.
 */
public interface AssignmentBooleanLHS extends Statement {
    BooleanVariable getVariable();
    BooleanExpression getABooleanExpression();
}
