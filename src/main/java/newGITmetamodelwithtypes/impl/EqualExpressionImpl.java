/*
 * Backs the equality test between two arithmetic operands, read through eGet by the feature names
 * leftExpression and rightExpression.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.EqualExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The EqualExpression of a loaded model; EMF keeps its features reflectively.
 */
public class EqualExpressionImpl extends MinimalEObjectImpl.Container implements EqualExpression {

    @Override
    public ArithmeticExpression getLeftExpression() {
        // The operands are arithmetic although the node itself is Boolean, so it carries integer
        // comparisons into transition labels and conditions.
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public ArithmeticExpression getRightExpression() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
