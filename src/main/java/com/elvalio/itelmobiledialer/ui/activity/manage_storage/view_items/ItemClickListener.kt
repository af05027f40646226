/*
 * Handles a tap on one media grid cell. A tap within 500 ms of the last recorded one is dropped,
 * and the timestamp sits in the Ref.LongRef passed in, so all listeners given the same ref share
 * one throttle. In selection mode (adapter.hasPendingUpdate) the tap flips the cell's entry in
 * selectedPositions, reports the item to the listener so the view model toggles it, and redraws
 * the cell. Otherwise the tap opens the item's attachment.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.os.SystemClock
import android.view.View
import app.signal.ChatLauncher
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.solnetro.base.data.util.Message
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

class ItemClickListener(
    private val lastClickTime: Ref.LongRef,
    private val adapter: MediaStorageAdapter,
    private val position: Int,
    private val holder: MediaItemViewHolder,
    private val item: QueryItemChatList,
    private val viewPosition: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val selectedBackGround = holder.selectedBackground
        // Ignore taps that follow the previous one within 500 ms
        if (SystemClock.elapsedRealtime() - lastClickTime.element >= 500) {
            lastClickTime.element = SystemClock.elapsedRealtime()
            if(adapter.hasPendingUpdate){
                // A position of -1 means no valid cell, so the tap is ignored.
                if (position!=-1) {
                    try {
                        // The stored value is the inverse of what the cell shows: a visible
                        // highlight becomes false and a hidden one becomes true.
                        adapter.selectedPositions.put(
                            position,
                            selectedBackGround.visibility != View.VISIBLE
                        )
                    } catch (e: Exception) {
                        Timber.d("onClick: %s", e.message)
                    }
                    Timber.debug("dataset changed: aaa $position, ${selectedBackGround.visibility == View.VISIBLE}, ${adapter.filteredItems?.size}")
                    (adapter.listener as ChatListItemListener).onItemDelete(item)
                    // The map is keyed by position, but the redraw uses viewPosition.
                    adapter.notifyItemChanged(viewPosition)
                }
            } else{
                val message = Message.fromQueryItem(item)
                ChatLauncher.openMessageAttachment(message)
            }
        }
    }
}
