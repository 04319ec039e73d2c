/*
 * Walks integer-valued expression trees by testing each node's type with instanceof, recursing
 * into the two operands of addition and subtraction nodes and into the branches of conditional
 * nodes, while leaf nodes end the recursion. One group of methods answers questions about a tree:
 * whether it holds a macro node, and whether or which variables from a given list it references.
 * Another group renders a tree as text in three notations. Conditions of conditional nodes go to
 * BooleanExpressionInspector for the matching query or rendering, and list membership goes to
 * ListOfVariablesInspector. Every method is static and the class holds no fields, so calls share
 * no state and need no order.
 */
package taltavia;

import GenericInterfaces.ParticularIntegerVariable;

import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import newGITmetamodelwithtypes.AdditionExpression;
import newGITmetamodelwithtypes.ArithmeticExpression;
import newGITmetamodelwithtypes.Conditional;
import newGITmetamodelwithtypes.GlobalIntegerConstantDefinition;
import newGITmetamodelwithtypes.IntegerConstant;
import newGITmetamodelwithtypes.IntegerVariable;
import newGITmetamodelwithtypes.IntegerVariableReference;
import newGITmetamodelwithtypes.ListOfBooleanVariables;
import newGITmetamodelwithtypes.ListOfVariables;
import newGITmetamodelwithtypes.LocalIntegerMacroDefinition;
import newGITmetamodelwithtypes.PredefinedIntegerConstant;
import newGITmetamodelwithtypes.PredefinedLocalIntegerMacro;
import newGITmetamodelwithtypes.SubtractionExpression;

/**
 * Groups static, side-effect-free helpers over ArithmeticExpression trees; nothing here is meant
 * to be instantiated or configured.
 */
public class ArithmeticExpressionInspector {

    /**
     * Check whether the given Arithmetic Expression contains the macro: mylturn
     *
     * @param theExpression
     * @return
     */
    public static Boolean arithmeticExpressionHasMacroMyTurn(ArithmeticExpression theExpression) {
        // Both macro node kinds count as a hit, so a tree holding either a declared local macro or
        // a predefined one answers true.
        if ((theExpression instanceof LocalIntegerMacroDefinition) || (theExpression instanceof PredefinedLocalIntegerMacro)) {
            return true;
        } else if ((theExpression instanceof IntegerVariableReference)
                || (theExpression instanceof IntegerConstant)
                || (theExpression instanceof IntegerVariable) 
                || (theExpression instanceof PredefinedIntegerConstant)) {
            // Leaves that cannot contain sub-expressions stop the search with false.
            return false;
        } else if (theExpression instanceof AdditionExpression) {
            AdditionExpression theAddExpression = (AdditionExpression) theExpression;
            // Short-circuit OR: the right operand is only visited when the left one holds no
            // macro, so the result is true as soon as any branch finds one.
            return (arithmeticExpressionHasMacroMyTurn(theAddExpression.getLeftExpression())
                    || arithmeticExpressionHasMacroMyTurn(theAddExpression.getRightExpression()));
        } else if (theExpression instanceof SubtractionExpression) {
            SubtractionExpression theSubExpression = (SubtractionExpression) theExpression;
            return (arithmeticExpressionHasMacroMyTurn(theSubExpression.getLeftExpression())
                    || arithmeticExpressionHasMacroMyTurn(theSubExpression.getRightExpression()));
        } else if (theExpression instanceof Conditional) {
            Conditional theConditional = (Conditional) theExpression;
            // Only the if and else branches are searched; the condition of a conditional is a
            // boolean expression and is not passed to this method.
            return (arithmeticExpressionHasMacroMyTurn(theConditional.getIfPart())
                    || arithmeticExpressionHasMacroMyTurn(theConditional.getElsePart()));
        }
        // Any node type not matched above, such as a global constant definition, is treated as
        // holding no macro.
        return false;
    }

    /**
     * Check whether the given Arithmetic Expression contains a sensor boolean variable
     *
     * @param theExpression
     * @return
     */
    public static Boolean doesArithmeticExpressionUseBooleanSensorVariables(ArithmeticExpression theExpression) {
       
        return false;
       
       
    }

