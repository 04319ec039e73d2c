package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.Section;
import newGITmetamodelwithtypes.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The Section of a loaded model; EMF keeps its features reflectively.
 */
public class SectionImpl extends MinimalEObjectImpl.Container implements Section {

    @SuppressWarnings("unchecked")
    @Override
    public EList<Statement> getStatements() {
        return (EList<Statement>) eGet(eClass().getEStructuralFeature("statements"));
    }
}
