/*
 * Finds the machines of an arrangement that assign a given variable without declaring it locally,
 * by asking GenericMachineInspector about each machine.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;

public class GenericTextTranslator {
    
    protected Arrangement myLocalArragement;
    
    protected GenericMachineInspector myMachineInspector;
    
    GenericTextTranslator(Arrangement theArrangement) {
        myLocalArragement = theArrangement;
    }

    /**
     * Names keep the arrangement's machine order, and a null machine list gives an empty result.
     * For example, if A assigns v but declares it locally and B assigns v without declaring it,
     * the result is [B].
     */
    public LinkedList<String> theNamesOfMachinesThatHaveGenericVariableInLHSandNotLocal(GenericVariable aVariable) {
        LinkedList<String> theListofMachines = new LinkedList<String>();
        EList<StateMachine> theMachines = myLocalArragement.getStateMachine();
        if (null != theMachines) {
            for (StateMachine aMachine: theMachines) {
                if (GenericMachineInspector.stateMachineHasGenericVariableInLHS(aMachine,aVariable) && !GenericMachineInspector.stateMachineGenericVariableIsLocal(aMachine, aVariable) ) {
                    theListofMachines.add(aMachine.getName());
                }
            }        
        }
        return theListofMachines;
    }
}
