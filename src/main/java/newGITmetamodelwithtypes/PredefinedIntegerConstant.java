package newGITmetamodelwithtypes;

/**
 * The value of a global integer constant of the arrangement.
 */
public interface PredefinedIntegerConstant extends ArithmeticExpression, IntegerConstantForDefinition {
    GlobalIntegerConstantDefinition getListedIntegerConstant();
}
