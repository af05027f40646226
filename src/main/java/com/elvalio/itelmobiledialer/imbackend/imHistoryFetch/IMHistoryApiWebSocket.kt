/*
 * Sends one IM history request over the shared websocket hook and passes the answer on to a
 * ResponseListener. The object registers itself as the websocket callback. A true status goes to
 * onSuccess and a false one to onFailed. An exception while building or sending the request also
 * goes to onFailed.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener

class IMHistoryApiWebSocket(private val toTimeStamp: Long, private val groupId:String, private val number:String, val apiResponseListener: ResponseListener) : WebSocketHistoryFetchResponseListener {

    fun fetchIMHistory() {
        try {
            // The last argument stamps the request with the moment it is built.
            val webSocketRequest = WebSocketHistoryFetchRequestData(toTimeStamp, groupId, number, System.currentTimeMillis())

            val webSocketHistoryEventHock = WebSocketHistoryEventHock.getWebSocketHistoryEventHock()
            webSocketHistoryEventHock.requestToHistoryFetch(webSocketRequest, this)

        }catch (e: Exception) {
            e.printStackTrace()
            // Falls back to toString when the exception has no message, so onFailed still gets
            // text.
            apiResponseListener.onFailed(e.message ?: e.toString())
        }
    }

    override fun onResponseReceived(status: Boolean, response: String?) {
        if (status) apiResponseListener.onSuccess(response)
        else apiResponseListener.onFailed(response)
    }

}
