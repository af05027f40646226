/*
 * Holds five values that the single constructor sets once; every property is a read-only val, so a
 * config cannot change after it is built. databaseName is the only nullable one and is kept
 * exactly as passed.
 */
package db.config

import android.content.Context
import androidx.room.RoomDatabase.Callback
import androidx.room.RoomDatabase

/**
 * The parameters used to open a database.
 */
class DatabaseConfig {
    val context: Context
    val databaseName: String?
    val callback: RoomDatabase.Callback
    val multiInstance: Boolean
    val allowDataLoss: Boolean

    constructor(
        context: Context,
        databaseName: String?,
        callback: RoomDatabase.Callback,
        multiInstance: Boolean,
        allowDataLoss: Boolean
    ) {
        this.context = context
        this.databaseName = databaseName
        this.callback = callback
        this.multiInstance = multiInstance
        this.allowDataLoss = allowDataLoss
    }
}
