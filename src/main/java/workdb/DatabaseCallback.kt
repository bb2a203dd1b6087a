package workdb

import android.database.sqlite.SQLiteDatabase
import futures.SettableFuture
import sqlite.SqlDatabase

/**
 * The work database's schema (static side), and a callback that completes [result] with a fetch
 * result (instance side).
 */
class DatabaseCallback {
    @JvmField
    val result = SettableFuture<Any?>()

    /**
     * Only the first completion counts; later onSuccess or onFailure calls have no effect.
     */
    fun onSuccess(value: Any?) {
        result.set(value)
    }

    fun onFailure(status: Int) {
        // The status survives only in the message: status 7 makes get throw an ExecutionException
        // whose cause reads "Fetch failed with status 7".
        result.setException(IllegalStateException("Fetch failed with status $status"))
    }

    class Validation(@JvmField val isValid: Boolean, @JvmField val message: String?)

    companion object {
        private val TABLES = arrayOf(
            "`Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`))",
            "`WorkSpec` (`id` TEXT NOT NULL PRIMARY KEY, `worker_class_name` TEXT NOT NULL, `required_network_type` INTEGER NOT NULL DEFAULT 0, `requires_charging` INTEGER NOT NULL DEFAULT 0, `requires_battery_not_low` INTEGER NOT NULL DEFAULT 0, `requires_storage_not_low` INTEGER NOT NULL DEFAULT 0)",
            "`WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))",
            "`SystemIdInfo` (`work_spec_id` TEXT NOT NULL PRIMARY KEY)",
            "`WorkName` (`name` TEXT NOT NULL PRIMARY KEY, `work_spec_id` TEXT NOT NULL)",
            "`WorkProgress` (`work_spec_id` TEXT NOT NULL PRIMARY KEY)",
            "`Preference` (`key` TEXT NOT NULL PRIMARY KEY, `long_value` INTEGER)"
        )

        @JvmStatic
        fun createTables(db: SqlDatabase) {
            // IF NOT EXISTS makes repeated calls harmless, but an existing table keeps its columns
            // even when they differ.
            for (table in TABLES) db.execSQL("CREATE TABLE IF NOT EXISTS $table")
        }

        // Compares each table's columns with those createTables gives on an empty database.
        @JvmStatic
        fun validateSchema(db: SqlDatabase): Validation {
            // create(null) opens a private in-memory database, so the reference schema never
            // touches disk.
            val expected = SqlDatabase(SQLiteDatabase.create(null))
            try {
                createTables(expected)
                for (table in TABLES) {
                    // For example, in "`WorkTag` (..." the second backquote sits at index 8, so
                    // substring(1, 8) gives "WorkTag".
                    val name = table.substring(1, table.indexOf('`', 1))
                    val want = columns(expected, name)
                    val found = columns(db, name)
                    // A table missing from db yields an empty listing, which never equals the
                    // expected listing.
                    if (want != found) return Validation(false, "$name.\n Expected:\n$want\n Found:\n$found")
                }
                return Validation(true, null)
            } finally {
                // Closed in finally, so the in-memory database is released even after an early
                // invalid return.
                expected.db.close()
            }
        }

        private fun columns(db: SqlDatabase, table: String): String {
            // notnull is quoted because it is an SQL keyword.
            val cursor = db.db.rawQuery("SELECT name, type, \"notnull\", dflt_value, pk FROM pragma_table_info(?)", arrayOf(table))
            val text = StringBuilder()
            try {
                while (cursor.moveToNext()) {
                    // Each row becomes five space-separated fields and a newline, and a NULL
                    // default prints as null, for example "long_value INTEGER 0 null 0".
                    for (i in 0..4) text.append(cursor.getString(i)).append(if (i < 4) ' ' else '\n')
                }
            } finally {
                cursor.close()
            }
            return text.toString()
        }
    }
}
