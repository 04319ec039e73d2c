/*
 * Wraps a model boolean variable as a NUSMV_BOOLEAN GenericVariable and takes its name from the
 * variable ID. It treats the variable as local to a machine when that ID appears among the
 * machine's boolean local variables.
 */
package GenericInterfaces;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;

public class ParticularBooleanVariable extends GenericVariable {
    
    BooleanVariable myCopyOfBooleanVariable;
    public ParticularBooleanVariable( BooleanVariable aBooleanVariable) {
        super();
        theVariableType = GenericNusmvTranslator.TheType.NUSMV_BOOLEAN;
        myCopyOfBooleanVariable = aBooleanVariable;
    }

    @Override
    String myVariableName() {
        return myCopyOfBooleanVariable.getVariableID();
    }

    @Override
    Boolean stateMachineGenericVariableIsLocal(StateMachine aMachine) {
        // Scans every local variable even after a match, and a machine with no local list gives
        // false. For example, locals {a, b} and ID b give true.
        Boolean found = false;
        ListOfBooleanVariables theLocalVariables = aMachine.getBooleanLocalVariables();
        if (null == theLocalVariables) {
            return found;
        }
        EList<BooleanVariable> listLocalBooleanVariables = theLocalVariables.getVariables();
        for (BooleanVariable theTestVariable : listLocalBooleanVariables) {
            if (theTestVariable.getVariableID().equals(myCopyOfBooleanVariable.getVariableID())) {
                found = true;
            }
        }
        return found;
    }
    
}
