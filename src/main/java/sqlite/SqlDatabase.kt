/*
 * A minimal wrapper over SQLiteDatabase: it runs queries with no bind arguments and executes raw
 * statements.
 */
package sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class SqlDatabase(@JvmField val db: SQLiteDatabase) {

    fun query(sql: String): Cursor = db.rawQuery(sql, null)

    fun execSQL(sql: String) = db.execSQL(sql)
}
