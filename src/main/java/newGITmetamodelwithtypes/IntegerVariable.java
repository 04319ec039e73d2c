package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * An integer variable, ranging from 0 to its upper bound.
 */
public interface IntegerVariable extends EObject {
    String getVariableID();
    IntegerConstantForDefinition getTheUpperBound();
}
