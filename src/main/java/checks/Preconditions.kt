/*
 * Rejects null and empty strings using TextUtils and returns the value as a non-null String.
 */
package checks

import android.text.TextUtils

object Preconditions {
    /** The string, or IllegalArgumentException when it is null or empty. */
    @JvmStatic
    fun checkNotEmpty(value: String?): String {
        require(!TextUtils.isEmpty(value)) { "Given String is empty or null" }
        return value!!
    }
}
