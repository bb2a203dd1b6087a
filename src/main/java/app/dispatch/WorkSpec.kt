/*
 * Describes a stored unit of work and reads it from the WorkSpec table. h binds the id, takes the
 * first matching row and maps its columns by position.
 */
package app.dispatch

import room.RoomDb
import room.RoomQuery

data class WorkSpec(
    @JvmField val id: String,
    @JvmField val workerClassName: String,
    @JvmField val requiredNetworkType: Int,
    @JvmField val requiresCharging: Boolean,
    @JvmField val requiresBatteryNotLow: Boolean,
    @JvmField val requiresStorageNotLow: Boolean
) {
    /**
     * Network type 0 counts as no requirement, so type 0 with all three flags false has no
     * constraints.
     */
    fun hasConstraints() = requiredNetworkType != 0 || requiresCharging || requiresBatteryNotLow || requiresStorageNotLow
}

class WorkSpecDao(private val database: RoomDb) {

    // The spec with this id, or null.
    fun h(id: String?): WorkSpec? {
        val statement = RoomQuery.acquire(1, "SELECT `id`, `worker_class_name`, `required_network_type`, `requires_charging`, `requires_battery_not_low`, `requires_storage_not_low` FROM WorkSpec WHERE `id`=?")
        if (id == null) statement.bindNull(1) else statement.bindString(1, id)
        val cursor = database.query(statement)
        try {
            return if (cursor.moveToFirst()) {
                // The flags are stored as integers; any nonzero value reads as true.
                WorkSpec(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3) != 0, cursor.getInt(4) != 0, cursor.getInt(5) != 0)
            } else {
                null
            }
        } finally {
            cursor.close()
            statement.release()
        }
    }
}
