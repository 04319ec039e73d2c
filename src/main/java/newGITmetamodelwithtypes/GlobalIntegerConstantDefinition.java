package newGITmetamodelwithtypes;

import org.eclipse.emf.ecore.EObject;

/**
 * A named integer constant of the arrangement.
 */
public interface GlobalIntegerConstantDefinition extends EObject {
    String getIdentifier();
    int getAnIntegerValue();
}
