/*
 * An integer view of an arrangement: sensor and whiteboard requests return the model's plain
 * sensor and whiteboard lists wrapped in ParticularListOfIntegerVariables.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.Arrangement;

public class ParticularIntegerArrangement extends GenericArrangement {
    
    public ParticularIntegerArrangement(Arrangement theArrangement) {
        super(theArrangement);
    }

    @Override
    public ParticularListOfIntegerVariables getSensorVariables() {
        // A new wrapper is built on every call rather than cached.
        ParticularListOfIntegerVariables theIntegerVariables
             = new ParticularListOfIntegerVariables(myLocalArragement.getSensorVariables());
        return theIntegerVariables;
    }

    @Override
    public ParticularListOfIntegerVariables getWhiteboardVariables() {
        ParticularListOfIntegerVariables theIntegerVariables
             = new ParticularListOfIntegerVariables(myLocalArragement.getWhiteboardVariables());
        return theIntegerVariables;
    }

}
