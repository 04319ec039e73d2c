/*
 * Names a Boolean variable by its ID; BooleanVariableReference and AssignmentBooleanLHS point to
 * it.
 */
package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A Boolean variable.
 */
public interface BooleanVariable extends EObject {
    String getVariableID();
}
