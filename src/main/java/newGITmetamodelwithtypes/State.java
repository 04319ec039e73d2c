package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A state of a LLFSM with its OnEntry, OnExit and Internal sections.
 */
public interface State extends EObject {
    String getStateName();
    Section getOnEntry();
    Section getOnExit();
    Section getInternal();
}
