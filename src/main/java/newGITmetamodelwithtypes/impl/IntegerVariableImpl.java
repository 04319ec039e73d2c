/*
 * Backs an integer variable: its ID and its upper bound, such as a literal or a predefined
 * constant, are read with eGet by feature name.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.IntegerConstantForDefinition;
import newGITmetamodelwithtypes.IntegerVariable;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The IntegerVariable of a loaded model; EMF keeps its features reflectively.
 */
public class IntegerVariableImpl extends MinimalEObjectImpl.Container implements IntegerVariable {

    @Override
    public String getVariableID() {
        return (String) eGet(eClass().getEStructuralFeature("variableID"));
    }

    @Override
    public IntegerConstantForDefinition getTheUpperBound() {
        // The bound is an expression object, not an int, so the caller has to resolve its value.
        return (IntegerConstantForDefinition) eGet(eClass().getEStructuralFeature("theUpperBound"));
    }
}
