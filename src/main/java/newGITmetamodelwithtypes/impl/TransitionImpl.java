/*
 * Gives a transition's source state, target state and boolean expression. Each one is read
 * reflectively from the object's EClass by feature name and cast to the getter's return type.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The Transition of a loaded model; EMF keeps its features reflectively.
 */
public class TransitionImpl extends MinimalEObjectImpl.Container implements Transition {

    @Override
    public State getSourceState() {
        return (State) eGet(eClass().getEStructuralFeature("sourceState"));
    }

    @Override
    public State getTargetState() {
        return (State) eGet(eClass().getEStructuralFeature("targetState"));
    }

    @Override
    public BooleanExpression getBooleanExpression() {
        // The feature name is a plain string, so the compiler does not check it against the
        // EClass.
        return (BooleanExpression) eGet(eClass().getEStructuralFeature("booleanExpression"));
    }
}
