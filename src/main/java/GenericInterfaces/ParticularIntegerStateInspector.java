/*
 * A state inspector for integer variables that adds nothing to its parent.
 */
package GenericInterfaces;

class ParticularIntegerStateInspector extends GenericStateInspector {
    
     public ParticularIntegerStateInspector() {
        super();
     }
    
}
