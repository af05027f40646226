/*
 * Matches websocket history-fetch requests to their replies by request key and enforces a reply
 * timeout. requestToHistoryFetch stores the response listener and a
 * ResponseListenerTimeOutAsyncTask under the request's timeStamp, then forwards the request to the
 * registered request listener. gotHistoryFetchResponse later uses the reply's "ts" to take the
 * listener, cancel its timer and report success or failure. The request listener and the three
 * maps live in the companion, so all instances share them. A request listener must be registered
 * through addListener before any request is made.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchRequestListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.DialerServiceNotRegisteredAsWebSocketRequestListenerException
import com.elvalio.logger.Timber

import org.json.JSONObject

class WebSocketHistoryEventHock {

    fun addListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener) {
        requestListener = webSocketHistoryFetchRequestListener
    }
    fun removeListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener) {
        // Clears only when the same instance is passed, so removing a listener that was already
        // replaced leaves the newer one in place.
        if(requestListener == webSocketHistoryFetchRequestListener) {
            requestListener = null
        }
    }

    fun gotHistoryFetchResponse(response: JSONObject) {

        var allKeys = ""

        for (key in response.keys()) {
            allKeys += key + " "
        }

        Timber.i("WebSocket HistoryFetch Response Keys: $allKeys")

        var webSocketHistoryFetchResponseListener: WebSocketHistoryFetchResponseListener? = null

        // A reply without "ts" cannot be matched, so no listener is found and every callback below
        // is skipped.
        if(response.has("ts")) {
            val ts = response.getLong("ts")

            webSocketHistoryFetchResponseListener = WebSocketHistoryEventHock.responseListenerTimeStampHashMap[ts]
            WebSocketHistoryEventHock.responseListenerTimeStampHashMap.remove(ts)

            // cancel(true) interrupts the timeout task's sleep, so it does not later report a
            // timeout for a request that was answered.
            WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap.remove(ts)?.let {
                it.cancel(true)

                WebSocketHistoryEventHock.timeStampResponseTimerOutAsyncTaskHashMap.remove(it)
            }
        }

        // A missing field fails the request with the raw reply. A key already removed by a timeout
        // leaves the listener null, and the reply is dropped.
        if( !response.has("ts") || !response.has("msg") || !response.has("futureMsg") ||
            !response.has("Total") || !response.has("futureTotal") || !response.has("sts") ) {


            webSocketHistoryFetchResponseListener?.onResponseReceived(false, response.toString())

        } else {

            if(response.getInt("sts") == 200) {

                // Only these fields are passed on, with "sts" renamed to statusCode.
                val toSend = JSONObject()
                toSend.put("statusCode", response.getInt("sts"))
                toSend.put("futureTotal", response.getInt("futureTotal"))
                toSend.put("Total", response.getInt("Total"))
                toSend.put("futureMsg", response.getJSONArray("futureMsg"))
                toSend.put("msg", response.getJSONArray("msg"))

                webSocketHistoryFetchResponseListener?.onResponseReceived(true, toSend.toString())
            } else {

                webSocketHistoryFetchResponseListener?.onResponseReceived(false, response.toString())
            }

        }

    }

    @Throws(DialerServiceNotRegisteredAsWebSocketRequestListenerException::class)
    fun requestToHistoryFetch(
        webSocketHistoryFetchRequestData: WebSocketHistoryFetchRequestData,
        responseListener: WebSocketHistoryFetchResponseListener
    ) {

        if(requestListener == null) {
            throw DialerServiceNotRegisteredAsWebSocketRequestListenerException()
        } else {

            // Stored before the request is sent, so a fast reply can already find its listener.
            responseListenerTimeStampHashMap[webSocketHistoryFetchRequestData.timeStamp] = responseListener

            requestListener!!.requestToFetchIMHistory(webSocketHistoryFetchRequestData)

            val timeOutAsyncTask = ResponseListenerTimeOutAsyncTask()
            responseTimerOutAsyncTaskTimeStampHashMap[webSocketHistoryFetchRequestData.timeStamp] = timeOutAsyncTask
            // The reverse entry lets the timeout task, which knows only itself, find its request
            // key.
            timeStampResponseTimerOutAsyncTaskHashMap[timeOutAsyncTask] = webSocketHistoryFetchRequestData.timeStamp

            timeOutAsyncTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }




    companion object {

        private var requestListener: WebSocketHistoryFetchRequestListener? = null

        val responseListenerTimeStampHashMap = hashMapOf<Long, WebSocketHistoryFetchResponseListener>()

        val responseTimerOutAsyncTaskTimeStampHashMap = hashMapOf<Long, ResponseListenerTimeOutAsyncTask>()
        val timeStampResponseTimerOutAsyncTaskHashMap = hashMapOf<ResponseListenerTimeOutAsyncTask, Long>()

        val webSocketHistoryEventHock = WebSocketHistoryEventHock()

    }

}
