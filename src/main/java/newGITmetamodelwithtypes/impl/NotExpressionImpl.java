package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.NotExpression;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The NotExpression of a loaded model; EMF keeps its features reflectively.
 */
public class NotExpressionImpl extends MinimalEObjectImpl.Container implements NotExpression {

    @Override
    public BooleanExpression getTheExpression() {
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("theExpression"));
    }
}
