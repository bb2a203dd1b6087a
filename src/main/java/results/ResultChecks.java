/*
 * Gives Java code the kotlin.Result check: a failure value is rethrown, and any other value passes
 * through.
 */
package results;

import kotlin.ResultKt;

public final class ResultChecks {
    /** Throws the exception of a failed result; does nothing for a value. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
