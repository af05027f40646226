/*
 * Waits 30 seconds after a history request, then fails it with "timeout" if no reply has claimed
 * it.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

import android.os.AsyncTask

class ResponseListenerTimeOutAsyncTask: AsyncTask<Void, Void, Void> () {
    override fun doInBackground(vararg params: Void?): Void? {

        try {
            // A cancel(true) from the reply path interrupts this sleep, and the exception is
            // caught below, so nothing is removed or reported.
            Thread.sleep(30*1000)

            // If the reply already cleared these entries, each lookup yields null and no callback
            // fires.
            val ts = WebSocketHistoryEventHock.timeStampResponseTimerOutAsyncTaskHashMap.remove(this)
            WebSocketHistoryEventHock.responseTimerOutAsyncTaskTimeStampHashMap.remove(ts)
            WebSocketHistoryEventHock.responseListenerTimeStampHashMap.remove(ts)?.onResponseReceived(false, "timeout")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
