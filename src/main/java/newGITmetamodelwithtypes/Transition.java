package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A transition of a LLFSM, labelled by a Boolean expression.
 */
public interface Transition extends EObject {
    State getSourceState();
    State getTargetState();
    BooleanExpression getBooleanExpression();
}
