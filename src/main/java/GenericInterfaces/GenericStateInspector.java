/*
 * Combines the entry, exit and internal sections of a state, in that order. It either collects the
 * names they read or asks whether any of them assigns a variable. Null sections are skipped, and
 * each non-null section goes to GenericSectionInspector.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.State;

public class GenericStateInspector {
    
    static public LinkedList<String> listGenericVariablesThatStateReads(State aState, GenericListOfVaribales theVariables) {
        
        LinkedList<String> theList = new LinkedList<String>();
        
        // No duplicates are removed here, so a name read in both entry and exit appears twice.
        if (null != aState.getOnEntry()) 
            theList.addAll(GenericSectionInspector.listGenericVariablesThatSectionReads(aState.getOnEntry(), theVariables));
        if (null != aState.getOnExit())
            theList.addAll(GenericSectionInspector.listGenericVariablesThatSectionReads(aState.getOnExit(), theVariables));
        if (null != aState.getInternal())
            theList.addAll(GenericSectionInspector.listGenericVariablesThatSectionReads(aState.getInternal(), theVariables));
        return theList;
        
    }
    static public Boolean stateHasGenericVariableInLHS(State aState, GenericVariable aVariable) {
         // Short-circuit order: exit is checked only if entry does not assign the variable, and
         // internal only if neither does.
         return 
            ((null != aState.getOnEntry()) && GenericSectionInspector.sectionHasGenericVariableInLHS(aState.getOnEntry(), aVariable)) 
            ||
            ((null != aState.getOnExit()) && GenericSectionInspector.sectionHasGenericVariableInLHS(aState.getOnExit(), aVariable)) 
            ||
            ((null != aState.getInternal()) && GenericSectionInspector.sectionHasGenericVariableInLHS(aState.getInternal(), aVariable));

    }
}
