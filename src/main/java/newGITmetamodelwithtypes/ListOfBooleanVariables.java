package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A list of Boolean variables.
 */
public interface ListOfBooleanVariables extends EObject {
    EList<BooleanVariable> getVariables();
}
