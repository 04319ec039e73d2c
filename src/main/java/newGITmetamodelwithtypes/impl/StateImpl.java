/*
 * Backs a state: its name and its OnEntry, OnExit and Internal sections, each read through eGet by
 * feature name on every call.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.Section;
import newGITmetamodelwithtypes.State;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The State of a loaded model; EMF keeps its features reflectively.
 */
public class StateImpl extends MinimalEObjectImpl.Container implements State {

    @Override
    public String getStateName() {
        return (String) eGet(eClass().getEStructuralFeature("stateName"));
    }

    @Override
    public Section getOnEntry() {
        // Each section is a separate Section object and may be null if the model omits it.
        return (Section) eGet(eClass().getEStructuralFeature("onEntry"));
    }

    @Override
    public Section getOnExit() {
        return (Section) eGet(eClass().getEStructuralFeature("onExit"));
    }

    @Override
    public Section getInternal() {
        return (Section) eGet(eClass().getEStructuralFeature("internal"));
    }
}
