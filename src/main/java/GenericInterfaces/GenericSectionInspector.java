/*
 * Static helpers that scan a section's statements. One collects the names each statement reads
 * from a given list, and the other tests whether any statement assigns a given variable. Both
 * delegate each statement to GenericStatementInspector.
 */
package GenericInterfaces;

import java.util.LinkedList;

import newGITmetamodelwithtypes.Section;
import newGITmetamodelwithtypes.Statement;

import org.eclipse.emf.common.util.EList;

public abstract class GenericSectionInspector {
    
    static public LinkedList<String> listGenericVariablesThatSectionReads(Section aSection, GenericListOfVaribales theVariables) {
        LinkedList<String> theList = new LinkedList<String>();
        EList<Statement> theStatements = aSection.getStatements();
        // A null statement list yields an empty list instead of failing.
        if (null != theStatements) {
            for (Statement aStatement : theStatements) {
                theList.addAll(GenericStatementInspector.listGenericVariableOnRHSofStatement(aStatement, theVariables));
            }
        }
        return theList;
    }
    
    static public Boolean sectionHasGenericVariableInLHS(Section aSection, GenericVariable aVariable) {
        if (null == aSection) {
            // A null section prints this message to standard error and answers false.
            System.err.println("Should return false");
            return false;
        }
        if (null == aSection.getStatements())
            return false;
        EList<Statement> theStatements = aSection.getStatements();
        Boolean found = false;
        for (Statement aStatement : theStatements) {
            // Once found is true, the || skips the statement check, but the loop still runs to the
            // last statement.
            found = found || GenericStatementInspector.statementHasGenericVariableInLHS(aStatement, aVariable);
        }
        return found;
    }

}
