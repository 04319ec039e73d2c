/*
 * A state inspector for boolean variables that adds nothing to its parent.
 */
package GenericInterfaces;

public class ParticularBooleanStateInspector extends GenericStateInspector {
    
     public ParticularBooleanStateInspector() {
        super();
     }
    
}
