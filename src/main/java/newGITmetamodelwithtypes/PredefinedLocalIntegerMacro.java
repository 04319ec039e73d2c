package newGITmetamodelwithtypes;

/**
 * The value of the local integer macro of the arrangement (e.g. myTurn).
 */
public interface PredefinedLocalIntegerMacro extends ArithmeticExpression {
    LocalIntegerMacroDefinition getListedIntegerMacro();
}
