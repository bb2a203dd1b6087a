/*
 * Indexes migrations by start version, and each inner TreeMap keeps the end versions sorted.
 */
package migrationindex

import migration.SchemaMigration
import java.util.TreeMap

class MigrationContainer {
    // start version -> (end version -> migration)
    @JvmField
    val migrationsByStart = HashMap<Int, TreeMap<Int, SchemaMigration>>()
}
