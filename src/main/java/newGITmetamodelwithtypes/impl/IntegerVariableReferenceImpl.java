package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.IntegerVariableReference;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The IntegerVariableReference of a loaded model; EMF keeps its features reflectively.
 */
public class IntegerVariableReferenceImpl extends MinimalEObjectImpl.Container implements IntegerVariableReference {

    @Override
    public IntegerVariable getTheVariable() {
        return (IntegerVariable) eGet(eClass().getEStructuralFeature("theVariable"));
    }
}
