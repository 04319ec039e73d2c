package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.LocalIntegerMacroDefinition;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The LocalIntegerMacroDefinition of a loaded model; EMF keeps its features reflectively.
 */
public class LocalIntegerMacroDefinitionImpl extends MinimalEObjectImpl.Container implements LocalIntegerMacroDefinition {

    @Override
    public String getIdentifier() {
        return (String) eGet(eClass().getEStructuralFeature("identifier"));
    }
}
