/*
 * Declares the arrangement object of a loaded model: the named arrangement with its state
 * machines, separate integer and Boolean variable lists for sensors, whiteboard and effectors, and
 * the global constants and local macro that expressions reference.
 */
package newGITmetamodelwithtypes;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * An arrangement of logic-labelled finite-state machines (LLFSMs) with its variables and constants.
 */
public interface Arrangement extends EObject {
    String getArrangementName();
    EList<StateMachine> getStateMachine();
    ListOfVariables getSensorVariables();
    ListOfVariables getWhiteboardVariables();
    ListOfVariables getEffectorVariables();
    ListOfBooleanVariables getBooleanSensorVariables();
    ListOfBooleanVariables getBooleanWhiteboardVariables();
    ListOfBooleanVariables getBooleanEffectorVariables();
    ListOfGlobalIntegerConstants getIntegerConstantDefinitions();
    ListOfLocalIntegerMacros getLocalIntegerMacroDefinitions();
}
