package newGITmetamodelwithtypes;

/**
 * The disjunction of two Boolean expressions.
 */
public interface OrExpression extends BooleanExpression {
    BooleanExpression getLeftExpression();
    BooleanExpression getRightExpression();
}
