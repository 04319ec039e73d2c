/*
 * Backs a use of a global constant: it stores a reference to the definition rather than the value,
 * so the integer is read from that definition.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.GlobalIntegerConstantDefinition;
import newGITmetamodelwithtypes.PredefinedIntegerConstant;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The PredefinedIntegerConstant of a loaded model; EMF keeps its features reflectively.
 */
public class PredefinedIntegerConstantImpl extends MinimalEObjectImpl.Container implements PredefinedIntegerConstant {

    @Override
    public GlobalIntegerConstantDefinition getListedIntegerConstant() {
        return (GlobalIntegerConstantDefinition) eGet(eClass().getEStructuralFeature("listedIntegerConstant"));
    }
}
