package app.drivebackup

import com.solnetro.base.data.api.json.JsonMessageData
import com.solnetro.base.data.db.AppDatabase

/**
 * Writes a chat backup that was read back from its file (the messages, groups and burn settings
 * that JsonMessageData.initializeFromDatabase read) into the chat tables. Rows with the key of a
 * row already there replace it. Runs on the thread it is handed to; lists left null are skipped.
 */
class RestoreDataTask(private val data: JsonMessageData) : Runnable {
    override fun run() {
        val db = AppDatabase.get()
        data.messages?.let { db.messageDao().insertAll(it) }
        data.groups?.let { db.groupDao().insertAll(it) }
        data.burnMessageInfos?.let { db.burnMessageInfoDao().insertAll(it) }
        data.burnTimers?.let { db.burnTimerDao().insertAll(it) }
    }
}
