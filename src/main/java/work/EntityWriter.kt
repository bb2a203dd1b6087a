/*
 * Writes a key and value row into one work table per instance: mode fixes the INSERT once, and
 * each insert compiles, binds, runs and closes a fresh statement.
 */
package work

import android.database.DatabaseUtils
import room.RoomDb

/** Inserts a [WorkRecord] into the table its mode picks. */
class EntityWriter(private val database: RoomDb, mode: Int) {

    private val sql = when (mode) {
        1 -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        3 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        // Only Preference overwrites an existing key; the other tables skip a duplicate, so for
        // example a repeated WorkTag pair stays one row.
        6 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        else -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
    }

    fun insert(record: WorkRecord) {
        val statement = database.db.compileStatement(sql)
        try {
            DatabaseUtils.bindObjectToProgram(statement, 1, record.key)
            // bindObjectToProgram picks the SQLite type from the value's class and binds null as
            // NULL.
            DatabaseUtils.bindObjectToProgram(statement, 2, record.value)
            statement.executeInsert()
        } finally {
            // Closed even when binding or the insert throws.
            statement.close()
        }
    }
}

/** A row of a two-column work table, in the column order of [EntityWriter]'s statement. */
class WorkRecord(@JvmField val key: String?, @JvmField val value: Any?)

enum class WorkResult { SUCCESS, FAILURE, RETRY }
