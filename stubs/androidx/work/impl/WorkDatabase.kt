// Stand-in for WorkManager's Room database class.
package androidx.work.impl

import android.database.sqlite.SQLiteDatabase
import app.dispatch.WorkSpecDao
import room.RoomDb

abstract class WorkDatabase(db: SQLiteDatabase) : RoomDb(db) {
    fun n() = WorkSpecDao(this)
}
