/*
 * Backs a Boolean assignment statement: the target variable and the assigned expression are both
 * read reflectively with eGet by feature name.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.BooleanVariable;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The AssignmentBooleanLHS of a loaded model; EMF keeps its features reflectively.
 */
public class AssignmentBooleanLHSImpl extends MinimalEObjectImpl.Container implements AssignmentBooleanLHS {

    @Override
    public BooleanVariable getVariable() {
        return (BooleanVariable) eGet(eClass().getEStructuralFeature("variable"));
    }

    @Override
    public BooleanExpression getABooleanExpression() {
        // The feature name keeps the leading lowercase a of aBooleanExpression and must match the
        // Ecore model exactly.
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("aBooleanExpression"));
    }
}
