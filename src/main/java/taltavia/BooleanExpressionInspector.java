/*
 * Static helpers that walk a boolean condition tree by testing each node's type with instanceof
 * and recursing into the children of AND, OR and NOT nodes. Less-than and equality comparisons,
 * and the time bound held by each AFTER (TimeExpression) node, are handed to
 * ArithmeticExpressionInspector, so the two classes together cover a whole condition. Some methods
 * report whether, or which, integer and boolean variables a condition reads. Others detect AFTER
 * nodes and extract the bound of the single AFTER a condition may hold. The rest render the tree
 * as text in DOT, LISP-style prefix and IMP-style infix syntax; no state is kept between calls, so
 * they can be called in any order.
 */
package taltavia;

import java.util.LinkedList;

import newGITmetamodelwithtypes.AndExpression;
import newGITmetamodelwithtypes.BooleanConstant;
import newGITmetamodelwithtypes.BooleanExpression;
import newGITmetamodelwithtypes.BooleanVariable;
import newGITmetamodelwithtypes.BooleanVariableReference;
import newGITmetamodelwithtypes.EqualExpression;
import newGITmetamodelwithtypes.LessThanExpression;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.NotExpression;
import newGITmetamodelwithtypes.OrExpression;
import newGITmetamodelwithtypes.TimeExpression;

import org.eclipse.emf.common.util.EList;

/**
 * Has no fields; each method works only from its arguments and returns a fresh result, and node
 * types a method does not test for fall through to its default result.
 */
