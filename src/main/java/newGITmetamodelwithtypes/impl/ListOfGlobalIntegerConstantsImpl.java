/*
 * Wraps the many-valued feature holding the arrangement's global integer constant definitions,
 * which PredefinedIntegerConstant nodes reference as objects.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.GlobalIntegerConstantDefinition;
import newGITmetamodelwithtypes.ListOfGlobalIntegerConstants;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The ListOfGlobalIntegerConstants of a loaded model; EMF keeps its features reflectively.
 */
public class ListOfGlobalIntegerConstantsImpl extends MinimalEObjectImpl.Container implements ListOfGlobalIntegerConstants {

    @SuppressWarnings("unchecked")
    @Override
    public EList<GlobalIntegerConstantDefinition> getDefinitionsIntegerConstants() {
        // Unchecked cast of the Object from eGet; element types are assumed to match the Ecore
        // model, not verified.
        return (EList<GlobalIntegerConstantDefinition>) eGet(eClass().getEStructuralFeature("definitionsIntegerConstants"));
    }
}
