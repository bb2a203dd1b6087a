/*
 * Scratch state for one run: original and current start null, and created starts empty.
 */
package state

import com.google.android.gms.internal.measurement.b_2

/** One evaluation of an event program: the event before and after it, and the events it created. */
class EvaluationContext {
    @JvmField var original: b_2? = null
    @JvmField var current: b_2? = null
    @JvmField val created = ArrayList<b_2>()
}
