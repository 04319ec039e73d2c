/*
 * Wraps one many-valued feature holding integer variables, used for the arrangement's sensor,
 * whiteboard and effector lists and for a machine's locals.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfVariables;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The ListOfVariables of a loaded model; EMF keeps its features reflectively.
 */
public class ListOfVariablesImpl extends MinimalEObjectImpl.Container implements ListOfVariables {

    @SuppressWarnings("unchecked")
    @Override
    public EList<IntegerVariable> getVariables() {
        // Unchecked cast from Object; the element type is not checked here.
        return (EList<IntegerVariable>) eGet(eClass().getEStructuralFeature("variables"));
    }
}
