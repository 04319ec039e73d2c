/*
 * Backs a machine of the arrangement: name, copy count, initial state, states, transitions and the
 * local integer and Boolean variable lists, all read reflectively by feature name on each call.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The StateMachine of a loaded model; EMF keeps its features reflectively.
 */
public class StateMachineImpl extends MinimalEObjectImpl.Container implements StateMachine {

    @Override
    public String getName() {
        return (String) eGet(eClass().getEStructuralFeature("name"));
    }

    @Override
    public int getCopies() {
        // The boxed Integer from eGet is unboxed to int; a null value would throw
        // NullPointerException.
        return (Integer) eGet(eClass().getEStructuralFeature("copies"));
    }

    @Override
    public State getInitialState() {
        // A single reference returned as stored by eGet; null when the model leaves it unset.
        return (State) eGet(eClass().getEStructuralFeature("initialState"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public EList<State> getStates() {
        // Unchecked cast; states and transitions are kept in separate lists, so the transitions
        // leaving a state are found by filtering getTransitions on getSourceState.
        return (EList<State>) eGet(eClass().getEStructuralFeature("states"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public EList<Transition> getTransitions() {
        return (EList<Transition>) eGet(eClass().getEStructuralFeature("transitions"));
    }

    @Override
    public ListOfVariables getLocalVariables() {
        return (ListOfVariables) eGet(eClass().getEStructuralFeature("localVariables"));
    }

    @Override
    public ListOfBooleanVariables getBooleanLocalVariables() {
        return (ListOfBooleanVariables) eGet(eClass().getEStructuralFeature("booleanLocalVariables"));
    }
}
