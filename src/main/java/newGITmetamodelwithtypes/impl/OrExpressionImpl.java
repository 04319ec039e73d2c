/*
 * Backs the disjunction node; each Boolean operand is read on demand through eGet using the
 * feature names of the factory-assigned EClass.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.OrExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The OrExpression of a loaded model; EMF keeps its features reflectively.
 */
public class OrExpressionImpl extends MinimalEObjectImpl.Container implements OrExpression {

    @Override
    public BooleanExpression getLeftExpression() {
        // Nothing is combined here; evaluating left or right is up to callers.
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public BooleanExpression getRightExpression() {
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
