/*
 * Abstract holder of an Arrangement whose subclasses supply its sensor and whiteboard variable
 * lists.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.Arrangement;

public abstract class GenericArrangement {

	public Arrangement myLocalArragement;
	
	GenericArrangement(Arrangement theArrangement) {
		myLocalArragement = theArrangement;
	}
	
	public abstract GenericListOfVaribales getSensorVariables();

	public abstract GenericListOfVaribales getWhiteboardVariables();
	
}
