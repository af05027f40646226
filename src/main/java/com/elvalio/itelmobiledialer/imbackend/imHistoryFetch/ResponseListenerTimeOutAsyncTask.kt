/*
 * Fails a pending history request after thirty seconds by looking up its key through the shared
 * maps in WebSocketHistoryEventHock, removing its entries and reporting "timeout".
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import android.os.AsyncTask

class ResponseListenerTimeOutAsyncTask : AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void): Void? {
        try {
            Thread.sleep(30 * 1000)
            val timoutTask: ResponseListenerTimeOutAsyncTask = this
            // If the response already arrived, the maps hold no entry for this task, so the key
            // and listener come back null and nothing is reported.
            val timestamp: String? = WebSocketHistoryEventHock.timeStampResponseTimerOutAsyncTaskHashMap.remove(timoutTask)
            WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap.remove(timestamp)
            val responseListener = WebSocketHistoryEventHock.responseListenerTimeStampHashMap.remove(timestamp)
            responseListener?.onResponseReceived(false, "timeout")
        } catch (e: Exception) {
            // cancel(true) from gotHistoryFetchResponse interrupts the sleep, which lands here.
            e.printStackTrace()
        }
        return null
    }
}
