package com.solnetro.base.data.api.json

import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.entities.burn.BurnMessageInfo
import com.solnetro.base.data.db.entities.burn.BurnTimer
import com.solnetro.base.data.db.entities.message.Message

/**
 * The JSON body that the app writes for its chats: the base of the JSON message contents, and,
 * filled by initializeFromDatabase, the chat backup (messages, groups and burn settings), which
 * Gson writes and reads back to restore them. Lists left null are not written.
 */
open class JsonMessageData {
    var messages: List<Message>? = null
    var groups: List<Group>? = null
    var burnMessageInfos: List<BurnMessageInfo>? = null
    var burnTimers: List<BurnTimer>? = null

    /** Reads the chat tables into this object, on the calling thread. */
    fun initializeFromDatabase() {
        val db = AppDatabase.get()
        messages = db.messageDao().getAll()
        groups = db.groupDao().getAll()
        burnMessageInfos = db.burnMessageInfoDao().getAll()
        burnTimers = db.burnTimerDao().getAll()
    }
}
