package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * The answer of one IMHistoryFetcher.fetchHistoryForNewThread request: the page is processed on
 * the Executor (processNewThreadResponse, also TaskRunnable2 kind 11), a failure goes to the
 * listener.
 */
class `IMHistoryFetcher$fetchHistoryForNewThread$1`(
    private val fetcher: IMHistoryFetcher,
    private val messageNewThreadFetchListener: MessageNewThreadFetchListener
) : ResponseListener {

    override fun onFailed(s: String) {
        Timber.tag("IM_HISTORY").h("hfw IMHistoryFetch Response Failed: $s")
        messageNewThreadFetchListener.messageFetchFailed()
    }

    override fun onSuccess(resp: String) {
        // Declared outside the Executor.ex block so the cursor step and the branch
        // below can both set and read it.
        val isOldMessageThreadTimeUpdated = Ref.BooleanRef()
        Executor.ex { processNewThreadResponse(resp, fetcher, messageNewThreadFetchListener, isOldMessageThreadTimeUpdated) }
    }

    companion object {
        @JvmStatic
        fun processNewThreadResponse(
            resp: String?,
            fetcher: IMHistoryFetcher,
            messageNewThreadFetchListener: MessageNewThreadFetchListener?,
            isOldMessageThreadTimeUpdated: Ref.BooleanRef
        ) {
            fetcher.processNewThreadPage(resp, messageNewThreadFetchListener!!, isOldMessageThreadTimeUpdated)
        }
    }
}
