/*
 * Answers structural questions about one state machine: whether it assigns or declares given
 * integer or boolean variables, whether it has local or effector variables, and which states use
 * the MY TURN macro. It also finds the machine's temporal transitions, their source and target
 * states, and looks states up by name. States are numbered 1 for the initial state and 2 onward
 * for the states list in its order. Transitions are numbered from 1 in list order. The
 * map-returning methods keep those numbers as values, and the boolean checks reduce those maps or
 * lists to a non-empty test.
 */
package taltavia;

import GenericInterfaces.ParticularBooleanMachineInspector;
import GenericInterfaces.ParticularBooleanVariable;
import GenericInterfaces.ParticularIntegerMachineInspector;
import GenericInterfaces.ParticularIntegerVariable;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.common.util.EList;

public class MachineInspector {
	
	//
	// Inspecting LHS of statements
	//
	
	
	//
	// Integer Variables
	//
	
	public static Boolean stateMachineHasIntegerVariableInLHS(StateMachine aMachine, IntegerVariable aVariable) {
		// Wraps the integer variable in its generic adapter so the shared generic inspector does
		// the walk over the machine's statements.
		ParticularIntegerVariable theVariable = new ParticularIntegerVariable(aVariable);
		
		return ParticularIntegerMachineInspector.stateMachineHasGenericVariableInLHS(aMachine,theVariable);		
	}
	
	//
	// Boolean Variables
	//
	
	public static Boolean stateMachineHasBooleanVariableInLHS(StateMachine aMachine, BooleanVariable aVariable) {
		// Same delegation as the integer case, through the boolean adapter and boolean generic
		// inspector.
		ParticularBooleanVariable theVariable = new ParticularBooleanVariable(aVariable);
		
		return ParticularBooleanMachineInspector.stateMachineHasGenericVariableInLHS(aMachine,theVariable);		
	}	

	
	//
	// 
	// 
	// Inspection of Variables
	//
	//
	//
	
	public static Boolean stateMachineIntegerVariableIsLocal(StateMachine aMachine, IntegerVariable aVariable) {
		// Identity is decided by equal variable IDs, not by object reference; a machine with no
		// integer local-variable list yields false.
		Boolean found = false;
		ListOfVariables theLocalVariables = aMachine.getLocalVariables();
		if(null == theLocalVariables) {
			return found;
		}
		EList<IntegerVariable> listLocalIntegerVariables = theLocalVariables.getVariables();
		
		// The loop does not stop at the first match; extra matches leave the result true.
		for(IntegerVariable theTestVariable:listLocalIntegerVariables) {
			if(theTestVariable.getVariableID().equals(aVariable.getVariableID())) {
				found = true;
			}
		}
			
		return found;
	}
	
	
	public static Boolean stateMachineBooleanVariableIsLocal(StateMachine aMachine, BooleanVariable aVariable) {
		Boolean found = false;
		// Boolean locals live in a separate list from integer locals, so this looks only at that
		// list.
		ListOfBooleanVariables theLocalVariables = aMachine.getBooleanLocalVariables();
		if(null == theLocalVariables) {
			return found;
		}
		EList<BooleanVariable> listLocalBooleanVariables = theLocalVariables.getVariables();
		
		for(BooleanVariable theTestVariable:listLocalBooleanVariables) {
			if(theTestVariable.getVariableID().equals(aVariable.getVariableID())) {
				found = true;
			}
		}
			
		return found;
	}
	
	public static Boolean doesMachineHaveLocalIntegerVariables(StateMachine aMachine) {
		// The null check short-circuits before the size call, so a missing local list counts as
		// having none.
		return ((null!=aMachine.getLocalVariables())&& (aMachine.getLocalVariables().getVariables().size()>0));
	}
	
	public static Boolean doesMachineHaveLocalBooleanVariables(StateMachine aMachine) {
		return ((null!=aMachine.getBooleanLocalVariables())&& (aMachine.getBooleanLocalVariables().getVariables().size()>0));
	}	

