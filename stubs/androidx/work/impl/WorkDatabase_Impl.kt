// Stand-in for WorkManager's generated database: opens the work database (in memory for a null name).
package androidx.work.impl

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.core.DelegatingAdapter
import room.DatabaseConfig
import sqlite.SqlDatabase
import workdb.DatabaseCallback

/**
 * Room-generated databases have a no-argument constructor and are opened by Room's builder, not
 * directly like this.
 */
class WorkDatabase_Impl @JvmOverloads constructor(context: Context, name: String?, config: DatabaseConfig? = null) :
    WorkDatabase(object : SQLiteOpenHelper(context, name, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            DatabaseCallback.createTables(SqlDatabase(db))
            DelegatingAdapter(0, config, null).createMasterTable(SqlDatabase(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
            DelegatingAdapter(0, config, null).migrate(SqlDatabase(db), oldVersion, newVersion)
    }.writableDatabase)
