/*
 * Starts one IM history fetch over the websocket path and hands its outcome to an
 * ApiResponseCallback. fetchIMHistory passes the request and this object to the shared
 * WebSocketHistoryEventHock. The reply, or a timeout, later comes back through onResponseReceived.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener
import callback.ApiResponseCallback

class IMHistoryApiWebSocket(private val toTimeStamp: Long, private val groupId: String, private val number: String, val apiResponseListener: ApiResponseCallback): WebSocketHistoryFetchResponseListener {

    fun fetchIMHistory() {
        try {

            // The current time in milliseconds, kept unique per request, is the request key; the
            // reply's "ts" must echo it to reach this object.
            WebSocketHistoryEventHock.webSocketHistoryEventHock.requestToHistoryFetch(
                WebSocketHistoryFetchRequestData(toTimeStamp, groupId, number, nextRequestKey()),
                this)



        } catch (e: Exception) {
            e.printStackTrace()
            // Errors thrown while sending are reported at once on the calling thread, for example
            // when no request listener is registered. The message falls back to toString when it
            // is null.
            apiResponseListener.onFailed(e.message ?: e.toString())
        }
    }

    override fun onResponseReceived(isSuccessful: Boolean, response: String) {
        if(isSuccessful) {
            apiResponseListener.onSuccess(response)
        } else {
            apiResponseListener.onFailed(response)
        }
    }

    private companion object {
        private var lastRequestKey = 0L

        @Synchronized
        private fun nextRequestKey(): Long {
            // Keys rise strictly even within one millisecond: with last key 1000 and clock 1000,
            // the next key is 1001. @Synchronized stops two callers from getting the same key.
            lastRequestKey = maxOf(lastRequestKey + 1, System.currentTimeMillis())
            return lastRequestKey
        }
    }

}
