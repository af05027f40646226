/*
 * A long press flips the cell's entry in selectedPositions from its current highlight, then calls
 * onItemClick, which in the activity turns selection mode on and toggles the item in the view
 * model. Unlike a tap, it has no time throttle.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.view.View
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.elvalio.logger.Timber

class ItemLongClickListener(
    private val position: Int,
    private val adapter: MediaStorageAdapter,
    private val holder: MediaItemViewHolder,
    private val item: QueryItemChatList,
    private val viewPosition:Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val selectedBackGround = holder.selectedBackground

        if (position != -1) {
            try {
                adapter.selectedPositions.put(
                    position,
                    selectedBackGround.visibility != View.VISIBLE
                )
            } catch (e: Exception) {
                Timber.d("onClick: %s", e.message)
            }
            Timber.debug("dataset changed: aaa ${position} ${selectedBackGround.visibility == View.VISIBLE}")
            (adapter.listener as ChatListItemListener).onItemClick(item,viewPosition)
        }
        // Returning true consumes the press, so no ordinary click is delivered after it.
        return true
    }
}
