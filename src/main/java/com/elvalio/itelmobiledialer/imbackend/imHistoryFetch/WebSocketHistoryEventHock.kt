/*
 * Sends instant-message history fetch requests through one registered request listener and routes
 * each response back to the caller's response listener. Each request is keyed by timestamp plus
 * group id or user, the key is stored with the response listener, and a timeout task is started
 * and linked to the key in both directions. gotHistoryFetchResponse rebuilds the key from the
 * response's ts, gid and to, removes the listener and cancels the timeout. Whichever comes first,
 * the response or the thirty-second timeout, consumes the map entries, so each listener is called
 * at most once. All maps are companion state shared by every instance.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchRequestListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.WebSocketHistoryFetchResponseListener
import android.os.AsyncTask
import com.elvalio.logger.Timber
import org.json.JSONObject

class WebSocketHistoryEventHock {

    /**
     * Only one request listener is held; adding another replaces it.
     */
    fun addListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener)
    {
        Companion.requestListener = webSocketHistoryFetchRequestListener
    }

    /**
     * Clears the listener only when it is the same one registered, so a stale unregister cannot
     * remove a newer listener.
     */
    fun removeListener(webSocketHistoryFetchRequestListener: WebSocketHistoryFetchRequestListener)
    {
        if(Companion.requestListener == webSocketHistoryFetchRequestListener)
            Companion.requestListener = null
    }

    /**
     * Plain concatenation with no separator: timestamp 1700 with group "-1" and user "555" gives
     * "1700555", while group "12" gives "170012" and ignores the user.
     */
    private fun generateKey(timeStamp: String, groupId: String, user: String): String {
        val key = if(groupId == "-1")
        {
            "$timeStamp$user"
        }
        else
        {
            "$timeStamp$groupId"
        }

        return key;
    }

    /**
     * Throws when no request listener is registered. The response listener is stored before the
     * request goes out, and the timeout task is started only after the request call returns.
     */
    @Throws(DialerServiceNotRegisteredAsWebSocketRequestListenerException::class)
    fun requestToHistoryFetch(webSocketHistoryFetchRequestData: WebSocketHistoryFetchRequestData, responseListener: WebSocketHistoryFetchResponseListener)
    {
        //receiver hasn't registered as websocket request listener, so throwing exception
        if (Companion.requestListener == null)
            throw DialerServiceNotRegisteredAsWebSocketRequestListenerException()

        val timeStamp = webSocketHistoryFetchRequestData.timeStamp.toString()
        val key = generateKey(timeStamp, webSocketHistoryFetchRequestData.groupId, webSocketHistoryFetchRequestData.number)
        Timber.h("hfw Requesting for timestamp: %s", timeStamp)
        WebSocketHistoryEventHock.responseListenerTimeStampHashMap[key] = responseListener
        WebSocketHistoryEventHock.requestListener!!.requestToFetchIMHistory(webSocketHistoryFetchRequestData)

        val timeOutAsyncTask = ResponseListenerTimeOutAsyncTask()
        WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap[key] = timeOutAsyncTask
        // The reverse map lets the timeout task find its own key when it fires.
        WebSocketHistoryEventHock.timeStampResponseTimerOutAsyncTaskHashMap[timeOutAsyncTask] = key
        timeOutAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun gotHistoryFetchResponse(response: JSONObject) {
        var keys: String = ""
        var del = " "
        val iterator = response.keys()
        while (iterator.hasNext()) {
            var key: String = iterator.next()
            keys = "$keys$key$del"
        }
        Timber.h("hfw  HistoryFetch Response Keys: $keys")


        Timber.h("hfw response has Timestamp?: %s", response.has("ts"))

        var responseListener: WebSocketHistoryFetchResponseListener?= null

        // Without "ts" no key can be built, so no listener is found and the calls below do
        // nothing.
        if(response.has("ts")) {
            val timeStamp = response.getString("ts")
            Timber.h("hfw response TimeStamp: %s", timeStamp)


            val key : String
            // Rebuilds the request key. A missing gid becomes "-1", so one-to-one responses key on
            // timestamp plus "to", matching the request.
            if(response.has("gid") && response.has("to")) {
                key = generateKey(timeStamp, response.getString("gid"), response.getString("to"))
            }
            else if(response.has("to") && !response.has("gid")) {
                key = generateKey(timeStamp, "-1", response.getString("to"))
            }
            else if(!response.has("to") && response.has("gid")) {
                key = generateKey(timeStamp, response.getString("gid"), "-1")
            }
            else {
                key = generateKey(timeStamp, "-1", "-1")
            }

            Timber.h("hfw response key: %s", key)

            responseListener = WebSocketHistoryEventHock.responseListenerTimeStampHashMap[key]
            WebSocketHistoryEventHock.responseListenerTimeStampHashMap.remove(key)

            val timeOutAsyncTask = WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap[key]
            Timber.h("hfw is timeoutTask null?  %s", (timeOutAsyncTask == null))

            if (timeOutAsyncTask != null) {
                // Cancelling interrupts the pending timeout so it never reports "timeout" for a
                // request that got its response.
                timeOutAsyncTask.cancel(true)

                WebSocketHistoryEventHock.timeStampResponseTimerOutAsyncTaskHashMap.remove(timeOutAsyncTask)
                WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap.remove(key)
            }
        }

        // Success needs every listed field plus status 200; any missing field reports failure with
        // the raw response.
        if(response.has("ts") && response.has("msg") && response.has("futureMsg") && response.has("Total") &&
            response.has("futureTotal") && response.has("sts") && response.has("to"))
        {
            Timber.h("hfw total:  " + response.getInt("Total") + " future total: " + response.getInt("futureTotal"))

            val statusCode = response.getInt("sts")

            if (statusCode == 200)  //success
            {
                val result = JSONObject()
                result.put("statusCode", response.getInt("sts"))
                result.put("futureTotal", response.getInt("futureTotal"))
                result.put("Total", response.getInt("Total"))
                result.put("futureMsg", response.getJSONArray("futureMsg"))
                result.put("msg", response.getJSONArray("msg"))
                result.put("to", response.getString("to"))

                // Group id defaults to -1 so callers can always read "gid".
                if (response.has("gid")) {
                    result.put("gid", response.getInt("gid"))
                } else {
                    result.put("gid", -1)
                }

                responseListener?.onResponseReceived(true, result.toString())
            } else {
                responseListener?.onResponseReceived(false, response.toString())
            }

        }
        else {
            responseListener?.onResponseReceived(false, response.toString())
        }
    }

    companion object {
        private var requestListener: WebSocketHistoryFetchRequestListener? = null
        val responseListenerTimeStampHashMap =
            HashMap<String, WebSocketHistoryFetchResponseListener>()
        val responseTimerOutAsyncTaskTimeStampHashMap =
            HashMap<String, ResponseListenerTimeOutAsyncTask>()
        val timeStampResponseTimerOutAsyncTaskHashMap =
            HashMap<ResponseListenerTimeOutAsyncTask, String>()

        val webSocketHistoryEventHock: WebSocketHistoryEventHock = WebSocketHistoryEventHock()

        /**
         * The JVM name avoids clashing with the getter already generated for the
         * webSocketHistoryEventHock property.
         */
        @JvmName("webSocketHistoryEventHockOf")
        fun getWebSocketHistoryEventHock() = webSocketHistoryEventHock
    }
}
