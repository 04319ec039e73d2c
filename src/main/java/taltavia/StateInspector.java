/*
 * Answers per-state questions by checking the state's on-entry, on-exit and internal sections in
 * that order, skipping any that are null, and stopping at the first section that reports true. It
 * also numbers a state within its machine by name: the initial state is 1 and the listed states
 * are 2 onward.
 */
package taltavia;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;

public class StateInspector {
	
	//
	// Search MACRO: MY TURN
	//
	public static Boolean hasMacroMyTurnInRHSofExpression(State aState) {				
		// Each null check guards its section before the section inspector is called, so a state
		// with no sections yields false.
		return ((null != aState.getOnEntry()) && SectionInspector.sectionHasMacroMyTurnInRHSofExpression(aState.getOnEntry())) || ((null != aState.getOnExit()) && SectionInspector.sectionHasMacroMyTurnInRHSofExpression(aState.getOnExit())) || ((null != aState.getInternal()) && SectionInspector.sectionHasMacroMyTurnInRHSofExpression(aState.getInternal()));
	}
	
	
	// Inspection for elemental statements
	//
	public static Boolean stateHasIntegerVariableInLHS(State aState, IntegerVariable aVariable) {				
		// Any one of the three sections assigning the integer variable makes the state true; later
		// sections are then not inspected.
		return ((null != aState.getOnEntry()) && SectionInspector.sectionHasIntegerVariableInLHS(aState.getOnEntry(), aVariable))
					||
				((null != aState.getOnExit()) && SectionInspector.sectionHasIntegerVariableInLHS(aState.getOnExit(), aVariable))
					||
				((null != aState.getInternal()) && SectionInspector.sectionHasIntegerVariableInLHS(aState.getInternal(), aVariable));
	}

	
	public static Boolean stateHasBooleanVariableInLHS(State aState, BooleanVariable aVariable) {				
		return ((null != aState.getOnEntry()) && SectionInspector.sectionHasBooleanVariableInLHS(aState.getOnEntry(), aVariable))
					||
				((null != aState.getOnExit()) && SectionInspector.sectionHasBooleanVariableInLHS(aState.getOnExit(), aVariable))
					||
				((null != aState.getInternal()) && SectionInspector.sectionHasBooleanVariableInLHS(aState.getInternal(), aVariable));
	}	
	
	
	
	public static Integer getStateID(StateMachine aMachine,State aState){
		Integer theStateID = 1;
		
		if(aMachine.getInitialState().getStateName().equals(aState.getStateName())) {
			return theStateID;
		}
		
		EList<State> theOtherStates = aMachine.getStates();
		for(State aTestState:theOtherStates) {
			// Incremented before the comparison, so the first listed state gets 2.
			theStateID++;
			if(aTestState.getStateName().equals(aState.getStateName())) {
				return theStateID;
			}			
		}
		
		return theStateID;
	}
}
