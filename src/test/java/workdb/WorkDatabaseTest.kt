/*
 * Exercises the work database's DAO, insert, migration and file helpers through DelegatingAdapter,
 * against a real SQLite database opened by WorkDatabase_Impl under Robolectric. Tests seed tables
 * with raw SQL through sql, which wraps the same db. They run Room-backed calls on the single
 * worker thread via off and read results back with text. Migration tests build a
 * MigrationContainer keyed by start and end version and wrap it in a DatabaseConfig. They then
 * check which steps ran, which triggers survive, what room_master_table holds and whether
 * validation failed.
 */
package workdb

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteConstraintException
import androidx.work.impl.WorkDatabase_Impl
import app.core.DelegatingAdapter
import migration.SchemaMigration
import migrationindex.MigrationContainer
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import room.DatabaseConfig
import sqlite.SqlDatabase
import work.WorkRecord
import java.util.TreeMap
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WorkDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Opened with no name; the "work.db" test below shows that a named one leaves a file on disk.
     */
    private val db = WorkDatabase_Impl(context, null)
    private val sql = SqlDatabase(db.db)
    /**
     * A single thread, so jobs run one at a time; it is shut down in close.
     */
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun close() {
        db.db.close()
        worker.shutdown()
    }

    // Room refuses the main thread, so the jobs run on another one.
    private fun <T> off(block: () -> T): T = worker.submit(block).get()

    private fun text(query: String) = DatabaseUtils.stringForQuery(db.db, query, null)

    /**
     * Null migrations mean no config at all. Otherwise, requireMigration decides whether a missing
     * path throws or the tables are rebuilt.
     */
    private fun adapter(migrations: MigrationContainer?, requireMigration: Boolean = true) =
        DelegatingAdapter(0, migrations?.let { DatabaseConfig(it, requireMigration, false) }, null)

    @Test
    fun queriesReadTheirTables() {
        // Columns are work_spec_id then prerequisite_id, so b and c depend on a.
        sql.execSQL("INSERT INTO Dependency VALUES ('b','a'), ('c','a'), ('d','x')")
        sql.execSQL("INSERT INTO WorkTag VALUES ('t','a'), ('u','a'), ('t','b')")
        sql.execSQL("INSERT INTO Preference VALUES ('n', 7), ('z', NULL)")
        val dao = DelegatingAdapter(db, 7)
        // get rethrows anything the block throws, wrapped in ExecutionException, so a failed
        // assertion in here still fails the test.
        off {
            assertEquals(listOf("b", "c"), dao.getDependentWorkIds("a").sorted())
            // A null id gives an empty list, not an error.
            assertEquals(listOf<String>(), dao.getDependentWorkIds(null))
            assertEquals(listOf("t", "u"), dao.getTagsForWorkSpec("a").sorted())
            assertEquals(7L, dao.getLongPreference("n"))
            // A stored NULL and a missing key both read as null.
            assertNull(dao.getLongPreference("z"))
            assertNull(dao.getLongPreference("missing"))
        }
        // The same call on the test's own thread is refused.
        assertThrows(IllegalStateException::class.java) { dao.getLongPreference("n") }
    }

    @Test
    fun runInTransactionInsertsIntoTheKindsTable() {
        off {
            // The number picks the table: 7 Dependency, 8 WorkTag, 9 Preference and 1 WorkName, as
            // the reads after the block show.
            DelegatingAdapter(db, 7).runInTransaction(WorkRecord("b", "a"))
            DelegatingAdapter(db, 8).runInTransaction(WorkRecord("t", "b"))
            DelegatingAdapter(db, 9).runInTransaction(WorkRecord("k", 5L))
            DelegatingAdapter(db, 1).runInTransaction(WorkRecord("n", "b"))
            // A null key breaks a constraint, and the failed insert must not leave a transaction
            // open.
            assertThrows(SQLiteConstraintException::class.java) { DelegatingAdapter(db, 9).runInTransaction(WorkRecord(null, 6L)) }
            assertFalse(db.db.inTransaction())
        }
        assertEquals("b>a", text("SELECT work_spec_id || '>' || prerequisite_id FROM Dependency"))
        assertEquals("t>b", text("SELECT tag || '>' || work_spec_id FROM WorkTag"))
        // group_concat over all Preference rows gives only k>5, so the failed row is absent.
        assertEquals("k>5", text("SELECT group_concat(`key` || '>' || long_value) FROM Preference"))
        assertEquals("n>b", text("SELECT name || '>' || work_spec_id FROM WorkName"))
    }

    @Test
    fun migrateFollowsTheGreedyPathThenValidates() {
        val steps = ArrayList<String>()
        val container = MigrationContainer()
        fun add(from: Int, to: Int, step: SchemaMigration = SchemaMigration { steps += "$from>$to" }) {
            // Keyed by start version, then by end version in a sorted map.
            container.migrationsByStart.getOrPut(from) { TreeMap() }[to] = step
        }
        // Going from 1 to 4, the step 1 to 3 is chosen over 1 to 2 because it reaches further
        // without passing 4; then 3 to 4 follows, and 1 to 2 never runs.
        add(1, 2); add(1, 3); add(3, 4)
        add(4, 5) { it.execSQL("DROP TABLE WorkProgress") }
        // After migrating, only triggers with the room_fts_content_sync_ prefix are dropped; the
        // trigger named kept survives.
        sql.execSQL("CREATE TRIGGER room_fts_content_sync_x AFTER INSERT ON WorkTag BEGIN SELECT 1; END")
        sql.execSQL("CREATE TRIGGER kept AFTER INSERT ON WorkTag BEGIN SELECT 1; END")
        // Emptied so that the test can see migrate write the master row again.
        sql.execSQL("DELETE FROM room_master_table")
        adapter(container).migrate(sql, 1, 4)
        assertEquals(listOf("1>3", "3>4"), steps)
        assertEquals("kept", text("SELECT group_concat(name) FROM sqlite_master WHERE type = 'trigger'"))
        assertEquals("42", text("SELECT group_concat(id) FROM room_master_table"))

        sql.execSQL("DELETE FROM room_master_table")
        // Dropping WorkProgress makes schema validation fail, and the master table is left
        // unwritten.
        val e = assertThrows(IllegalStateException::class.java) { adapter(container).migrate(sql, 4, 5) }
        assertTrue(e.message!!.startsWith("Migration didn't properly handle: WorkProgress"))
        assertEquals("0", text("SELECT count(*) FROM room_master_table"))
    }

    @Test
    fun migrateWithoutPathThrowsOrRecreates() {
        // With migration required and no path, both an empty container and a missing config throw.
        assertThrows(IllegalStateException::class.java) { adapter(MigrationContainer()).migrate(sql, 1, 2) }
        assertThrows(IllegalStateException::class.java) { adapter(null).migrate(sql, 1, 2) }
        sql.execSQL("INSERT INTO Preference VALUES ('n', 7)")
        sql.execSQL("DROP TABLE WorkName")
        // When migration is not required, a missing path drops and recreates the tables. The
        // Preference row is gone and the dropped WorkName table is back, so the schema validates.
        adapter(MigrationContainer(), false).migrate(sql, 1, 2)
        assertEquals("0", text("SELECT count(*) FROM Preference"))
        assertTrue(DatabaseCallback.validateSchema(sql).isValid)
        adapter(null).createMasterTable(sql)
        assertEquals("42", text("SELECT group_concat(id) FROM room_master_table"))
    }

    @Test
    fun deleteDatabaseFileDeletesOnlyFiles() {
        WorkDatabase_Impl(context, "work.db").db.close()
        val file = context.getDatabasePath("work.db")
        assertTrue(file.exists())
        // Deletes the database file itself.
        DelegatingAdapter.deleteDatabaseFile(file.path)
        assertFalse(file.exists())
        // The in-memory name and a blank path are ignored without throwing.
        DelegatingAdapter.deleteDatabaseFile(":memory:")
        DelegatingAdapter.deleteDatabaseFile(" ")
    }
}
