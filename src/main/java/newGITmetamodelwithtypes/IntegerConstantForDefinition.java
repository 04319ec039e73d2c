package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * The upper bound of an integer variable: an integer constant or a global constant.
 */
public interface IntegerConstantForDefinition extends EObject {
}
