/*
 * A machine inspector wired with the integer transition and state inspectors.
 */
package GenericInterfaces;

public class ParticularIntegerMachineInspector extends GenericMachineInspector {
    
    public ParticularIntegerMachineInspector() {
        myTransitionInspector = new ParticularIntegerTransitionInspector();
        myStateInspector = new ParticularIntegerStateInspector();
    }
    
}
