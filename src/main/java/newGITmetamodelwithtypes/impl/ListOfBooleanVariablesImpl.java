/*
 * Wraps one many-valued feature holding Boolean variables, used for the arrangement's sensor,
 * whiteboard and effector lists and for a machine's local Boolean variables.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The ListOfBooleanVariables of a loaded model; EMF keeps its features reflectively.
 */
public class ListOfBooleanVariablesImpl extends MinimalEObjectImpl.Container implements ListOfBooleanVariables {

    @SuppressWarnings("unchecked")
    @Override
    public EList<BooleanVariable> getVariables() {
        // Unchecked cast: eGet returns Object, so the element type is not verified here.
        return (EList<BooleanVariable>) eGet(eClass().getEStructuralFeature("variables"));
    }
}
