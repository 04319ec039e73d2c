package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A statement of a section.
 */
public interface Statement extends EObject {
}
