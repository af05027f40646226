package com.elvalio.itelmobiledialer.ui.activity.manage_storage

import com.solnetro.base.data.db.entities.chat.QueryItemChatList

/**
 * The chat items the storage screen last showed, existing files only and newest first, so that it
 * can redraw on return without waiting for a new list.
 */
object StorageCache {
    @JvmField
    var chatItems: ArrayList<QueryItemChatList> = ArrayList()
}
