/*
 * Static helpers that scan EMF variable lists by variable ID: they look up one integer variable's
 * upper bound, collect boolean variable names, map integer variable names to their bounds, and
 * test whether an integer variable's ID appears in a list. Bounds come back as strings from
 * ParticularIntegerVariable. A missing bound is thrown as HandledException by the single lookup,
 * but the map builder turns it into a logged SEVERE error and an exit with status 1.
 */
package taltavia;

import GenericInterfaces.ParticularIntegerVariable;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;

import org.eclipse.emf.common.util.EList;

public class ListOfVariablesInspector  {
	
	/*this method just goes through the list looking for the variable. then unbox the integer to get the upper bound the variable can take*/
	public static String upperBoundOfIntegerVariableInListOfVariables(ListOfVariables theListOfIntegerVariables,String theVariableID) throws HandledException {
		// Linear scan in which the first variable with a matching ID decides the result.
		EList<IntegerVariable> theIntegerWhiteboardVariables = theListOfIntegerVariables.getVariables();
		for (IntegerVariable aVariable : theIntegerWhiteboardVariables) {
			if(aVariable.getVariableID().equals(theVariableID)) {
				ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(aVariable);
				return genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant();
			}
		}
		// Reached when no ID matches, an empty list included.
		throw new HandledException();//never found in the list			
	}
	
	public static LinkedList<String> listOfNamesOfLocalBooleanVaribales(ListOfBooleanVariables theLocalBooleanVariables){
		LinkedList<String> theList= new LinkedList<String>();
		// A null list gives an empty result instead of an exception.
		if(null != theLocalBooleanVariables) {
			EList<BooleanVariable> aListOfLocalBooleanVariables = theLocalBooleanVariables.getVariables();
			for (BooleanVariable aVariable : aListOfLocalBooleanVariables) {
				theList.add(aVariable.getVariableID());
			}
		}
		return theList;
	}
	

/* maps each local integer variable to the upper bound it can take; exits if a bound cannot be determined */

	public static LinkedHashMap<String, String> listOfNamesOfLocalIntegerVaribales(ListOfVariables theLocalIntegerVariables){

		// Insertion order follows the model list; a repeated ID keeps its first position but takes
		// the later bound.
		LinkedHashMap<String, String> theVaribalesAndTheirBoud= new LinkedHashMap<String, String>();
		if(null != theLocalIntegerVariables) {
			EList<IntegerVariable> aListOfLocalIntegerVariables = theLocalIntegerVariables.getVariables();
			for (IntegerVariable aVariable : aListOfLocalIntegerVariables) {
				try {
					ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(aVariable);
					theVaribalesAndTheirBoud.put(aVariable.getVariableID(),genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant());
					
				} catch (HandledException ex) {
					// The first variable whose bound cannot be found ends the program, and the
					// entries gathered so far are discarded.
					Logger.getLogger(ListOfVariablesInspector.class.getName()).log(Level.SEVERE, null, ex);
					System.exit(1);
				}
			}
		}

		return theVaribalesAndTheirBoud;
	}
	
	
	public static Boolean isVariableAmongListOfIntegerVariables(IntegerVariable aVariable,
			ListOfVariables theIntegerSensorVariables) {
			 
			// A null list, or one whose getVariables is null, yields false.
			if(null!=theIntegerSensorVariables && null != theIntegerSensorVariables.getVariables()) {
				EList<IntegerVariable> theListOfIntegerSensorVariable = theIntegerSensorVariables.getVariables();
				for (IntegerVariable anIntegerSensorVariable : theListOfIntegerSensorVariable) {
					// Membership is decided by equal ID strings, not by object identity, so a
					// different object with the same ID counts as present.
					if(anIntegerSensorVariable.getVariableID().equals(aVariable.getVariableID())) {
						return true;
					}
				}
				return false;
			}
				return false;
			
		}
}
