/*
 * Keeps the work specs under constraint tracking, with a lock object for callers, and pushes whole
 * lists to a ConstraintTracker.
 */
package tracking

import app.dispatch.WorkSpec

/** The specs whose constraints are tracked. */
class ConstraintController(@JvmField val tracker: ConstraintTracker = ConstraintTracker()) {
    @JvmField
    val lock = Any()
    @JvmField
    val specsById = LinkedHashMap<String?, WorkSpec>()
    // A set, so that a spec tracked again is not listed twice.
    @JvmField
    val trackedSpecs = LinkedHashSet<WorkSpec>()
}

class ConstraintTracker {
    @Volatile
    var specs: List<WorkSpec> = emptyList()
        private set

    // Tracks exactly the given specs from now on.
    fun replace(specs: Collection<WorkSpec>) {
        // toList copies the collection, so later changes to the caller's collection do not reach
        // specs.
        this.specs = specs.toList()
    }
}
