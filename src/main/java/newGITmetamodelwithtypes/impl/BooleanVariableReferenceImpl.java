package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.BooleanVariableReference;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The BooleanVariableReference of a loaded model; EMF keeps its features reflectively.
 */
public class BooleanVariableReferenceImpl extends MinimalEObjectImpl.Container implements BooleanVariableReference {

    @Override
    public BooleanVariable getTheVariable() {
        return (BooleanVariable) eGet(eClass().getEStructuralFeature("theVariable"));
    }
}
