package db.config

import android.content.Context
import androidx.room.p0_2

/**
 * The parameters used to open a database.
 */
class DatabaseConfig {
    val context: Context
    val databaseName: String?
    val callback: p0_2
    val multiInstance: Boolean
    val allowDataLoss: Boolean

    constructor(
        context: Context,
        databaseName: String?,
        callback: p0_2,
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
