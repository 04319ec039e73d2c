/*
 * A boolean transition inspector whose behaviour is wholly inherited.
 */
package GenericInterfaces;

public class ParticularBooleanTransitionInspector extends GenericTransitionInspector {
    public ParticularBooleanTransitionInspector() {
        super();
    }
}
