/*
 * Creates model objects by reflection, mapping each EClass to the class in this package named
 * after it with Impl appended.
 */
package newGITmetamodelwithtypes.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates, for each EClass of the package, its implementation &lt;name&gt;Impl of this folder.
 */
public class NewGITmetamodelwithtypesFactoryImpl extends EFactoryImpl {

    @Override
    public EObject create(EClass eClass) {
        try {
            // For example the EClass State resolves to newGITmetamodelwithtypes.impl.StateImpl,
            // which needs a no-argument constructor.
            InternalEObject anObject = (InternalEObject) Class.forName(getClass().getPackageName() + "." + eClass.getName() + "Impl")
                    .getDeclaredConstructor().newInstance();
            // The getters look features up on eClass(), so the object must carry this EClass
            // before use.
            anObject.eSetClass(eClass);
            return anObject;
        } catch (ReflectiveOperationException ex) {
            // Any reflective failure, such as a missing class or constructor, becomes an
            // IllegalArgumentException.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", ex);
        }
    }
}
