package newGITmetamodelwithtypes;

/**
 * The conjunction of two Boolean expressions.
 */
public interface AndExpression extends BooleanExpression {
    BooleanExpression getLeftExpression();
    BooleanExpression getRightExpression();
}
