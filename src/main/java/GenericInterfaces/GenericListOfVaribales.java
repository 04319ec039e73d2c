package GenericInterfaces;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

import taltavia.HandledException;
import taltavia.LHSVariablesOwnedAndShared;
import taltavia.LHSvariableInTurns;
import taltavia.Schedule;
import taltavia.ScheduledInstance;
import taltavia.TextTranslator;

import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.Section;
import newGITmetamodelwithtypes.State;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Statement;
import newGITmetamodelwithtypes.Transition;

import org.eclipse.emf.common.util.EList;

/**
 * Base for a list of variables of one type. The shared methods here reach the type-specific data
 * only through the abstract operations.
 */
public abstract class GenericListOfVaribales {

	//Generic information: type of the variables
	GenericNusmvTranslator.TheType theVariableType;

	//Generic retrieval
	abstract public GenericVariable retrieveGenericVariableByName(String variableName);
	
	//Make abstract what is diferent between boolean and integer variables
	
	abstract LinkedList<String> listGenericVariableOnRHSofStatement(Statement aStatement);

	abstract LinkedList<String> selectVariablesHeldInLHSByMachineAndAnotherMachine(StateMachine aMachine);
	
	public abstract String listVariablesForDotTable(String variableName);
	
	abstract public String writeSetOfTurnsVariablesSeparatedByCommaWithPrefix(String prefix); 

	public abstract HashMap<String, LHSvariableInTurns> whereAreVariablesInLHS(LinkedList<ScheduledInstance> theScheduleAsList);
	
	
	/**
	 * Builds ", a, b" from every name the machine uses in statements and transition guards. The
	 * HashSet drops duplicates, so output order is not fixed; no names gives "".
	 */
	public String genericWriteNewType4ParametersWhiteboardVariables(StateMachine aMachine){
		String outputString = "";
		LinkedList<String> theUsedVariables = this.myGenericUsedVariables(aMachine, false);
		Collection<String> noDupsTheUsedVariables = new HashSet<String>(theUsedVariables);
		
		for(String aVariableName: noDupsTheUsedVariables) {
			outputString += ", " + aVariableName;			
		}
		return outputString;
	}
	
	
	/**
	 * Same names as the formal form, each prefixed with whiteboardModuleID and a dot, e.g. ",
	 * wb.x".
	 */
	public String genericWriteNewType4ActualParametersWhiteboardVariables(StateMachine aMachine, String whiteboardModuleID){
		String outputString = "";
		LinkedList<String> theUsedVariables = this.myGenericUsedVariables(aMachine, false);
		Collection<String> noDupsTheUsedVariables = new HashSet<String>(theUsedVariables);

		for(String aVariableName: noDupsTheUsedVariables) {
			outputString += ", " + whiteboardModuleID + "."+ aVariableName;			
		}
		return outputString;
	}

	/**
	 * Uses only LHS names, the variables the machine writes, unlike the whiteboard forms.
	 */
	public String genericWriteNewType5ParametersEffectorVariables(StateMachine aMachine){
		String outputString = "";
		LinkedList<String> theUsedVariables = this.myGenericUsedVariables(aMachine, true);
		Collection<String> noDupsTheUsedVariables = new HashSet<String>(theUsedVariables);
		
		for(String aVariableName: noDupsTheUsedVariables) {
			outputString += ", " + aVariableName;			
		}
		return outputString;
	}

	
	public String genericWriteNewType5ActualParametersEffectorVariables(StateMachine aMachine, String effectorModuleID){
		String outputString = "";
		LinkedList<String> theUsedVariables = this.myGenericUsedVariables(aMachine, true);
		Collection<String> noDupsTheUsedVariables = new HashSet<String>(theUsedVariables);

		for(String aVariableName: noDupsTheUsedVariables) {
			outputString += ", " + effectorModuleID + "."+ aVariableName;			
		}
		return outputString;
	}
	
	/**
	 * Owned means the variable is written in exactly one turn and that turn is one of the
	 * machine's. Shared means it is written in several turns and at least one is the machine's. A
	 * variable in neither case is left out.
	 */
	public LHSVariablesOwnedAndShared findLHSvariablesTheLLFSMOwnsAndShares(StateMachine aMachine, Schedule theScheduleOfMachines) {
		//Create the object to classify the variables according to this main method's search
		LHSVariablesOwnedAndShared theVariablesClassified = new LHSVariablesOwnedAndShared();
		
		//For each variable written in some LHS, find whether:
		// - the variable's single turn coincides with a turn of the machine
		// - the variable's turns intersect with the turns of the machine
		LinkedList<Integer> theTurnsForMachine = theScheduleOfMachines.fromOriginalName(aMachine.getName());
		HashMap<String, LHSvariableInTurns> theTurnsOfVariablesWithLHS = whereAreVariablesInLHS(theScheduleOfMachines.theScheduleAsList);
		
		for(String aVariable:theTurnsOfVariablesWithLHS.keySet()) {
		
			//Compare the set of turns where this variable appears to the set of turns of the machine
		
			//Classification in the case of owned and shared
			LHSvariableInTurns theTurnsForTheVariable = theTurnsOfVariablesWithLHS.get(aVariable);
			HashSet<Integer> theVariablesTurns = theTurnsForTheVariable.getTheTurns();
			boolean doesVariableSingleTurnCoincideWithTurnsOfThisMachine = false;
			boolean doVariableTurnsIntersectWithTurnsOfThisMachine = false; 
			
			// A variable recorded with zero turns enters neither branch and is never classified.
			if(1 == theVariablesTurns.size()) {
				Integer theSingleTurn = theTurnsForTheVariable.singleTurn();
				//Search among the turns of the machine the single turn of the variable  
				doesVariableSingleTurnCoincideWithTurnsOfThisMachine = TextTranslator.theTurnForVariableMatchesTurnsForMachine(theSingleTurn, theTurnsForMachine);
			}
			else if(1 < theVariablesTurns.size()) {
				for(Integer aTurnWhereVariableAppears:theVariablesTurns) {
					// There is no break, so the remaining turns are still tested once the flag is
					// true.
					if(TextTranslator.theTurnForVariableMatchesTurnsForMachine(aTurnWhereVariableAppears, theTurnsForMachine)) {
						//Only a match is enough for shared
						doVariableTurnsIntersectWithTurnsOfThisMachine = true;
					}
				}	
			}						

			if(doesVariableSingleTurnCoincideWithTurnsOfThisMachine) {
				//Variable belongs to the machine because a single turn on which the variable appears coincides with a turn of the machine
				theVariablesClassified.addOwnedVariables(aVariable);
			}
			if(doVariableTurnsIntersectWithTurnsOfThisMachine) {
				//Variable is shared because one of its several turns coincides with a turn of the machine
				theVariablesClassified.addSharedVariables(aVariable);
			}

		}		
		
		return theVariablesClassified;
	}

