/*
 * Submits pages of newer messages into the future-message adapter. When that adapter reports
 * items, after 100 ms it either highlights the pending highlighted message or scrolls the future
 * list to position 0.
 */
package com.solnetro.base.im.theWindow

import androidx.paging.PagingData
import com.solnetro.base.data.db.entities.message.Message
import com.solnetro.base.im.chat_window.memory.MessageHighlighter
import com.solnetro.base.util.Delayer

class ChatWindowFutureCollectListener(private val activity: ChatWindowActivity) : ChatWindowKTHelper.CWHelperListener {

    override fun onCollect(pagingData: PagingData<Message>?) {
        activity.futureChatAdapter.submitData(activity.lifecycle, pagingData!!)

        if (activity.futureChatAdapter.getItemCount() != 0) {
            val runnable = Runnable {
                // A pending highlight takes priority over the scroll, so the jump to that message
                // is kept in view.
                if (ChatWindowActivity.getHighlightedMessage(activity) != null) {
                    MessageHighlighter.highLight(ChatWindowActivity.getHighlightedMessage(activity))
                } else {
                    val rvFutureMessages = activity.rvFutureMessages
                    if (rvFutureMessages != null) {
                        ScrollHelper.scrollToPosition(0, rvFutureMessages)
                    }
                }
            }
            Delayer.get().runInGUIAfter(runnable, 100)
        }
    }
}
