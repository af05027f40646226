/*
 * Feeds each new page of chat messages into the main chat adapter, then decides whether to jump to
 * the newest message. The decision uses the position read before the submit and the one-shot
 * wasMessageSend flag. A refresh of the activity is always posted afterwards.
 */
package com.solnetro.base.im.theWindow

import android.view.View
import androidx.paging.PagingData
import com.solnetro.base.data.db.entities.message.Message
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.util.Delayer
import com.elvalio.logger.Timber

class ChatWindowCollectListener(private val activity: ChatWindowActivity) : ChatWindowKTHelper.CWHelperListener {

    override fun onCollect(pagingData: PagingData<Message>?) {
        activity.isChatWindowUpdating = true
        // This is read before submitData because the new page shifts adapter positions; reading it
        // afterwards would judge the new list, not what the user was viewing.
        val currentCompletelyViewPosition = activity.getCurrentCompletelyViewPosition()
        Timber.w(
            "LoadingPages BeforeSubmit %s/%s -- Snapshot %s %s",
            activity.getCurrentlyViewPosition().first,
            activity.chatAdapter.getItemCount(),
            activity.chatAdapter.snapshot().size,
            Thread.currentThread().getName()
        )

        // Only follow new pages when the newest message was fully in view
        val shouldScrollToStart =
            currentCompletelyViewPosition.first == 0 && !ChatWindowActivity.isLoadingBlocked(
                activity
            )
        // This throws if the collector passes null. submitData with a lifecycle returns at once
        // and applies the diff later, so counts logged right after it may still show the old list.
        activity.chatAdapter.submitData(activity.lifecycle, pagingData!!)
        Timber.d(
            "LoadingPages AfterSubmit %s/%s -- Snapshot %s %s",
            activity.getCurrentlyViewPosition().first,
            activity.chatAdapter.getItemCount(),
            activity.chatAdapter.snapshot().size,
            Thread.currentThread().getName()
        )
        activity.isChatWindowUpdating = false
        activity.chatAdapter.getItemCount()

        activity.findViewById<View>(R.id.loadingChats).setVisibility(View.GONE)

        var shouldScrollToBottom = shouldScrollToStart

        // The flag is cleared here, so only the first page after a send forces the scroll.
        if (activity.wasMessageSend) {
            activity.wasMessageSend = false
            shouldScrollToBottom = true
        }

        if (shouldScrollToBottom) {
            Timber.w(
                "LoadingRegulars GOTO %s %s",
                activity.getCurrentlyViewPosition().first,
                activity.getCurrentlyViewPosition().second
            )

            val runnable = Runnable {
                val rvMessages = activity.rvMessages
                if (rvMessages != null) {
                    ScrollHelper.scrollToPosition(0, rvMessages)
                }
            }
            // The scroll waits 200 ms so the submitted page can be laid out; rvMessages is read
            // inside the runnable because it is nullable.
            Delayer.get().runInGUIAfter(runnable, 200)
        } else {
            Timber.w(
                "LoadingRegulars DO NOT %s %s",
                activity.getCurrentlyViewPosition().first,
                activity.getCurrentlyViewPosition().second
            )
        }

        activity.handler.postDelayed({
            ChatWindowActivity.refreshAfterLoad(activity)
        }, 20)

        Timber.e("LoadingRegulars %s", activity.getCurrentlyViewPosition().first)
    }
}
