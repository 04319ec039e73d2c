package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * An integer-valued expression.
 */
public interface ArithmeticExpression extends EObject {
}
