package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A list of integer variables.
 */
public interface ListOfVariables extends EObject {
    EList<IntegerVariable> getVariables();
}