	/**
	 * Scans the initial state and then every state in the list, keeping order and duplicates. With
	 * onlyLHS false, names in transition guards are appended too.
	 */
	public LinkedList<String> myGenericUsedVariables(StateMachine aMachine, Boolean onlyLHS) {
		LinkedList<String> theList = new LinkedList<String>();
		// A null initial state throws NullPointerException, since the state overload dereferences
		// its argument.
		theList.addAll(myGenericUsedVariables(aMachine.getInitialState(), onlyLHS));
		EList<State> theStates = aMachine.getStates();
		for(State aState: theStates) {
			theList.addAll(myGenericUsedVariables(aState, onlyLHS));
		}
		// A null onlyLHS throws here on unboxing.
		if(!onlyLHS) {
			//If we want also the RHS variables then search the variables in the expressions of transitions
			EList<Transition> theTransitionOfMachine = aMachine.getTransitions();
			for(Transition aTransition: theTransitionOfMachine) {
				theList.addAll(myGenericUsedVariablesforTransitionExpression(aTransition.getBooleanExpression()));
			}
			
		}
		return theList;
	}
	
	/**
	 * Scans entry, exit, then internal sections; absent sections are skipped.
	 */
	public LinkedList<String> myGenericUsedVariables(State aState, Boolean onlyLHS) {
		LinkedList<String> theList = new LinkedList<String>();
		if (null != aState.getOnEntry()) {
			theList.addAll(myGenericUsedVariables(aState.getOnEntry(), onlyLHS));
		}
		if (null != aState.getOnExit()) {
			theList.addAll(myGenericUsedVariables(aState.getOnExit(), onlyLHS));
		}
		if (null != aState.getInternal()) {
			theList.addAll(myGenericUsedVariables(aState.getInternal(), onlyLHS));
		}
		return theList;

	}

	public LinkedList<String> myGenericUsedVariables(Section theSection, Boolean onlyLHS) {
		LinkedList<String> theList = new LinkedList<String>();
		if (null != theSection) {
			EList<Statement> theStatments = theSection.getStatements();
			for (Statement aStatment : theStatments) {
				theList.addAll(myGenericUsedVariablesForStatement(aStatment, onlyLHS));
			}
		}
		return theList;
	}
	
	public abstract LinkedList<String> myGenericUsedVariablesForStatement(Statement aStatement, Boolean onlyLHS); 
	
	//Operations that give the RHS used variables
	abstract public LinkedList<String> myGenericUsedVariablesforTransitionExpression(BooleanExpression aBooleanExpression);
	
	abstract public Boolean isEmpty();

	abstract public String turnsOfVariablesAsString(Schedule theSchedule, String prefix) throws HandledException;
	
	/**
	 * Returns a comment line and the set of turns of every machine whose LHS writes the variable.
	 * With prefix "turn_", variable x and turns 3 and 5 the result is "\n\t-- turn_x\n, {3,5}",
	 * with the turns in HashSet order.
	 */
	public String turnsForVariable(String variableName, Schedule thebuiltScheduleForMachinesNoTimersYet, String prefix_for_turn_names) throws HandledException {
		String outputString = "";
		HashSet<Integer> theTurnsForVariable = new HashSet<Integer>();
		
		// Machines come from TextTranslator.myArrangement, which must be set before this call.
		EList<StateMachine> theListofStateMachines = TextTranslator.myArrangement.getStateMachine();
		for(StateMachine aMachine:theListofStateMachines) {
			LinkedList<String> theVariablesInLHSInMachine = this.myGenericUsedVariables(aMachine, true);
			if(theVariablesInLHSInMachine.contains(variableName)) {
			
				//Add the turns to the list of variables' turns
				LinkedList<Integer> turnsOfMachine = thebuiltScheduleForMachinesNoTimersYet.fromOriginalName(aMachine.getName());
				theTurnsForVariable.addAll(turnsOfMachine);
			}
		}
		
		// A variable that no machine writes is reported as a HandledException, not as an empty
		// set.
		if(theTurnsForVariable.isEmpty()) {
			//The variable doesn't appear at all in any machine, which is an error
			throw new HandledException();
		}
		
		outputString += "\n" + "\t-- " + prefix_for_turn_names + variableName + "\n";
		
		outputString += ", {";
		int turnCounter = 0;
		for(Integer aTurn:theTurnsForVariable) {
			outputString += String.valueOf(aTurn);
			// A comma follows every turn but the last.
			if( 1 + turnCounter < theTurnsForVariable.size())
			outputString += ",";
			turnCounter++;
		}
		outputString +="}";
		
		
		return outputString;
	}


}
