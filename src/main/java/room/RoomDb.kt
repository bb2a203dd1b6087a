/*
 * Wraps an open SQLiteDatabase with a main-thread guard, transaction calls passed straight
 * through, and queries whose string or null arguments are bound when the cursor is built.
 */
package room

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.os.Looper

/** A Room database over an open SQLite database. */
open class RoomDb(@JvmField val db: SQLiteDatabase) {

    fun assertNotMainThread() {
        // check throws IllegalStateException with this message on the main looper's thread.
        check(Looper.myLooper() != Looper.getMainLooper()) { "Cannot access the database on the main thread" }
    }

    // Runs the query's SQL with its bound values; NULL stays NULL.
    fun query(q: RoomQuery): Cursor = db.rawQueryWithFactory({ _, driver, table, query ->
        q.args.forEachIndexed { i, a -> if (a == null) query.bindNull(i + 1) else query.bindString(i + 1, a) }
        // args[i] goes to slot i + 1; for example, args[0] fills the first placeholder.
        SQLiteCursor(driver, table, query)
    }, q.sql, null, "")

    fun beginTransaction() = db.beginTransaction()

    fun setTransactionSuccessful() = db.setTransactionSuccessful()

    fun endTransaction() = db.endTransaction()
}

/** SQL with numbered (1-based) bind slots. */
class RoomQuery private constructor(@JvmField val sql: String, @JvmField val args: Array<String?>) {

    fun bindString(index: Int, value: String) {
        // Index 1 writes args[0]; index 0, or any index above count, throws
        // ArrayIndexOutOfBoundsException.
        args[index - 1] = value
    }

    fun bindNull(index: Int) {
        args[index - 1] = null
    }

    // Drops the bound values.
    fun release() = args.fill(null)

    companion object {
        @JvmStatic
        fun acquire(count: Int, sql: String) = RoomQuery(sql, arrayOfNulls(count))
    }
}

class DatabaseConfig(
    @JvmField val migrations: migrationindex.MigrationContainer,
    @JvmField val requireMigration: Boolean,
    @JvmField val allowDestructiveOnDowngrade: Boolean
)
