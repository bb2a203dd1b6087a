/*
 * One schema step applied to an open SqlDatabase; MigrationContainer indexes these steps by
 * version.
 */
package migration

import sqlite.SqlDatabase

fun interface SchemaMigration {
    fun migrate(db: SqlDatabase)
}
