package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * The local integer macro of an arrangement.
 */
public interface ListOfLocalIntegerMacros extends EObject {
    LocalIntegerMacroDefinition getDefinitionsIntegerMacros();
}