public class BooleanExpressionInspector {
	/**
	 * Returns true as soon as any variable reference is reached; the list argument is only
	 * forwarded during recursion and membership is not checked here, so a reference counts whether
	 * or not it is in the list.
	 */
	public static Boolean doesBooleanExpressionUseBooleanVariables(BooleanExpression aBooleanExpression,ListOfBooleanVariables theBooleaVariables) {
		if (aBooleanExpression instanceof BooleanVariableReference) {
			return true;
		}
		if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			// The time bound is searched by the arithmetic helper, which receives no variable
			// list.
			return ArithmeticExpressionInspector.doesArithmeticExpressionUseBooleanSensorVariables(theTemporalExpression.getTimeBound());
		}
		if (aBooleanExpression instanceof AndExpression) {
			AndExpression asAndExpression = (AndExpression) aBooleanExpression;
			// The || short-circuits, so the right subtree is only visited when the left one finds
			// nothing.
			return doesBooleanExpressionUseBooleanVariables(asAndExpression.getLeftExpression(),theBooleaVariables) || doesBooleanExpressionUseBooleanVariables(asAndExpression.getRightExpression(),theBooleaVariables);
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression asOrExpression = (OrExpression) aBooleanExpression;
			return doesBooleanExpressionUseBooleanVariables(asOrExpression.getLeftExpression(),theBooleaVariables) || doesBooleanExpressionUseBooleanVariables(asOrExpression.getRightExpression(),theBooleaVariables);
		}
		if (aBooleanExpression instanceof NotExpression) {
			NotExpression asNotExpression = (NotExpression) aBooleanExpression;
			return doesBooleanExpressionUseBooleanVariables(asNotExpression.getTheExpression(),theBooleaVariables);
		}
		// Constants, equality and less-than comparisons reach this point and report false, as do
		// any other node types.
		return false;
	}
	
	/**
	 * Mirrors the boolean-variable check, but here the comparison nodes matter, because both of
	 * their sides are arithmetic expressions that may read integer variables.
	 */
	public static Boolean doesBooleanExpressionUseIntegerVariables(BooleanExpression aBooleanExpression,ListOfVariables theIntegerSensorVariables) {
		if (aBooleanExpression instanceof BooleanVariableReference) {
			// A reference names a boolean variable, so on its own it can never read an integer
			// variable.
			return false;
		}
		if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			return ArithmeticExpressionInspector.doesArithmeticExpressionUseIntegerSensorVariables(theTemporalExpression.getTimeBound(),theIntegerSensorVariables);
		}
		if (aBooleanExpression instanceof LessThanExpression) {
			LessThanExpression asLessThanExpression = (LessThanExpression) aBooleanExpression;
			// True if either side of the comparison reads one of the given integer variables; the
			// left side is checked first and the right is skipped when the left already matches.
			return ArithmeticExpressionInspector.doesArithmeticExpressionUseIntegerSensorVariables(asLessThanExpression.getLeftExpression(),theIntegerSensorVariables) || ArithmeticExpressionInspector.doesArithmeticExpressionUseIntegerSensorVariables(asLessThanExpression.getRightExpression(),theIntegerSensorVariables);
		}
		if (aBooleanExpression instanceof EqualExpression) {
			EqualExpression asEqualExpression = (EqualExpression) aBooleanExpression;
			return ArithmeticExpressionInspector.doesArithmeticExpressionUseIntegerSensorVariables(asEqualExpression.getLeftExpression(),theIntegerSensorVariables) || ArithmeticExpressionInspector.doesArithmeticExpressionUseIntegerSensorVariables(asEqualExpression.getRightExpression(),theIntegerSensorVariables);
		}
		if (aBooleanExpression instanceof AndExpression) {
			AndExpression asAndExpression = (AndExpression) aBooleanExpression;
			return doesBooleanExpressionUseIntegerVariables(asAndExpression.getLeftExpression(),theIntegerSensorVariables) || doesBooleanExpressionUseIntegerVariables(asAndExpression.getRightExpression(),theIntegerSensorVariables);
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression asOrExpression = (OrExpression) aBooleanExpression;
			return doesBooleanExpressionUseIntegerVariables(asOrExpression.getLeftExpression(),theIntegerSensorVariables) || doesBooleanExpressionUseIntegerVariables(asOrExpression.getRightExpression(),theIntegerSensorVariables);
		}
		if (aBooleanExpression instanceof NotExpression) {
			NotExpression asNotExpression = (NotExpression) aBooleanExpression;
			return doesBooleanExpressionUseIntegerVariables(asNotExpression.getTheExpression(),theIntegerSensorVariables);
		}
		// Constants and any other node types read no integer variables.
		return false;
	}
	
	/**
	 * Collects integer variable names left to right with duplicates kept; for example AND(x < y, y
	 * == z) yields [x, y, y, z] if the arithmetic helper reports each name it meets once.
	 */
	public static LinkedList<String> listOfIntegerVariablesUSedByBooleanExpression(BooleanExpression aBooleanExpression,ListOfVariables theIntegerVariables) {
		LinkedList<String> theList = new LinkedList<String>();
		if (aBooleanExpression instanceof BooleanVariableReference) {
			// Returns the fresh empty list at once, since a boolean reference holds no arithmetic
			// part.
			return theList;
		}
		if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			theList.addAll(ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theTemporalExpression.getTimeBound(), theIntegerVariables));
		} else if (aBooleanExpression instanceof LessThanExpression) {
			LessThanExpression theLessThanExpression = (LessThanExpression) aBooleanExpression;
			// The left operand's names are appended before the right operand's, which fixes the
			// order of the result.
			theList.addAll(ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theLessThanExpression.getLeftExpression(), theIntegerVariables));
			theList.addAll(ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theLessThanExpression.getRightExpression(), theIntegerVariables));
		} else if (aBooleanExpression instanceof EqualExpression) {
			EqualExpression theEqualThanExpression = (EqualExpression) aBooleanExpression;
			theList.addAll(ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theEqualThanExpression.getLeftExpression(), theIntegerVariables));
			theList.addAll(ArithmeticExpressionInspector.listOfIntegerVariableUsedInArithmeticExpression(theEqualThanExpression.getRightExpression(), theIntegerVariables));
		} else if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression = (AndExpression) aBooleanExpression;
			theList.addAll(listOfIntegerVariablesUSedByBooleanExpression(theAndExpression.getLeftExpression(), theIntegerVariables));
			theList.addAll(listOfIntegerVariablesUSedByBooleanExpression(theAndExpression.getRightExpression(), theIntegerVariables));
		} else if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression) aBooleanExpression;
			theList.addAll(listOfIntegerVariablesUSedByBooleanExpression(theOrExpression.getLeftExpression(), theIntegerVariables));
			theList.addAll(listOfIntegerVariablesUSedByBooleanExpression(theOrExpression.getRightExpression(), theIntegerVariables));
		} else if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression = (NotExpression) aBooleanExpression;
			theList.addAll(listOfIntegerVariablesUSedByBooleanExpression(theNotExpression.getTheExpression(), theIntegerVariables));
		}
		// Constants and unmatched node types leave the list empty.
		return theList;
	}
	
	/**
	 * Gathers the IDs of boolean variables a condition reads, limited to those declared in the
	 * given list; comparison nodes are not inspected here, so they add nothing.
	 */
	public static LinkedList<String> listOfBooleanVariablesUSedByBooleanExpression(BooleanExpression aBooleanExpression,ListOfBooleanVariables theBooleaVariables) {
		LinkedList<String> theList = new LinkedList<String>();
		if (aBooleanExpression instanceof BooleanVariableReference) {
			BooleanVariableReference theVariableInExpression = (BooleanVariableReference) aBooleanExpression; 
			// With a null list no reference is matched, so the result for the whole tree holds
			// only what the time bounds contribute.
			if (null!= theBooleaVariables) {
				EList<BooleanVariable> theListOfAllBooleanSensorVariables = theBooleaVariables.getVariables();
				for (BooleanVariable testVariable: theListOfAllBooleanSensorVariables) {
					// IDs are compared with equals; the ID is added once per matching list entry,
					// so a variable declared twice appears twice, and a reference missing from the
					// list adds nothing.
					if (testVariable.getVariableID().equals(theVariableInExpression.getTheVariable().getVariableID())) {
						theList.add(theVariableInExpression.getTheVariable().getVariableID());
					}
				}
			}
		} else if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			// Boolean variables used inside an AFTER bound are found by the arithmetic helper
			// using the same list.
			theList.addAll(ArithmeticExpressionInspector.listOfBooleanSensorVariableUsedInArithmeticExpression(theTemporalExpression.getTimeBound(),theBooleaVariables));
		} else if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression =(AndExpression)aBooleanExpression;
			// Both subtrees are always visited and their results concatenated, so AND(x, x) yields
			// [x, x].
			theList.addAll(listOfBooleanVariablesUSedByBooleanExpression(theAndExpression.getLeftExpression(),theBooleaVariables));
			theList.addAll(listOfBooleanVariablesUSedByBooleanExpression(theAndExpression.getRightExpression(),theBooleaVariables));
		} else if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression =(OrExpression)aBooleanExpression;
			theList.addAll(listOfBooleanVariablesUSedByBooleanExpression(theOrExpression.getLeftExpression(),theBooleaVariables));
			theList.addAll(listOfBooleanVariablesUSedByBooleanExpression(theOrExpression.getRightExpression(),theBooleaVariables));
		} else if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression =(NotExpression)aBooleanExpression;
			theList.addAll(listOfBooleanVariablesUSedByBooleanExpression(theNotExpression.getTheExpression(),theBooleaVariables));
		}
		return theList;
	}
	
	/**
	 * Reports whether any AFTER node occurs in the tree, looking only through AND, OR and NOT;
	 * comparisons, constants and references answer false.
	 */
	public static Boolean expressionHasAfter(BooleanExpression aBooleanExpression) {
		if (aBooleanExpression instanceof TimeExpression) {
			return true;
		}
		if (aBooleanExpression instanceof AndExpression) {
				AndExpression theAndExpression = (AndExpression) aBooleanExpression;
				// The || short-circuits, so the right subtree is only searched when the left has
				// no AFTER.
				return expressionHasAfter(theAndExpression.getLeftExpression()) || expressionHasAfter(theAndExpression.getRightExpression());
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression) aBooleanExpression;
			return expressionHasAfter(theOrExpression.getLeftExpression()) || expressionHasAfter(theOrExpression.getRightExpression());
		}
		if (aBooleanExpression instanceof NotExpression) {
			return expressionHasAfter(((NotExpression) aBooleanExpression).getTheExpression());
		}
		return false;
	}
	// Finds the single AFTER in the expression and returns its time bound; exactly one AFTER must be present
	public static String getTheIntegerValueInAfterInBooleanConstant(BooleanExpression aBooleanExpression, boolean nameNotMax) throws HandledException {
		String value = "";
		if (aBooleanExpression instanceof TimeExpression) {
			TimeExpression theAfter = (TimeExpression)aBooleanExpression;
			// The string returned is whatever the arithmetic helper builds from the bound; this
			// method does not parse or change it.
			value = ArithmeticExpressionInspector.getTheIntegerValueInAfterInIntegerConstant(theAfter.getTimeBound(),nameNotMax);
		} else {
			// Constants, variables, references and equality comparisons cannot contain an AFTER,
			// so reaching one means the search went down a branch that has no AFTER.
			if (aBooleanExpression instanceof BooleanConstant) {
				System.err.println("ERROR: Should not be seeking bound of AFTER expression on a constant");
				throw new HandledException();
			}
			if (aBooleanExpression instanceof BooleanVariable) {
				System.err.println("ERROR: Should not be seeking bound of AFTER expression on a variable");
				throw new HandledException();
			}
			if (aBooleanExpression instanceof EqualExpression) {
				System.err.println("ERROR: Should not be seeking bound of AFTER expression on EQUALS");
				throw new HandledException();
			}
			if (aBooleanExpression instanceof BooleanVariableReference) {
				System.err.println("ERROR: Should not be seeking bound of AFTER expression on a variable");
				throw new HandledException();
			}
			if (aBooleanExpression instanceof AndExpression) {
				AndExpression theAndExpression = (AndExpression) aBooleanExpression;
				BooleanExpression theLeftSide = theAndExpression.getLeftExpression();
				BooleanExpression theRightSide = theAndExpression.getRightExpression();
				// With an AFTER on each side the bound would be ambiguous, so the expression is
				// rejected rather than picking one side.
				if (expressionHasAfter(theLeftSide) && expressionHasAfter(theRightSide) ) {
					System.err.println("ERROR: Subexpression of AND both have AFTER");
					throw new HandledException();
				}
				if (!expressionHasAfter(theLeftSide) && !expressionHasAfter(theRightSide)) {
					System.err.println("ERROR: Neither subexpression of AND has AFTER");
					throw new HandledException();
				}
				// Exactly one side has an AFTER here; for example in OR(y, NOT(AFTER t)) the
				// search follows the right side, passes through the NOT and reaches the AFTER
				// holding t.
				if (expressionHasAfter(theLeftSide)) {
					return getTheIntegerValueInAfterInBooleanConstant(theLeftSide,nameNotMax);
				}
				if (expressionHasAfter(theRightSide)) {
					return getTheIntegerValueInAfterInBooleanConstant(theRightSide,nameNotMax);
				}
				System.err.println("ERROR: cannot recover from analysis of AFTER");
				throw new HandledException();

			}
			// Handled with the same rules as AND: exactly one side must contain an AFTER.
			if (aBooleanExpression instanceof OrExpression) {
				OrExpression theOrExpression = (OrExpression) aBooleanExpression;
				BooleanExpression theLeftSide = theOrExpression.getLeftExpression();
				BooleanExpression theRightSide = theOrExpression.getRightExpression();
				if (expressionHasAfter(theLeftSide) && expressionHasAfter(theRightSide) ) {
					System.err.println("ERROR: Subexpression of AND both have AFTER");
					throw new HandledException();
				}
				if (!expressionHasAfter(theLeftSide) && !expressionHasAfter(theRightSide)) {
					System.err.println("ERROR: Neither subexpression of AND has AFTER");
					throw new HandledException();
				}
				if (expressionHasAfter(theLeftSide)) {
					return getTheIntegerValueInAfterInBooleanConstant(theLeftSide,nameNotMax);
				}
				if (expressionHasAfter(theRightSide)) {
					return getTheIntegerValueInAfterInBooleanConstant(theRightSide,nameNotMax);
				}
				System.err.println("ERROR: cannot recover from analysis of AFTER");
				throw new HandledException();
			}
			// NOT adds no choice, so its only child must hold the AFTER and the search continues
			// into it.
			if (aBooleanExpression instanceof NotExpression) {
				NotExpression theNotExpression = (NotExpression) aBooleanExpression;
				BooleanExpression thesubExpression = theNotExpression.getTheExpression();
				if (!expressionHasAfter(thesubExpression)) {
					System.err.println("ERROR: Subexpression of NO is missing has AFTER");
					throw new HandledException();
				}
				if (expressionHasAfter(thesubExpression)) {
					return getTheIntegerValueInAfterInBooleanConstant(thesubExpression,nameNotMax);
				}
				System.err.println("ERROR: cannot recover from analysis of AFTER");
				throw new HandledException();
			}
		}
		// Only reached after a direct AFTER, or for node types not tested above, such as a
		// less-than comparison, which return the initial value unchanged.
		return value;
	}
	/**
	 * Renders the tree in infix form with every compound node in parentheses; for example NOT(a
	 * AND b) becomes "(NOT (a AND b))".
	 */
	public static String booleanExpressionInDOTformat(BooleanExpression aBooleanExpression) {	
		String theExpressionInDOTformat = "";
		if (aBooleanExpression instanceof BooleanVariableReference) {
			BooleanVariableReference theVariableInExpression = (BooleanVariableReference) aBooleanExpression;
			// A reference is printed as the bare ID of the variable it points to.
			return theExpressionInDOTformat  + theVariableInExpression.getTheVariable().getVariableID();			
		}
		if (aBooleanExpression instanceof TimeExpression) {	
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			// The bound is rendered by the arithmetic helper and wrapped as "(AFTER bound)".
			return theExpressionInDOTformat + "(AFTER " + ArithmeticExpressionInspector.arithmethicExpressionInDOTformat(theTemporalExpression.getTimeBound()) + ")";
		}
		if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression = (AndExpression) aBooleanExpression;
			return theExpressionInDOTformat + "(" + booleanExpressionInDOTformat(theAndExpression.getLeftExpression()) +
					" AND "+ booleanExpressionInDOTformat(theAndExpression.getRightExpression()) + ")";
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression) aBooleanExpression;
			return theExpressionInDOTformat + "(" + booleanExpressionInDOTformat(theOrExpression.getLeftExpression()) +
					" OR "+ booleanExpressionInDOTformat(theOrExpression.getRightExpression()) + ")";
		}
		if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression = (NotExpression) aBooleanExpression;
			return theExpressionInDOTformat + "(NOT " + booleanExpressionInDOTformat(theNotExpression.getTheExpression()) +
					")";
		}
		if (aBooleanExpression instanceof BooleanConstant) {
			BooleanConstant theBooleanConstant = (BooleanConstant)aBooleanExpression;
			// Constants print as the lowercase words true and false.
			return theExpressionInDOTformat + (theBooleanConstant.isABooleanValue() ? "true" : "false");
		}
		if (aBooleanExpression instanceof EqualExpression) {	
			EqualExpression theEqual =(EqualExpression)aBooleanExpression;
			return theExpressionInDOTformat + "(" + ArithmeticExpressionInspector.arithmethicExpressionInDOTformat(theEqual.getLeftExpression()) + " == " + ArithmeticExpressionInspector.arithmethicExpressionInDOTformat(theEqual.getRightExpression()) + ")";
		}
		if (aBooleanExpression instanceof LessThanExpression) {	
			LessThanExpression theLessThan =(LessThanExpression)aBooleanExpression;
			// The Java literal puts a backslash before the less-than sign in the output text,
			// while the equality branch above prints == with no escape.
			return theExpressionInDOTformat +  "(" + ArithmeticExpressionInspector.arithmethicExpressionInDOTformat(theLessThan.getLeftExpression()) + " \\< " + ArithmeticExpressionInspector.arithmethicExpressionInDOTformat(theLessThan.getRightExpression()) + ")";
 		}
		// Unmatched node types render as an empty string, which leaves a gap in the enclosing
		// text.
		return theExpressionInDOTformat;
	}
	
	// A non-empty toReplaceAfter is written in place of every AFTER subexpression
	public static String booleanExpressionInLISPformat(BooleanExpression aBooleanExpression,String toReplaceAfter) {	
		String theExpressionInLISPformat = "";
		
		if (aBooleanExpression instanceof BooleanVariableReference) {
			BooleanVariableReference theVariableInExpression = (BooleanVariableReference) aBooleanExpression;
			return theExpressionInLISPformat + theVariableInExpression.getTheVariable().getVariableID();			
		}
		if (aBooleanExpression instanceof TimeExpression) {	
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			// equals is called on toReplaceAfter, so it must be non-null whenever the tree holds
			// an AFTER; the replacement drops the bound entirely.
			if (toReplaceAfter.equals("")) { 
				return theExpressionInLISPformat + "(AFTER " + ArithmeticExpressionInspector.arithmethicExpressionInLISPformat(theTemporalExpression.getTimeBound()) + ")";
			} else {
				return toReplaceAfter;				
			}
		}
		if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression = (AndExpression) aBooleanExpression;
			// toReplaceAfter is passed down unchanged, so every AFTER at any depth gets the same
			// text; AND(x, AFTER t) with "T" becomes "(AND x T)".
			return theExpressionInLISPformat + "(AND " + booleanExpressionInLISPformat(theAndExpression.getLeftExpression(),toReplaceAfter) +
					" "+ booleanExpressionInLISPformat(theAndExpression.getRightExpression(),toReplaceAfter) + ")";
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression) aBooleanExpression;
			return theExpressionInLISPformat + "(OR " + booleanExpressionInLISPformat(theOrExpression.getLeftExpression(),toReplaceAfter) +
					" "+ booleanExpressionInLISPformat(theOrExpression.getRightExpression(),toReplaceAfter) + ")";
		}

		if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression = (NotExpression) aBooleanExpression;
			return theExpressionInLISPformat + "(NOT " + booleanExpressionInLISPformat(theNotExpression.getTheExpression(),toReplaceAfter) +
					")";
		}
		
		if (aBooleanExpression instanceof BooleanConstant) {
			BooleanConstant theBooleanConstant = (BooleanConstant)aBooleanExpression;
			// Constants become 1 and 0 in this format, not words.
			return theExpressionInLISPformat + (theBooleanConstant.isABooleanValue() ? "1" : "0");
		}
		
		if (aBooleanExpression instanceof EqualExpression) {	
			EqualExpression theEqual =(EqualExpression)aBooleanExpression;
			// Comparisons use the prefix operators EQUAL and LESS, with operands rendered by the
			// arithmetic helper in the same prefix style.
			return theExpressionInLISPformat + "(EQUAL " + ArithmeticExpressionInspector.arithmethicExpressionInLISPformat(theEqual.getLeftExpression()) + " " + ArithmeticExpressionInspector.arithmethicExpressionInLISPformat(theEqual.getRightExpression()) + ")";
		}
		
		if (aBooleanExpression instanceof LessThanExpression) {	
			LessThanExpression theLessThan =(LessThanExpression)aBooleanExpression;
			return theExpressionInLISPformat + "(LESS " + ArithmeticExpressionInspector.arithmethicExpressionInLISPformat(theLessThan.getLeftExpression()) + " " + ArithmeticExpressionInspector.arithmethicExpressionInLISPformat(theLessThan.getRightExpression()) + ")";
		}
		
		return theExpressionInLISPformat;
	}


	// A non-empty toReplaceAfter is written in place of every AFTER subexpression
	public static String booleanExpressionInIMPformat(BooleanExpression aBooleanExpression,String toReplaceAfter) {	
		String theExpressionInIMPformat = "";		
		if (aBooleanExpression instanceof BooleanVariableReference) {
			BooleanVariableReference theVariableInExpression = (BooleanVariableReference) aBooleanExpression;
			// For example AND(x, NOT y) becomes "((x) & (! (y)))".
			return "(" + theExpressionInIMPformat + theVariableInExpression.getTheVariable().getVariableID() + ")";			
		}
		if (aBooleanExpression instanceof TimeExpression) {	
			TimeExpression theTemporalExpression =(TimeExpression)aBooleanExpression;
			// As in the LISP form, a null toReplaceAfter fails here when an AFTER is reached.
			if (toReplaceAfter.equals("")) { 
				return theExpressionInIMPformat + "(AFTER " + ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theTemporalExpression.getTimeBound()) + ")";
			} else {
				return toReplaceAfter;				
			}
		}
		if (aBooleanExpression instanceof AndExpression) {
			AndExpression theAndExpression = (AndExpression) aBooleanExpression;
			return theExpressionInIMPformat + "(" + booleanExpressionInIMPformat(theAndExpression.getLeftExpression(),toReplaceAfter) +
					" & "+ booleanExpressionInIMPformat(theAndExpression.getRightExpression(),toReplaceAfter) + ")";
		}
		if (aBooleanExpression instanceof OrExpression) {
			OrExpression theOrExpression = (OrExpression) aBooleanExpression;
			return theExpressionInIMPformat + "(" + booleanExpressionInIMPformat(theOrExpression.getLeftExpression(),toReplaceAfter) +
					" | "+ booleanExpressionInIMPformat(theOrExpression.getRightExpression(),toReplaceAfter) + ")";
		}

		if (aBooleanExpression instanceof NotExpression) {
			NotExpression theNotExpression = (NotExpression) aBooleanExpression;
			return theExpressionInIMPformat + "(! " + booleanExpressionInIMPformat(theNotExpression.getTheExpression(),toReplaceAfter) +
					")";
		}
		
		if (aBooleanExpression instanceof BooleanConstant) {
			BooleanConstant theBooleanConstant = (BooleanConstant)aBooleanExpression;
			// Constants are written in upper case as TRUE and FALSE.
			return theExpressionInIMPformat + (theBooleanConstant.isABooleanValue() ? "TRUE" : "FALSE");
		}
		
		if (aBooleanExpression instanceof EqualExpression) {	
			EqualExpression theEqual =(EqualExpression)aBooleanExpression;
			// Equality uses a single = and less-than an unescaped <, each comparison wrapped in
			// parentheses.
			return theExpressionInIMPformat + "(" + ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theEqual.getLeftExpression()) + " = " + ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theEqual.getRightExpression()) + ")";
		}

		if (aBooleanExpression instanceof LessThanExpression) {	
			LessThanExpression theLessThan =(LessThanExpression)aBooleanExpression;
			return theExpressionInIMPformat + "(" + ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theLessThan.getLeftExpression()) + " < " + ArithmeticExpressionInspector.arithmethicExpressionInIMPformat(theLessThan.getRightExpression()) + ")";
		}
		
		// Unmatched node types render as an empty string.
		return theExpressionInIMPformat;
	}

}
