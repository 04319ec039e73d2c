/*
 * Builds the fixed execution order of machine instances from the machines in
 * TextTranslator.myArrangement, which must be set before construction. Each instance gets a
 * consecutive turn from 0, and the lookups search that list by instance name or by originating
 * machine name.
 */
package taltavia;

import java.util.LinkedList;

import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;

public class Schedule {

	/**
	 * Holds instances in turn order; position in the list equals the turn number.
	 */
	public LinkedList<ScheduledInstance> theScheduleAsList = new LinkedList<ScheduledInstance>();
	
	public Schedule(){
		int turnCounter = 0;
		EList<StateMachine> theMachines = TextTranslator.myArrangement.getStateMachine();
		if( null != theMachines) 
		{
			for(StateMachine aMachine:theMachines) 
			{
				// Machines with more than one copy get one instance per copy. Copies of 0 or 1
				// fall to the single plain-named instance.
				if(aMachine.getCopies()>1)
				{
					for(int instance = 0;instance<aMachine.getCopies();instance++)
					{				
						// Copy names append the indicator and a 0-based index. Example: machine A
						// (1 copy) then B (2 copies) gives A turn 0, B+indicator+0 turn 1, and
						// B+indicator+1 turn 2.
						ScheduledInstance aInstancePerCopy = new ScheduledInstance(turnCounter, aMachine.getName()+TextTranslator.INSTANCE_INDICATOR+instance, aMachine, false);
						theScheduleAsList.addLast(aInstancePerCopy);
						turnCounter++;
					}
				}
				else
				{
					ScheduledInstance simpleNoCopiesInstance = new ScheduledInstance(turnCounter, aMachine.getName(), aMachine, false);
					theScheduleAsList.addLast(simpleNoCopiesInstance);
					turnCounter++;
				}
			}			
		}
		
	}
	
	/**
	 * Returns the first instance whose name matches exactly, or null.
	 */
	public ScheduledInstance fromInstanceName(String instanceName) {
		if(null != theScheduleAsList) {
			for (ScheduledInstance aLFSMmoduleInstance : theScheduleAsList) {
				if(aLFSMmoduleInstance.getNameOfInstance().equals(instanceName)){
					return aLFSMmoduleInstance;
				}
			}
		}
		return null;
	}
	
	/**
	 * Collects the turns of every instance built from the named machine, in schedule order; the
	 * result is empty when none match.
	 */
	public LinkedList<Integer> fromOriginalName(String machineName) {
		LinkedList<Integer> theTurns = new LinkedList<Integer>();
		
		if(null != theScheduleAsList) {
			for (ScheduledInstance aLFSMmoduleInstance : theScheduleAsList) {
				if(aLFSMmoduleInstance.getNameOfOriginalMachine().equals(machineName)){
					theTurns.addLast(aLFSMmoduleInstance.getTheTurn());
				}
			}
		}
		return theTurns;
	}	
}
