/*
 * Carries one object, fixed at construction, so that it can be passed on as an opaque value.
 */
package dynamic;

/** Holds an object handed across the ad SDK's boundary. */
public class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
