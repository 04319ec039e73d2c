/*
 * Backs the less-than test; the left and right arithmetic operands come from eGet, and their order
 * matters since the node means left below right.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.LessThanExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The LessThanExpression of a loaded model; EMF keeps its features reflectively.
 */
public class LessThanExpressionImpl extends MinimalEObjectImpl.Container implements LessThanExpression {

    @Override
    public ArithmeticExpression getLeftExpression() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public ArithmeticExpression getRightExpression() {
        // Swapping the two feature names would invert the comparison.
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