    /**
     * Checks whether an arithmetic expression contains a variable that belongs to the list of integer sensor variables
     *
     * @param theExpression
     * @param theIntegerSensorVariables
     * @return
     */
    public static Boolean doesArithmeticExpressionUseIntegerSensorVariables(ArithmeticExpression theExpression, ListOfVariables theIntegerSensorVariables) {
        // A variable reference is the only leaf that can answer true; membership is decided by
        // ListOfVariablesInspector against the given list. For example, with the list holding x
        // and y, a reference to z yields false.
        if (theExpression instanceof IntegerVariableReference) {
            IntegerVariableReference theVarReference = (IntegerVariableReference) theExpression;
            return (ListOfVariablesInspector.isVariableAmongListOfIntegerVariables(theVarReference.getTheVariable(), theIntegerSensorVariables));
        }
        if (theExpression instanceof AdditionExpression) {
            AdditionExpression theAddExpression = (AdditionExpression) theExpression;
            // Short-circuit OR over both operands; the first operand that uses a listed variable
            // ends the walk with true.
            return (doesArithmeticExpressionUseIntegerSensorVariables(theAddExpression.getLeftExpression(), theIntegerSensorVariables)
                    || doesArithmeticExpressionUseIntegerSensorVariables(theAddExpression.getRightExpression(), theIntegerSensorVariables));
        }
        if (theExpression instanceof SubtractionExpression) {
            SubtractionExpression theSubExpression = (SubtractionExpression) theExpression;
            return (doesArithmeticExpressionUseIntegerSensorVariables(theSubExpression.getLeftExpression(), theIntegerSensorVariables)
                    || doesArithmeticExpressionUseIntegerSensorVariables(theSubExpression.getRightExpression(), theIntegerSensorVariables));
        }
        if (theExpression instanceof Conditional) {
            Conditional theConditional = (Conditional) theExpression;
            // The condition is checked first through BooleanExpressionInspector, then the if
            // branch, then the else branch, so a listed variable in any of the three parts makes
            // the whole conditional answer true.
            return (BooleanExpressionInspector.doesBooleanExpressionUseIntegerVariables(theConditional.getCondition(), theIntegerSensorVariables)
                    || doesArithmeticExpressionUseIntegerSensorVariables(theConditional.getIfPart(), theIntegerSensorVariables)
                    || doesArithmeticExpressionUseIntegerSensorVariables(theConditional.getElsePart(), theIntegerSensorVariables));
        }
        // Constants, macros and any other leaf reference no variable and answer false.
        return false;
        
    }

 
    
    /**
     * Returns a list of integer variables (only their identifier)  that are used in <theExpression>
     * @param theExpression
     * @param theIntegerVariables
     * @return 
     */
    public static LinkedList<String> listOfIntegerVariableUsedInArithmeticExpression(ArithmeticExpression theExpression, ListOfVariables theIntegerVariables){
       
        // Fresh list for this call; only the variable-reference and conditional cases add to it,
        // so every other node type returns it empty.
        LinkedList<String> theList = new LinkedList<>();
        
       
        if(theExpression instanceof IntegerVariableReference){
            IntegerVariableReference theVarReference = (IntegerVariableReference) theExpression;
            // References to variables outside the given list are skipped, so the result lists only
            // variables the caller asked about.
            if(ListOfVariablesInspector.isVariableAmongListOfIntegerVariables(theVarReference.getTheVariable(), theIntegerVariables)){
                // Stores the variable's identifier, not the variable object, and no duplicate
                // check is made here.
                theList.add(theVarReference.getTheVariable().getVariableID());
            }
        }
        
        if (theExpression instanceof SubtractionExpression){
            SubtractionExpression theSubstracExpression = (SubtractionExpression) theExpression;
            // Both operand lists are built by recursive calls that each return a new list, so
            // appending to the left list does not alter any list held elsewhere.
            LinkedList<String> theLeftList =  listOfIntegerVariableUsedInArithmeticExpression(theSubstracExpression.getLeftExpression(), theIntegerVariables);
            LinkedList<String> theRightList =  listOfIntegerVariableUsedInArithmeticExpression(theSubstracExpression.getRightExpression(), theIntegerVariables);
            // Right-operand names follow left-operand names, keeping left-to-right order. For
            // example, with x and y listed, (x + x) - y gives [x, x, y]: repeated uses stay in the
            // result.
            for(String aVariableName : theRightList){
                theLeftList.add(aVariableName);
            }
            
            return theLeftList;
        }
        
        if (theExpression instanceof AdditionExpression){
            AdditionExpression theAddExpression = (AdditionExpression) theExpression;
            LinkedList<String> theLeftList =  listOfIntegerVariableUsedInArithmeticExpression(theAddExpression.getLeftExpression(), theIntegerVariables);
            // Same merge as subtraction, written with addAll: left names first, then right names.
            theLeftList.addAll(listOfIntegerVariableUsedInArithmeticExpression(theAddExpression.getRightExpression(), theIntegerVariables));
            return theLeftList;
        }
        
        if (theExpression instanceof Conditional){
            Conditional theConditional = (Conditional) theExpression;
            // Names from the condition come first, then the if branch, then the else branch, all
            // appended to this call's own list.
            theList.addAll(BooleanExpressionInspector.listOfIntegerVariablesUSedByBooleanExpression(theConditional.getCondition(), theIntegerVariables));
            theList.addAll(listOfIntegerVariableUsedInArithmeticExpression(theConditional.getIfPart(), theIntegerVariables));
            theList.addAll(listOfIntegerVariableUsedInArithmeticExpression(theConditional.getElsePart(), theIntegerVariables));
        }
        
        // Reached for references, conditionals and every unmatched node type; the subtraction and
        // addition cases have already returned their own lists.
        return theList;
       
    }
     /**
     * Always returns an empty list.
     * @param theExpression
     * @param theBooleanVariables
     * @return 
     */
    public static LinkedList<String> listOfBooleanSensorVariableUsedInArithmeticExpression(ArithmeticExpression theExpression, ListOfBooleanVariables theBooleanVariables){
        // A new empty list is returned on each call, so callers may add to it without affecting
        // later calls.
        LinkedList<String> theList = new LinkedList<>();
           return theList;
        
    }
    
