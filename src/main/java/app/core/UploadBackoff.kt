/*
 * The delay doubles per attempt: attempts 1, 2 and 3 give 30, 60 and 120 seconds from now.
 */
package app.core

/** Backoff of one upload server: 30 s, doubled per attempt. */
class UploadBackoff(controller: MeasurementController) {
    @JvmField var attempts = 1
    @JvmField var nextRetryAt = computeNextRetry()

    fun computeNextRetry() = System.currentTimeMillis() + (30_000L shl (attempts - 1))
}
