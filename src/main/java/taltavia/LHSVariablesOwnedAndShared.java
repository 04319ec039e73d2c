/*
 * Holds two lists of left-hand-side variable names for an LLFSM, one for owned and one for shared
 * variables, filled through the add methods. The lists keep insertion order and allow duplicates,
 * and the getters return the live lists, so any change a caller makes shows up here.
 */
package taltavia;

import java.util.LinkedList;

public class LHSVariablesOwnedAndShared {
	public LinkedList<String> getOwnedVariables() {
		return theLHSvariablesTheLLFSMOwns;
	}
	
	public LinkedList<String> getSharedVariables() {
		return theLHSvariablesTheLLFSMShares;
	}
	
	public LinkedList<String> theLHSvariablesTheLLFSMOwns;
	public LinkedList<String> theLHSvariablesTheLLFSMShares;
	
	public LHSVariablesOwnedAndShared(){
		theLHSvariablesTheLLFSMOwns = new LinkedList<String>();
		theLHSvariablesTheLLFSMShares = new LinkedList<String>();
	}
	
	public void addSharedVariables(String theVariableName){
		theLHSvariablesTheLLFSMShares.add(theVariableName);
	}
	
	public void addOwnedVariables(String theVariableName){
		theLHSvariablesTheLLFSMOwns.add(theVariableName);
	}
}
