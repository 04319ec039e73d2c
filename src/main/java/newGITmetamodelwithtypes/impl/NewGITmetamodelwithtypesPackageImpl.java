package newGITmetamodelwithtypes.impl;

import java.io.IOException;
import java.net.URL;

import newGITmetamodelwithtypes.NewGITmetamodelwithtypesPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * The package, loaded from the Ecore model that ships in the jar.
 */
public class NewGITmetamodelwithtypesPackageImpl extends EPackageImpl implements NewGITmetamodelwithtypesPackage {

    private static final String PATH_TO_ECORE_MODEL = "/model/newGITmetamodelwithtypes.ecore";

    private NewGITmetamodelwithtypesPackageImpl() {
        super(eNS_URI, new NewGITmetamodelwithtypesFactoryImpl()); // this registers the package under its nsURI
    }

    /**
     * Creates the package from the Ecore model; each EClass gets the interface of its name as instance class.
     *
     * @return the registered package
     */
    public static NewGITmetamodelwithtypesPackage init() {
        NewGITmetamodelwithtypesPackageImpl thePackage = new NewGITmetamodelwithtypesPackageImpl();
        URL theEcoreModel = NewGITmetamodelwithtypesPackageImpl.class.getResource(PATH_TO_ECORE_MODEL);
        Resource resource = new EcoreResourceFactoryImpl().createResource(URI.createURI(theEcoreModel.toString()));
        try {
            resource.load(null);
        } catch (IOException ex) {
            throw new WrappedException(ex);
        }
        thePackage.initializeFromLoadedEPackage(thePackage, (EPackage) resource.getContents().get(0));
        thePackage.createResource(eNS_URI);
        thePackage.fixEClassifiers();
        thePackage.freeze();
        return thePackage;
    }
}
