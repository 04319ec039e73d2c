/*
 * An abstract variable that subclasses tie to a name and a NuSMV type. It decides whether an
 * assignment statement writes this variable, and leaves the locality test to subclasses.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.StateMachine;
import newGITmetamodelwithtypes.Statement;

public abstract  class GenericVariable {

    /**
     * Set by subclass constructors. If it were left null, neither type check would fire and both
     * assignment kinds would be compared by name alone.
     */
    GenericNusmvTranslator.TheType theVariableType;

    abstract Boolean stateMachineGenericVariableIsLocal(StateMachine aMachine);
    
    /**
     * A statement matches only when its assignment kind agrees with the type and its target ID
     * equals the name. For example, an AssignmentIntegerLHS to x tested against a boolean x gives
     * false; other statement kinds never match.
     */
    Boolean matchesStatmentLHS(Statement aStatement){
        if (aStatement instanceof AssignmentBooleanLHS) {
            AssignmentBooleanLHS theBooleanAssignment = (AssignmentBooleanLHS)aStatement;
            if (this.myVariableType() == GenericNusmvTranslator.TheType.NUSMV_INTEGER)
                return false;
            return (theBooleanAssignment.getVariable().getVariableID().equals(this.myVariableName()));
        }
        else if (aStatement instanceof AssignmentIntegerLHS) {
            AssignmentIntegerLHS theIntegerAssignment = (AssignmentIntegerLHS)aStatement;
            if (this.myVariableType() == GenericNusmvTranslator.TheType.NUSMV_BOOLEAN)
                return false;
            return (theIntegerAssignment.getVariable().getVariableID().equals(this.myVariableName()));
        }
        return false;
        
    }
   abstract String myVariableName();
   GenericNusmvTranslator.TheType myVariableType(){
       return theVariableType;
   }
   
}
