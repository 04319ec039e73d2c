package newGITmetamodelwithtypes;

import newGITmetamodelwithtypes.impl.NewGITmetamodelwithtypesPackageImpl;

import org.eclipse.emf.ecore.EPackage;

/**
 * The metamodel of arrangements of LLFSMs. Touching eINSTANCE registers it under its nsURI,
 * so that XMI files of arrangements load as the classes of this package.
 */
public interface NewGITmetamodelwithtypesPackage extends EPackage {

    String eNS_URI = "http://www.example.org/newGITmetamodelwithtypes";

    NewGITmetamodelwithtypesPackage eINSTANCE = NewGITmetamodelwithtypesPackageImpl.init();
}
