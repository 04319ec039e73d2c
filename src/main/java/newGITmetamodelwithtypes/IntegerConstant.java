/*
 * An integer literal usable both inside expressions and as an IntegerVariable's upper bound.
 */
package newGITmetamodelwithtypes;

/**
 * An integer literal.
 */
public interface IntegerConstant extends ArithmeticExpression, IntegerConstantForDefinition {
    int getAnIntegerValue();
}
