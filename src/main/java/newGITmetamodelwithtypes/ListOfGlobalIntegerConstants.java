package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The global integer constants of an arrangement.
 */
public interface ListOfGlobalIntegerConstants extends EObject {
    EList<GlobalIntegerConstantDefinition> getDefinitionsIntegerConstants();
}
