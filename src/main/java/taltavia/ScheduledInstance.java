package taltavia;

import newGITmetamodelwithtypes.StateMachine;

public class ScheduledInstance {

	// An instance of a state machine in the schedule, for the execution of the set of LSFMs
	// It has a turn, within the set, by which it must be executed
	// and the type, its name and flag to specify if is a timer instance or not
	
	private Integer turn;
	private String instanceName;
	private StateMachine machineThatOriginatesThisInstance;
	private Boolean isTimer;
	
	/**
	 * No argument is checked, so a null machine surfaces later in getNameOfOriginalMachine.
	 */
	public  ScheduledInstance(Integer theTurn, String theName, StateMachine theMachineThatComesFrom, boolean isThisInstanceATimer) {				
		this.turn = theTurn;
		// the name: e.g., Alarm or TimerAlarm
		this.instanceName = theName;
		// pointer to the type it is derived from
		this.machineThatOriginatesThisInstance = theMachineThatComesFrom;
		// Kind of Instance
		this.isTimer = isThisInstanceATimer;
	}	
	
	
	//GET
	public String getNameOfOriginalMachine() {
		// Read from the machine at call time, not captured when the instance was built.
		return this.machineThatOriginatesThisInstance.getName();
	}

	public String getNameOfInstance() {
		return this.instanceName;
	}	
	public Integer getTheTurn() {
		return this.turn;
	}
}
