/*
 * Keeps one static, initially empty list of chat-list query items, shared by every caller in the
 * process.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;

import java.util.ArrayList;

import kotlin.collections.EmptyList;

public abstract class StorageItemHolder {
    public static ArrayList<QueryItemChatList> items = new ArrayList(EmptyList.INSTANCE);
}
