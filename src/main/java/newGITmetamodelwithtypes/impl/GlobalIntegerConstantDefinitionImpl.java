/*
 * Backs a named integer constant: identifier and value are read reflectively, and
 * PredefinedIntegerConstant nodes point to these definitions.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.GlobalIntegerConstantDefinition;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The GlobalIntegerConstantDefinition of a loaded model; EMF keeps its features reflectively.
 */
public class GlobalIntegerConstantDefinitionImpl extends MinimalEObjectImpl.Container implements GlobalIntegerConstantDefinition {

    @Override
    public String getIdentifier() {
        return (String) eGet(eClass().getEStructuralFeature("identifier"));
    }

    @Override
    public int getAnIntegerValue() {
        // eGet yields a boxed Integer that is unboxed to int; a null value would throw
        // NullPointerException here.
        return (Integer) eGet(eClass().getEStructuralFeature("anIntegerValue"));
    }
}
