/*
 * Backs the arrangement object of a loaded model without any Java fields: every getter asks
 * eClass() for the feature of a fixed name, reads it with eGet and casts the result. The EClass
 * comes from the factory's eSetClass call, so each name here must exist, spelt the same, on that
 * EClass.
 */
package newGITmetamodelwithtypes.impl;

import newGITmetamodelwithtypes.Arrangement;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfGlobalIntegerConstants;
import newGITmetamodelwithtypes.ListOfLocalIntegerMacros;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.StateMachine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The Arrangement of a loaded model; EMF keeps its features reflectively.
 */
public class ArrangementImpl extends MinimalEObjectImpl.Container implements Arrangement {

    @Override
    public String getArrangementName() {
        return (String) eGet(eClass().getEStructuralFeature("arrangementName"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public EList<StateMachine> getStateMachine() {
        // The cast is unchecked because eGet returns Object and generics are erased; a list
        // holding another element type would fail only when an element is read as StateMachine.
        return (EList<StateMachine>) eGet(eClass().getEStructuralFeature("stateMachine"));
    }

    @Override
    public ListOfVariables getSensorVariables() {
        // Sensor, whiteboard and effector variables sit in separate list objects, and the Boolean
        // ones in three more, so code gathering every arrangement variable has to visit six
        // getters.
        return (ListOfVariables) eGet(eClass().getEStructuralFeature("sensorVariables"));
    }

    @Override
    public ListOfVariables getWhiteboardVariables() {
        return (ListOfVariables) eGet(eClass().getEStructuralFeature("whiteboardVariables"));
    }

    @Override
    public ListOfVariables getEffectorVariables() {
        return (ListOfVariables) eGet(eClass().getEStructuralFeature("effectorVariables"));
    }

    @Override
    public ListOfBooleanVariables getBooleanSensorVariables() {
        return (ListOfBooleanVariables) eGet(eClass().getEStructuralFeature("booleanSensorVariables"));
    }

    @Override
    public ListOfBooleanVariables getBooleanWhiteboardVariables() {
        return (ListOfBooleanVariables) eGet(eClass().getEStructuralFeature("booleanWhiteboardVariables"));
    }

    @Override
    public ListOfBooleanVariables getBooleanEffectorVariables() {
        return (ListOfBooleanVariables) eGet(eClass().getEStructuralFeature("booleanEffectorVariables"));
    }

    @Override
    public ListOfGlobalIntegerConstants getIntegerConstantDefinitions() {
        return (ListOfGlobalIntegerConstants) eGet(eClass().getEStructuralFeature("integerConstantDefinitions"));
    }

    @Override
    public ListOfLocalIntegerMacros getLocalIntegerMacroDefinitions() {
        // Returns one container object, which itself holds a single macro definition rather than a
        // list.
        return (ListOfLocalIntegerMacros) eGet(eClass().getEStructuralFeature("localIntegerMacroDefinitions"));
    }
}
