/*
 * Backs the addition node of a loaded model; each getter fetches an operand through eGet from the
 * EClass the factory set, so the object keeps no Java fields of its own.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.AdditionExpression;
import newGITmetamodelwithtypes.ArithmeticExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The AdditionExpression of a loaded model; EMF keeps its features reflectively.
 */
public class AdditionExpressionImpl extends MinimalEObjectImpl.Container implements AdditionExpression {

    @Override
    public ArithmeticExpression getLeftExpression() {
        // Matched by name against the Ecore model on every call; a misspelt name finds no feature.
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public ArithmeticExpression getRightExpression() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