	public static Boolean doesMachineHaveLocalVariables(StateMachine aMachine) {
		// True when either the integer or the boolean local list is non-empty.
		return doesMachineHaveLocalIntegerVariables(aMachine) || doesMachineHaveLocalBooleanVariables(aMachine);
	}	

	public static Boolean doesMachineHaveOwnIntegerEffectorVariables(ListOfVariables theEffectorVariables, StateMachine aMachine){
		// True when the translator reports at least one of the given effector variable names as
		// owned by this machine.
		LinkedList<String> lisOwnedEffectorVariables = TextTranslator.theIntegerVariablesOwned(theEffectorVariables, aMachine);
		return lisOwnedEffectorVariables.size()>0;
	}
	
	public static Boolean doesMachineHaveOwnBooleanEffectorVariables(ListOfBooleanVariables theBooleanEffectorVariables, StateMachine aMachine){
		LinkedList<String> lisOwnedEffectorVariables = TextTranslator.theBooleanVariablesOwned(theBooleanEffectorVariables, aMachine);
		return lisOwnedEffectorVariables.size()>0;
	}
	
	public static Boolean doesMachineHaveOwnEffectorVariables(ListOfVariables theEffectorVariables,ListOfBooleanVariables theBooleanEffectorVariables, StateMachine aMachine){
		return doesMachineHaveOwnIntegerEffectorVariables(theEffectorVariables,aMachine) || doesMachineHaveOwnBooleanEffectorVariables(theBooleanEffectorVariables, aMachine) ;
	}	
	
	//
	// Inspection for the MACRO: MY TURN 
	//
	public static Boolean theMacroMyTurnAppearsinRHSofExpressionInMachine(StateMachine aMachine) {
		// Reduces the numbered state map to a yes/no; an empty map means no state uses the macro.
		return theListOfStatesInMachineWhereTheMacroMyTurnAppearsinRHSofExpression(aMachine).size()>0;
	}

	//
	// Temporal Transition
	//
	
	//
	// check if there are temporal transition
	//
	public static Boolean thereAreTemporalTransitionInMachine(StateMachine aMachine) {
		// Reduces the numbered transition map to a yes/no.
		return theListOfTemporalTransitionInMachine(aMachine).size()>0;
	}
	
	//
	// return the list of States in the Machine, where the macro appears in the RHS of any expression
	//
	public static LinkedHashMap<State, Integer> theListOfStatesInMachineWhereTheMacroMyTurnAppearsinRHSofExpression(StateMachine aMachine) {
		// Insertion order follows state order, so iteration yields states as numbered. Example:
		// initial I, states [A, B], only B uses the macro gives {B=3}.
		LinkedHashMap<State, Integer> theList = new LinkedHashMap<State, Integer>();
		int stateIndex = 1;
		if(StateInspector.hasMacroMyTurnInRHSofExpression(aMachine.getInitialState())) {
			theList.put(aMachine.getInitialState(), stateIndex);
		}
		// Incremented whether or not the initial state matched, so the first listed state is
		// always number 2.
		stateIndex++;
		EList<State> theStates = aMachine.getStates();
		if( null != theStates) {
			if(theStates.size()>0) {
				for(State aState: theStates) {
					if(StateInspector.hasMacroMyTurnInRHSofExpression(aState)) {
						theList.put(aState, stateIndex);
					}
					// Counting every state keeps each number equal to the state's position, not
					// its rank among matches.
					stateIndex++;
				}
			}
		}
		return theList;
	}	
	
	//
	// returns the list of temporal transitions in the machine
	//
	public static LinkedHashMap<Transition,Integer> theListOfTemporalTransitionInMachine(StateMachine aMachine) {
		// Example: transitions [t1, t2, t3] with only t3 having an after clause gives {t3=3},
		// since the index below advances on every transition.
		LinkedHashMap<Transition, Integer> theList = new LinkedHashMap<Transition,Integer>();
		EList<Transition> theTransitions = aMachine.getTransitions();
		// transitions are numbered starting at 1
		int transitionIndex = 1;
		if( null != theTransitions) {
			if(theTransitions.size()>0) {
				for(Transition aTransition: theTransitions) {
					if(TransitionInspector.hasAfter(aTransition)) {
						theList.put(aTransition, transitionIndex);
					}
					transitionIndex++;
				}
			}
		}
		return theList;
	}	
	