    /**
     * Returns in string form a value that represent the "x" of the expression "x+-1" 
     * where x can be an integer value or a variable name
     * @param theExpression
     * @param nameNotMax 
     * @return 
     */
    public static String getTheIntegerValueInAfterInIntegerConstant(ArithmeticExpression theExpression, boolean nameNotMax){
        // Starts as the empty string, which is what any node type other than the three handled
        // below returns.
        String value = "";
        if(theExpression instanceof IntegerConstant){
            IntegerConstant theConstant = (IntegerConstant) theExpression;
            // A literal constant becomes its decimal text, e.g. a constant 5 gives "5".
            value = String.valueOf(theConstant.getAnIntegerValue());
        }
        else 
            if(theExpression instanceof GlobalIntegerConstantDefinition){
                GlobalIntegerConstantDefinition theConstantDefinition = (GlobalIntegerConstantDefinition) theExpression;
                // A global constant definition is rendered by its numeric value, not by its
                // identifier.
                value = String.valueOf(theConstantDefinition.getAnIntegerValue());
            }
            else if(theExpression instanceof IntegerVariableReference){
                IntegerVariableReference aVarReference = (IntegerVariableReference) theExpression;
                // When the flag is true the caller gets the variable's identifier; when false it
                // gets the variable's upper bound in string form instead.
                if(nameNotMax){
                    value = aVarReference.getTheVariable().getVariableID();
                    
                }else{
                    // Wraps the model variable so its declared upper bound, stated as an integer
                    // or as a global constant, can be read as a string.
                    ParticularIntegerVariable genericIntegerVariable = new ParticularIntegerVariable(aVarReference.getTheVariable());
                   try {
                       value = genericIntegerVariable.upperBoundForIntegerVairableIsInetgerOrGlobalConstant();
                       
                   } catch (HandledException ex) {
                       // If the bound cannot be read, the exception is logged at SEVERE and the
                       // process ends with status 1, so this path never returns to the caller.
                       Logger.getLogger(ArithmeticExpressionInspector.class.getName()).log(Level.SEVERE, null, ex);
                       System.exit(1);
                   }
                }
            }
        return value;
    }
    
    
    /**
     * Renders an expression in infix form with every binary node in parentheses. For example, a -
     * (b + 2) comes out as (a - (b + 2)).
     */
    public static String arithmethicExpressionInDOTformat(ArithmeticExpression theExpression) {
            // Always empty, so each asString + ... below only turns its operand into a string.
            String asString = "";
            if (theExpression instanceof PredefinedLocalIntegerMacro) {
                PredefinedLocalIntegerMacro theMacro = (PredefinedLocalIntegerMacro) theExpression;
                // Predefined macros are marked with a "__" prefix before their identifier.
                return asString + "__" +  theMacro.getListedIntegerMacro().getIdentifier();
            } else if (theExpression instanceof IntegerConstant) {
                IntegerConstant theConstant = (IntegerConstant) theExpression;
                return asString + theConstant.getAnIntegerValue() ;
            } else if (theExpression instanceof GlobalIntegerConstantDefinition) {
                GlobalIntegerConstantDefinition theConstantDefinition = (GlobalIntegerConstantDefinition) theExpression;
                // Global constants are written by identifier here, unlike the LISP form, which
                // writes their value.
                return theConstantDefinition.getIdentifier();
            } else if (theExpression instanceof IntegerVariableReference) {
                IntegerVariableReference aVarReference = (IntegerVariableReference) theExpression;
                return asString + aVarReference.getTheVariable().getVariableID();
            } else if (theExpression instanceof AdditionExpression) {
                AdditionExpression anAdditionExpression = (AdditionExpression) theExpression;
                return asString + "(" + arithmethicExpressionInDOTformat(anAdditionExpression.getLeftExpression()) + " + " + arithmethicExpressionInDOTformat(anAdditionExpression.getRightExpression()) + ")";
            } else if (theExpression instanceof SubtractionExpression) {
                SubtractionExpression aSubstractionExpression = (SubtractionExpression) theExpression;
                return asString + "(" + arithmethicExpressionInDOTformat(aSubstractionExpression.getLeftExpression()) + " - " + arithmethicExpressionInDOTformat(aSubstractionExpression.getRightExpression()) + ")";
            } else if (theExpression instanceof Conditional) {
                Conditional theConditional = (Conditional) theExpression;
                // A conditional is written as (condition? if : else), with the condition rendered
                // by BooleanExpressionInspector and no space before the question mark.
                return asString + "(" + BooleanExpressionInspector.booleanExpressionInDOTformat(theConditional.getCondition())
                        + "? " + arithmethicExpressionInDOTformat(theConditional.getIfPart()) + " : "
                        + arithmethicExpressionInDOTformat(theConditional.getElsePart()) + ")";
            } else if (theExpression instanceof PredefinedIntegerConstant) {
                PredefinedIntegerConstant aPreDefinedConstat = (PredefinedIntegerConstant) theExpression;
                // Predefined constants appear by identifier, not by value.
                return asString + aPreDefinedConstat.getListedIntegerConstant().getIdentifier();
            }
           
            // Node types not matched above, including local macro definitions, render as the empty
            // string.
            return asString;
    }
        
