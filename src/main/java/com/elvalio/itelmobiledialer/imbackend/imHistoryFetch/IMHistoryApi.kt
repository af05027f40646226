/*
 * Entry point for IM history requests. Each call builds a new IMHistoryApiWebSocket, which reports
 * back through the given ResponseListener.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener

object IMHistoryApi {
    private fun fetchIMHistoryByWebSocket(timeStamp: Long, number: String, groupId: String, apiResponseListener: ResponseListener) {
        // The arguments are passed in the constructor's order, with the group ID before the
        // number.
        IMHistoryApiWebSocket(timeStamp, groupId, number, apiResponseListener).fetchIMHistory()
    }
    fun fetchIMHistory(timeStamp: Long, toUser: String, groupID:String, apiResponseListener: ResponseListener) {
        fetchIMHistoryByWebSocket(timeStamp, toUser, groupID, apiResponseListener)
    }
}
