/*
 * Takes a shared-media message list, posts its size to callCount and clears unreadCount, then
 * converts at most the first eleven messages for SharedMediaAdapter and redraws it.
 */
package com.elvalio.itelmobiledialer.contact.details

import com.solnetro.base.data.db.entities.message.Message
import com.elvalio.logger.Timber

class SharedMediaListener(
        private val activity: ContactDetailsActivity,
        private val sharedMediaAdapter: SharedMediaAdapter
) : (List<Message>) -> Unit {
    override fun invoke(it: List<Message>) {
        Timber.d("getAllLiveSharedMedia size: %s", it.size)

        activity.viewModel.callCount.postValue(it.size)

        activity.viewModel.unreadCount.postValue(false)

        val messages: MutableList<com.solnetro.base.data.util.Message> = mutableListOf()
        // 3 * 3 + 2 is 11; take returns the whole list when it is shorter.
        for (messageEntity in it.take(3 * 3 + 2)) {
            messages.add(com.solnetro.base.data.util.Message.from(messageEntity))
        }

        sharedMediaAdapter.messages = messages
        sharedMediaAdapter.notifyDataSetChanged()
    }
}
