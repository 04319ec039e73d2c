package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.OutputLine;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The OutputLine of a loaded model; EMF keeps its features reflectively.
 */
public class OutputLineImpl extends MinimalEObjectImpl.Container implements OutputLine {

    @Override
    public String getTheLine() {
        return (String) eGet(eClass().getEStructuralFeature("theLine"));
    }
}
