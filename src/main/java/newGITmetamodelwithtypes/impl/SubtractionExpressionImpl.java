/*
 * Gives the left and right operands of a subtraction by reading them reflectively from the
 * object's EClass.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.SubtractionExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The SubtractionExpression of a loaded model; EMF keeps its features reflectively.
 */
public class SubtractionExpressionImpl extends MinimalEObjectImpl.Container implements SubtractionExpression {

    @Override
    public ArithmeticExpression getLeftExpression() {
        // The name string must match the feature in the EClass, and the cast assumes the stored
        // value is an ArithmeticExpression.
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public ArithmeticExpression getRightExpression() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
