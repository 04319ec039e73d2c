package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanVariable;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The BooleanVariable of a loaded model; EMF keeps its features reflectively.
 */
public class BooleanVariableImpl extends MinimalEObjectImpl.Container implements BooleanVariable {

    @Override
    public String getVariableID() {
        return (String) eGet(eClass().getEStructuralFeature("variableID"));
    }
}