	//
	// return the list of source states such that have a temporal transition in the machine
	//
	public static LinkedList<State> theListOfStatesSourceOfTemporalTransitionInMachine(StateMachine aMachine){
		// A state that is the source of several temporal transitions appears once per transition,
		// in transition order.
		LinkedList<State> theList = new LinkedList<State>();
		EList<Transition> theTransitions = aMachine.getTransitions();
		if( null != theTransitions) {
			if(theTransitions.size()>0) {
				for(Transition aTransition: theTransitions) {
					if(TransitionInspector.hasAfter(aTransition)) {
						theList.add(aTransition.getSourceState());
					}
				}
			}
		}		
		
		return theList;
	}	
	
	//
	// return the names, without duplicates, of the source states of temporal transitions in the machine
	//
	public static Collection<String> theListNoDupsOfStatesSourceOfTemporalTransitionInMachine(StateMachine aMachine){
		
		LinkedList<State> theListOfSourceStates = theListOfStatesSourceOfTemporalTransitionInMachine(aMachine);
		
		// A HashSet keyed by state name collapses repeats, and its iteration order is not the
		// transition order.
		Collection<String> noDupstheListOfSourceStates = new HashSet<String>();
		
		for(State aSourceState:theListOfSourceStates) {
			noDupstheListOfSourceStates.add(aSourceState.getStateName());
		}
		
		return noDupstheListOfSourceStates;
	}	
	
	//
	// check if there is any transition from the named source state to targetState
	//
	public static boolean thereIsTransitionFrom(StateMachine aMachine, String nameSourceState, State targetState) {
		boolean found = false;
		
		EList<Transition> theTransitions = aMachine.getTransitions();
		
		// Both source and target are matched by state name, not by object identity; the first
		// match returns true.
		for(Transition testingTransition: theTransitions) {			
			if(testingTransition.getSourceState().getStateName().equals(nameSourceState)) {
				if(testingTransition.getTargetState().getStateName().equals(targetState.getStateName())) {
					return true;
				}
			}
		}
		
		return found;
	}
	
	
	//
	// return the list of target states of the temporal transitions in the machine
	//
	public static LinkedList<State> theListOfStatesTargetOfTemporalTransitionInMachine(StateMachine aMachine){
		// Like the source list, a target reached by several temporal transitions appears once per
		// transition.
		LinkedList<State> theList = new LinkedList<State>();
		EList<Transition> theTransitions = aMachine.getTransitions();
		if( null != theTransitions) {
			if(theTransitions.size()>0) {
				for(Transition aTransition: theTransitions) {
					if(TransitionInspector.hasAfter(aTransition)) {
						theList.add(aTransition.getTargetState());
					}
				}
			}
		}		
		
		return theList;
	}		
	
	//
	// retrieve the index of the state named as the input
	//
	public static int indexOfStateNamed(StateMachine aMachine,State aState){
		// Uses the same numbering as the state maps: the initial state is 1, and each listed state
		// is 1 plus its position.
		Integer theStateID = 1;
		
		if(aMachine.getInitialState().getStateName().equals(aState.getStateName())) {
			return theStateID;
		}
		
		EList<State> theListOfStates = aMachine.getStates();
		for(State testingState:theListOfStates) {
			theStateID++;
			if(testingState.getStateName().equals(aState.getStateName())) {
				return theStateID;
			}			
		}		
		return theStateID;
	}	
	
	//
	// retrieve  state by its name
	//
	public static State retrieveStateByName(StateMachine aMachine,String aStateName){
		// Checks the initial state first, then the states list in order; returns the first state
		// with that name, or null if none matches.
		if(aMachine.getInitialState().getStateName().equals(aStateName)) {
			return aMachine.getInitialState();
		}
		
		EList<State> theListOfStates = aMachine.getStates();
		for(State testingState:theListOfStates) {
			if(testingState.getStateName().equals(aStateName)) {
				return testingState;
			}			
		}		
		return null;
	}		
}
