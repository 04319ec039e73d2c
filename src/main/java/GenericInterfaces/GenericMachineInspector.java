package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.common.util.EList;

/**
 * Lists the variables a machine reads and writes. myTransitionInspector is never assigned in this
 * class and must be set before reads are listed.
 */
public class GenericMachineInspector {

	protected GenericTransitionInspector myTransitionInspector;
	
	protected GenericStateInspector myStateInspector;
	
	/**
	 * Reads are the names in transition guards, then those read by the initial state and by each
	 * state. Duplicates are kept.
	 */
	public LinkedList<String> listOfGenericVariablesThatMachineReads(StateMachine aMachine, GenericListOfVaribales theVariables) {
		
		LinkedList<String> theList = new LinkedList<String>();
		
		//Read the sensor variables used by the guard expressions
		EList<Transition> theListOfTransitions = aMachine.getTransitions();
		for(Transition aTransition: theListOfTransitions) {
			theList.addAll( myTransitionInspector.listOfGeneircVariablesThatTransitionReads(aTransition, theVariables));
		}
		
		//Read the sensor variables used by the initial state
		theList.addAll(GenericStateInspector.listGenericVariablesThatStateReads(aMachine.getInitialState(), theVariables));
		//Read the sensor variables used by the states
		EList<State> alistOfStates = aMachine.getStates();
		if(null != alistOfStates) {
			for(State theState:alistOfStates) {
				theList.addAll(GenericStateInspector.listGenericVariablesThatStateReads(theState, theVariables));
			}
		}
		return theList;
	}
	
	/**
	 * Writes are the LHS names of the initial state and of every state. Guards are skipped because
	 * they write nothing.
	 */
	public LinkedList<String> listOfGenericVariablesThatMachineWrites(StateMachine aMachine, GenericListOfVaribales theVariables) {
		LinkedList<String> theList = new LinkedList<String>();
		
		//The guard expressions write no variables
		
		//Write the variables in the LHS of the initial state
		theList.addAll(theVariables.myGenericUsedVariables(aMachine.getInitialState(), true));
		//Write the variables in the LHS of the states
		EList<State> alistOfStates = aMachine.getStates();
		if(null != alistOfStates) {
			for(State theState:alistOfStates) {
				theList.addAll(theVariables.myGenericUsedVariables(theState, true));
			}
		}
		return theList;
	
	}
	
	/**
	 * Returns at the first state that writes the variable, checking the initial state first.
	 */
	public static Boolean stateMachineHasGenericVariableInLHS(StateMachine aMachine, GenericVariable aVariable) {
		//A machine has a variable in its LHS if it has it in its inital state or the rest of its states
		if(GenericStateInspector.stateHasGenericVariableInLHS(aMachine.getInitialState(), aVariable)) {
			return true;
		}
		EList<State> theStates = aMachine.getStates();
		for(State aState:theStates) {
			if(GenericStateInspector.stateHasGenericVariableInLHS(aState, aVariable)) {
				return true;
			}
		}
		return false;
	}
	
	public static Boolean stateMachineGenericVariableIsLocal(StateMachine aMachine, GenericVariable aVariable) {
		
		return aVariable.stateMachineGenericVariableIsLocal(aMachine);
	}
	
}
