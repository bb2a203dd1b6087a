/*
 * Guards a reference and returns it unchanged, so the check can wrap an expression.
 */
package checks;

public final class NullChecks {
    /** The reference, or NullPointerException when it is null. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
