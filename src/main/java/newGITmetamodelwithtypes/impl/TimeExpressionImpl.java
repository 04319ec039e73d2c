package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.TimeExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The TimeExpression of a loaded model; EMF keeps its features reflectively.
 */
public class TimeExpressionImpl extends MinimalEObjectImpl.Container implements TimeExpression {

    @Override
    public ArithmeticExpression getTimeBound() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("timeBound"));
    }
}
