/*
 * A machine inspector wired with the boolean transition and state inspectors.
 */
package GenericInterfaces;

public class ParticularBooleanMachineInspector extends GenericMachineInspector {
    
    public ParticularBooleanMachineInspector() {
        myTransitionInspector = new ParticularBooleanTransitionInspector();
        myStateInspector = new ParticularBooleanStateInspector();
    }
    
}
