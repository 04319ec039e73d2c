/*
 * Backs the conjunction node; both operands come from the reflective store via eGet, keyed by
 * feature names of the EClass the factory assigned with eSetClass.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.AndExpression;
import newGITmetamodelwithtypes.BooleanExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The AndExpression of a loaded model; EMF keeps its features reflectively.
 */
public class AndExpressionImpl extends MinimalEObjectImpl.Container implements AndExpression {

    @Override
    public BooleanExpression getLeftExpression() {
        // The cast to BooleanExpression checks the stored operand's type at each read.
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("leftExpression"));
    }

    @Override
    public BooleanExpression getRightExpression() {
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("rightExpression"));
    }
}
