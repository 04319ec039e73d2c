/*
 * Inspects the statement list of one section to decide whether it has any assignment, uses the MY
 * TURN macro on a right-hand side, or assigns a given integer or boolean variable on its left-hand
 * side. A null statement list is treated as empty, and per-assignment checks are handed to the
 * assignment inspectors.
 */
package taltavia;

import newGITmetamodelwithtypes.AssignmentBooleanLHS;
import newGITmetamodelwithtypes.AssignmentIntegerLHS;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.Section;
import newGITmetamodelwithtypes.Statement;

import org.eclipse.emf.common.util.EList;

public class SectionInspector {
	
	//
	//
	// General structure
	//
	//
	
	public static Boolean noAssigmentOnSection(Section aSection) {
		
		// A section without a statement list has no assignments, so true.
		if(null == aSection.getStatements()) {  
			return true;
		}
		
		EList<Statement> theStatements = aSection.getStatements();

		for(Statement aStatement:theStatements) {
			
			// Either assignment kind makes the section non-empty of assignments; other statement
			// kinds are skipped.
			if (aStatement instanceof AssignmentIntegerLHS) {
				return false;
			}
			
			if (aStatement instanceof AssignmentBooleanLHS) {
				return false;
			}
		}
		
		return true;
	}
	
	//
	// Search the MACRO: MY TURN in RHS of expressions
	//
	public static Boolean sectionHasMacroMyTurnInRHSofExpression(Section aSection) {
		
		if(null == aSection.getStatements()) {  
			return false;
		}
		
		EList<Statement> theStatements = aSection.getStatements();
		Boolean found = false;

		for(Statement aStatement:theStatements) {
			// Only integer assignments are checked for the macro; boolean assignments never set
			// found.
			if(aStatement instanceof AssignmentIntegerLHS) {
					// Once found is true, the short-circuit OR skips the inspector call for the
					// remaining statements.
					found = found || AssignmentIntegerLHSInspector.statementHasMacroMyTurnInRHSofExpression((AssignmentIntegerLHS)aStatement);
			}		
		}
		
		return found;
	}	
	
	//
	// Inspection for atomic statements
	//
	
	public static Boolean sectionHasIntegerVariableInLHS(Section aSection, IntegerVariable aVariable)  
	{		
		if(null == aSection.getStatements()) 
		{  
			return false;
		}
		
		EList<Statement> theStatements = aSection.getStatements();
		Boolean found = false;

		for(Statement aStatement:theStatements) 
		{			
			// A statement is passed on only when both its model class name and its Java type are
			// integer assignment.
			if(aStatement.eClass().getInstanceClassName().equals("newGITmetamodelwithtypes.AssignmentIntegerLHS"))
			{
				if (aStatement instanceof AssignmentIntegerLHS) 
				{
					found = found || AssignmentIntegerLHSInspector.statementHasIntegerVariableInLHS((AssignmentIntegerLHS)aStatement, aVariable);
				}
			}
		}
		
		return found;
		
	}

	public static Boolean sectionHasBooleanVariableInLHS(Section aSection, BooleanVariable aVariable) {		
		if(null == aSection.getStatements()) {  
			return false;
		}
		
		EList<Statement> theStatements = aSection.getStatements();
		Boolean found = false;
		for(Statement aStatement:theStatements) {
			
			// Same double filter as the integer case, for boolean assignments.
			if(aStatement.eClass().getInstanceClassName().equals("newGITmetamodelwithtypes.AssignmentBooleanLHS"))
			{
				if (aStatement instanceof AssignmentBooleanLHS) 
				{
					found = found || AssignmentBooleanLHSInspector.statementHasBooleanVariableInLHS((AssignmentBooleanLHS)aStatement, aVariable);
				}
			}
		}
		
		return found;		
	}	
}
