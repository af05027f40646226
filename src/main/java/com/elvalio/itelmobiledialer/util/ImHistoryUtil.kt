package com.elvalio.itelmobiledialer.util

import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSIMHistoryFetchResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Message
import java.util.concurrent.ConcurrentHashMap

/**
 * Bookkeeping of the websocket IM history fetch (SwitchTaskRunnable kind 19).
 */
object ImHistoryUtil {

    /** The conversations, a group id or a user, whose history answer came in while the app runs. */
    private val fetchedChats: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @JvmStatic
    fun markFetched(chatId: String) {
        fetchedChats.add(chatId)
    }

    /**
     * Stores the future messages of an answer that holds only those, as the history fetch stores
     * its own future messages: a message of this user that is still to be sent keeps its send time.
     */
    @JvmStatic
    fun scheduleFutureMessages(messages: List<Message>) {
        val manager = WebSocketManager.getManager() ?: return
        val response = WSIMHistoryFetchResponse()
        response.futureMessages = ArrayList(messages)
        for (message in messages) {
            HistoryFetchHandler.processHistoryFetchMessage(
                message,
                response,
                PreferenceDataManager.getAdjustedTime() < message.sendInFutureTime
                        && message.sender == PreferenceDataManager.getUserName(),
                manager
            )
        }
    }
}
