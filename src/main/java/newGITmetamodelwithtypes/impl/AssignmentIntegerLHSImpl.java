/*
 * Backs an integer assignment statement, reading the target IntegerVariable and the assigned
 * ArithmeticExpression reflectively by feature name.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.IntegerVariable;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The AssignmentIntegerLHS of a loaded model; EMF keeps its features reflectively.
 */
public class AssignmentIntegerLHSImpl extends MinimalEObjectImpl.Container implements AssignmentIntegerLHS {

    @Override
    public IntegerVariable getVariable() {
        // The variable is a single-valued reference, so eGet returns null when the model leaves it
        // unset; callers must allow for that.
        return (IntegerVariable) eGet(eClass().getEStructuralFeature("variable"));
    }

    @Override
    public ArithmeticExpression getAnArithmeticExpression() {
        return (ArithmeticExpression) eGet(eClass().getEStructuralFeature("anArithmeticExpression"));
    }
}
