/*
 * Holds one LocalIntegerMacroDefinition, read through eGet, the same kind of definition that
 * PredefinedLocalIntegerMacro nodes reference.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.ListOfLocalIntegerMacros;
import newGITmetamodelwithtypes.LocalIntegerMacroDefinition;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The ListOfLocalIntegerMacros of a loaded model; EMF keeps its features reflectively.
 */
public class ListOfLocalIntegerMacrosImpl extends MinimalEObjectImpl.Container implements ListOfLocalIntegerMacros {

    @Override
    public LocalIntegerMacroDefinition getDefinitionsIntegerMacros() {
        // Single-valued, so eGet returns the definition itself, or null when it is unset.
        return (LocalIntegerMacroDefinition) eGet(eClass().getEStructuralFeature("definitionsIntegerMacros"));
    }
}
