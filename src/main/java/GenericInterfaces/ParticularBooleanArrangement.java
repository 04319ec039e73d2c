/*
 * A boolean view of an arrangement: sensor and whiteboard requests return the model's boolean
 * sensor and whiteboard variables wrapped in ParticularListOfBooleanVariables.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.Arrangement;

public class ParticularBooleanArrangement extends GenericArrangement {
    
    public ParticularBooleanArrangement(Arrangement theArrangement) {
        super(theArrangement);
    }

    @Override
    public ParticularListOfBooleanVariables getSensorVariables() {
        ParticularListOfBooleanVariables theBooleanVariables
             = new ParticularListOfBooleanVariables(myLocalArragement.getBooleanSensorVariables());
        return theBooleanVariables;
    }
    
    @Override
    public ParticularListOfBooleanVariables getWhiteboardVariables() {
        ParticularListOfBooleanVariables theBooleanVariables
             = new ParticularListOfBooleanVariables(myLocalArragement.getBooleanWhiteboardVariables());
        return theBooleanVariables;
    }

}
