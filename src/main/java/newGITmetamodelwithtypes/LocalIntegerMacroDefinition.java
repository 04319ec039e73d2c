package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * The name of a local integer macro of the arrangement.
 */
public interface LocalIntegerMacroDefinition extends EObject {
    String getIdentifier();
}