    /**
     * Renders an expression in prefix form, with PLUS and MINUS as the operator words. For
     * example, a - (b + 2) comes out as (MINUS a (PLUS b 2)).
     */
    public static String arithmethicExpressionInLISPformat (ArithmeticExpression theExpression){
            String asString = "";
            if(theExpression instanceof IntegerConstant){
                IntegerConstant theConstant = (IntegerConstant) theExpression;
                return asString + theConstant.getAnIntegerValue() ;
            } else if(theExpression instanceof GlobalIntegerConstantDefinition){
                GlobalIntegerConstantDefinition theConstantDefinition = (GlobalIntegerConstantDefinition) theExpression;
                // Global constants are replaced by their numeric value, so the output holds
                // numbers rather than constant names.
                return String.valueOf(theConstantDefinition.getAnIntegerValue());
            } 
            else
                if(theExpression instanceof IntegerVariableReference){
                    IntegerVariableReference aVarReference = (IntegerVariableReference) theExpression;
                    return asString + aVarReference.getTheVariable().getVariableID();
                } else
                     if(theExpression instanceof AdditionExpression){
                        AdditionExpression anAdditionExpression = (AdditionExpression) theExpression;
                        // Both operands are rendered recursively and separated by single spaces
                        // after the operator word.
                        return asString + "(" + "PLUS" + " " +  arithmethicExpressionInLISPformat(anAdditionExpression.getLeftExpression()) + " " +  arithmethicExpressionInLISPformat(anAdditionExpression.getRightExpression()) + ")";
                    }
                    else
                        if(theExpression instanceof SubtractionExpression){
                            SubtractionExpression aSubstractionExpression = (SubtractionExpression)theExpression;
                            return asString + "(" + "MINUS" + " " +  arithmethicExpressionInLISPformat(aSubstractionExpression.getLeftExpression()) + " " + arithmethicExpressionInLISPformat(aSubstractionExpression.getRightExpression()) + ")";
                        }
                        else
                            if(theExpression instanceof Conditional){
                                return asString + "NOT YET IMPLEMENTED";
                            }else
                                if (theExpression instanceof PredefinedIntegerConstant){
                                    PredefinedIntegerConstant aPreDefinedConstat = (PredefinedIntegerConstant)theExpression;
                                    // Predefined constants are likewise written by value, read
                                    // from the listed constant they refer to.
                                    return asString + String.valueOf(aPreDefinedConstat.getListedIntegerConstant().getAnIntegerValue());
                                }
            // Macro nodes and any other unmatched type give the empty string.
            return asString;
    }
     /**
      * Renders an expression in infix form for the IMP notation: constants that have names are
      * written as fields of g_c, and each variable is wrapped in its own parentheses. For example,
      * x + 1 comes out as ((x) + 1).
      */
     public static String arithmethicExpressionInIMPformat(ArithmeticExpression theExpression) {
            String asString = "";
            if (theExpression instanceof PredefinedLocalIntegerMacro) {
                PredefinedLocalIntegerMacro theMacro = (PredefinedLocalIntegerMacro) theExpression;
                // Predefined macros appear by bare identifier, without the "__" prefix that the
                // DOT form adds.
                return asString +  theMacro.getListedIntegerMacro().getIdentifier();
            } else if (theExpression instanceof IntegerConstant) {
                IntegerConstant theConstant = (IntegerConstant) theExpression;
                return asString + theConstant.getAnIntegerValue() ;
            } else if (theExpression instanceof GlobalIntegerConstantDefinition) {
                GlobalIntegerConstantDefinition theConstantDefinition = (GlobalIntegerConstantDefinition) theExpression;
                // Global constants are written as fields qualified by the g_c prefix.
                return "g_c." + theConstantDefinition.getIdentifier();
            } else if (theExpression instanceof IntegerVariableReference) {
                IntegerVariableReference aVarReference = (IntegerVariableReference) theExpression;
                // Each variable identifier is enclosed in parentheses of its own.
                return asString +  "(" + aVarReference.getTheVariable().getVariableID() + ")";
            } else if (theExpression instanceof AdditionExpression) {
                AdditionExpression anAdditionExpression = (AdditionExpression) theExpression;
                return asString + "(" + arithmethicExpressionInIMPformat(anAdditionExpression.getLeftExpression()) + " + " + arithmethicExpressionInIMPformat(anAdditionExpression.getRightExpression()) + ")";
            } else if (theExpression instanceof SubtractionExpression) {
                SubtractionExpression aSubstractionExpression = (SubtractionExpression) theExpression;
                return asString + "(" + arithmethicExpressionInIMPformat(aSubstractionExpression.getLeftExpression()) + " - " + arithmethicExpressionInIMPformat(aSubstractionExpression.getRightExpression()) + ")";
            } else if (theExpression instanceof Conditional) {
                Conditional theConditional = (Conditional) theExpression;
                // The condition is rendered by BooleanExpressionInspector's IMP renderer with an
                // empty string as its second argument, and spaces are placed on both sides of the
                // question mark.
                return asString + "(" + BooleanExpressionInspector.booleanExpressionInIMPformat(theConditional.getCondition(), "")
                        + " ? " + arithmethicExpressionInIMPformat(theConditional.getIfPart()) + " : "
                        + arithmethicExpressionInIMPformat(theConditional.getElsePart()) + ")";
            } else if (theExpression instanceof PredefinedIntegerConstant) {
                PredefinedIntegerConstant aPreDefinedConstat = (PredefinedIntegerConstant) theExpression;
                // Predefined constants use the same g_c qualification as global constant
                // definitions.
                return "g_c." +  aPreDefinedConstat.getListedIntegerConstant().getIdentifier();
            }
           
            // Unmatched types, including local macro definitions, yield the empty string.
            return asString;
    }
   

}
