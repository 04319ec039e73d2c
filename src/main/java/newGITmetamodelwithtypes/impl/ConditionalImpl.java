/*
 * Backs the conditional arithmetic node: a Boolean condition selects between the if part and the
 * else part, each fetched by eGet on demand; nothing is evaluated here.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.Conditional;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The Conditional of a loaded model; EMF keeps its features reflectively.
 */
public class ConditionalImpl extends MinimalEObjectImpl.Container implements Conditional {

    @Override
    public BooleanExpression getCondition() {
        // The condition is a BooleanExpression while both branches are ArithmeticExpressions, so
        // the node fits wherever an integer value is expected.
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("condition"));
    }

    @Override
    public ArithmeticExpression getIfPart() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("ifPart"));
    }

    @Override
    public ArithmeticExpression getElsePart() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("elsePart"));
    }
}
