package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A sequence of statements of a state.
 */
public interface Section extends EObject {
    EList<Statement> getStatements();
}
