package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A LLFSM of an arrangement; a machine with copies greater than 1 is scheduled once per copy.
 */
public interface StateMachine extends EObject {
    String getName();
    int getCopies();
    State getInitialState();
    EList<State> getStates();
    EList<Transition> getTransitions();
    ListOfVariables getLocalVariables();
    ListOfBooleanVariables getBooleanLocalVariables();
}
