package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.IntegerConstant;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The IntegerConstant of a loaded model; EMF keeps its features reflectively.
 */
public class IntegerConstantImpl extends MinimalEObjectImpl.Container implements IntegerConstant {

    @Override
    public int getAnIntegerValue() {
        return (Integer) eGet(eClass().getEStructuralFeature("anIntegerValue"));
    }
}
