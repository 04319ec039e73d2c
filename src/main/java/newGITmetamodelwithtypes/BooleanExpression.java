package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A Boolean expression, the label of a transition or the right-hand side of a Boolean assignment.
 */
public interface BooleanExpression extends EObject {
}
