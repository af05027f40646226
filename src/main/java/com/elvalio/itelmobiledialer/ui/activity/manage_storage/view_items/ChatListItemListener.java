/*
 * Callback contract for chat-list rows: a click reports the row's item and its position, while a
 * delete reports only the item.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;

public interface ChatListItemListener {
    void onItemClick(QueryItemChatList item, int position);
    void onItemDelete(QueryItemChatList item);
}
