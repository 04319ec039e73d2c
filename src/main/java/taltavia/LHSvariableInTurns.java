/*
 * Records a variable name, whether it is WHITEBOARD or EFFECTOT, and the set of scheduler turns
 * whose machines have it on the left-hand side; singleTurn reports that turn when exactly one is
 * recorded.
 */
package taltavia;

import java.util.HashSet;

public class LHSvariableInTurns {

	public static enum LHS_VARIAVLE_TYPE_ACROSS_LLFSMS {
		WHITEBOARD,EFFECTOT		
	} 
	
	/*needs be a recordd*/
	private final String variableName;
	
	/**
	 * Adding the same turn twice keeps a single entry, so size counts distinct turns.
	 */
	private final HashSet<Integer> turnsOfMachinesThatHaveItInLHS;//it uses set to avoid repetition
	private final LHS_VARIAVLE_TYPE_ACROSS_LLFSMS theType;
	
	public LHSvariableInTurns(String theVariableName,LHS_VARIAVLE_TYPE_ACROSS_LLFSMS aType) {
		variableName = theVariableName;
		theType = aType;
		turnsOfMachinesThatHaveItInLHS = new HashSet<Integer>();
	}

	public void addTurn(Integer aScheduledTurn) {
		turnsOfMachinesThatHaveItInLHS.add(aScheduledTurn);
	}
	
	public String getTheVariable() {
		return variableName;
	}
	
	public HashSet<Integer> getTheTurns() {
		return turnsOfMachinesThatHaveItInLHS;
	}
	
	/* the only turn if there is exactly one, otherwise -1 */
	public Integer singleTurn() {	
		// -1 marks "not exactly one turn": turns {2} give 2, while {} or {1,3} give -1; the loop
		// runs once, only when the set holds a single element.
		Integer theSingleTurn = -1;
	    if(1==turnsOfMachinesThatHaveItInLHS.size()) {
	    	for(Integer seekingSingleTurn:turnsOfMachinesThatHaveItInLHS) {
	    		theSingleTurn=seekingSingleTurn;
	    	}
	    }
		return theSingleTurn;
	
	}
	
}
