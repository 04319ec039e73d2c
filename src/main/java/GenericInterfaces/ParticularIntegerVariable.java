/*
 * Wraps one model integer variable for the generic NuSMV translator. It reports the variable's ID
 * as its name, renders its upper bound as text, and tells whether a given state machine declares a
 * variable with the same ID locally.
 */
package GenericInterfaces;

import taltavia.HandledException;

import newGITmetamodelwithtypes.IntegerConstant;
import newGITmetamodelwithtypes.IntegerConstantForDefinition;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.PredefinedIntegerConstant;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;

public class ParticularIntegerVariable extends GenericVariable {

    IntegerVariable myCopyOfIntegerVariables;

    /**
     * Keeps the given model object by reference, so later edits to it are seen here, and marks the
     * inherited type as NuSMV integer.
     */
    public ParticularIntegerVariable(IntegerVariable anIntegerVariables) {
        theVariableType = GenericNusmvTranslator.TheType.NUSMV_INTEGER;
        myCopyOfIntegerVariables = anIntegerVariables;
    }

    public IntegerVariable getIntegerVariable() {
        return myCopyOfIntegerVariables;
    }

    /**
     * A literal IntegerConstant of 7 yields "7"; a PredefinedIntegerConstant yields the identifier
     * of the constant it lists. Any other bound, including a null one since instanceof is false
     * for null, throws HandledException.
     */
    public String upperBoundForIntegerVairableIsInetgerOrGlobalConstant() throws HandledException {

        IntegerConstantForDefinition aConstantDefinition = myCopyOfIntegerVariables.getTheUpperBound();
        if (aConstantDefinition instanceof IntegerConstant) {
            IntegerConstant anIntegerConstant = (IntegerConstant) aConstantDefinition;
            return String.valueOf(anIntegerConstant.getAnIntegerValue());
        } else if (aConstantDefinition instanceof PredefinedIntegerConstant) {
            PredefinedIntegerConstant aGlobalConstant = (PredefinedIntegerConstant) aConstantDefinition;
            return aGlobalConstant.getListedIntegerConstant().getIdentifier();
        }
        throw new HandledException();
    }

    @Override
    String myVariableName() {
        return myCopyOfIntegerVariables.getVariableID();
    }

    @Override
    Boolean stateMachineGenericVariableIsLocal(StateMachine aMachine) {
        // Matching is by ID string only. A machine without a local list gives false, and the loop
        // keeps scanning after a hit without changing the result.
        Boolean found = false;
        ListOfVariables theLocalVariables = aMachine.getLocalVariables();
        if (null == theLocalVariables) {
            return found;
        }
        EList<IntegerVariable> listLocalIntegerVariables = theLocalVariables.getVariables();
        for (IntegerVariable theTestVariable : listLocalIntegerVariables) {
            if (theTestVariable.getVariableID().equals(myCopyOfIntegerVariables.getVariableID())) {
                found = true;
            }
        }
        return found;
    }
}
