/*
 * An integer transition inspector whose behaviour is wholly inherited.
 */
package GenericInterfaces;

class ParticularIntegerTransitionInspector extends GenericTransitionInspector {
    public ParticularIntegerTransitionInspector() {
        super();
    }
}
