/*
 * Backs a use of the local integer macro, holding only a reference to its definition, which
 * carries a name but no value.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.LocalIntegerMacroDefinition;
import newGITmetamodelwithtypes.PredefinedLocalIntegerMacro;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The PredefinedLocalIntegerMacro of a loaded model; EMF keeps its features reflectively.
 */
public class PredefinedLocalIntegerMacroImpl extends MinimalEObjectImpl.Container implements PredefinedLocalIntegerMacro {

    @Override
    public LocalIntegerMacroDefinition getListedIntegerMacro() {
        return (LocalIntegerMacroDefinition) eGet(eClass().getEStructuralFeature("listedIntegerMacro"));
    }
}
