/*
 * Reads the held value back; a null wrapper throws NullPointerException.
 */
package dynamic;

public final class WrapperUtils {
    /** Gives back the object the wrapper holds. */
    public static Object unwrap(WrappedObject wrapped) {
        return wrapped.value;
    }
}
