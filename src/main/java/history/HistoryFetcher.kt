package history

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData

/**
 * Asks the websocket server again for a conversation's history, from a message time backwards
 * (SwitchTaskRunnable kind 19). A missing group or user goes as "-1", as in the first fetch.
 */
object HistoryFetcher {

    @JvmStatic
    fun fetchAgain(groupId: Long?, toUser: String?, time: Long) {
        WebSocketManager.getManager()?.requestToFetchIMHistory(
            WebSocketHistoryFetchRequestData(-1L, groupId?.toString() ?: "-1", toUser ?: "-1", time)
        )
    }
}
