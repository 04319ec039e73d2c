package newGITmetamodelwithtypes;

/**
 * The constant true or false.
 */
public interface BooleanConstant extends BooleanExpression {
    boolean isABooleanValue();
}
