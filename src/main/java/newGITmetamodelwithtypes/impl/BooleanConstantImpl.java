package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.BooleanConstant;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The BooleanConstant of a loaded model; EMF keeps its features reflectively.
 */
public class BooleanConstantImpl extends MinimalEObjectImpl.Container implements BooleanConstant {

    @Override
    public boolean isABooleanValue() {
        return (Boolean) eGet(eClass().getEStructuralFeature("aBooleanValue"));
    }
}
