package com.solnetro.base.data.api.processor.imhistory

import callback.ApiResponseCallback
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.solnetro.base.data.db.Executor
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * The answer of one IMHistoryFetcher.fetchHistoryForNewThread request: the page is processed on
 * the Executor (forwardOnSuccessLambda), a failure goes to the listener.
 */
class `IMHistoryFetcher$fetchHistoryForNewThread$1`(
    private val fetcher: IMHistoryFetcher,
    private val messageNewThreadFetchListener: MessageNewThreadFetchListener
) : ApiResponseCallback {

    override fun onSuccess(resp: String) {
        // Set only when this page moved the stored oldest thread time further back.
        val isOldMessageThreadTimeUpdated = Ref.BooleanRef()
        // Parsing and the per-message database lookups run on Executor, so the listener calls
        // arrive on that thread.
        Executor.ex { forwardOnSuccessLambda(resp, fetcher, messageNewThreadFetchListener, isOldMessageThreadTimeUpdated) }
    }

    override fun onFailed(resp: String) {
        Timber.Forest.a("IMHistoryFetch Response Failed: $resp")
        messageNewThreadFetchListener.messageFetchFailed()
    }

    override fun onFailed(e: Exception, msg: String) {}

    companion object {
        @JvmStatic
        fun forwardOnSuccessLambda(
            resp: String?,
            fetcher: IMHistoryFetcher,
            messageNewThreadFetchListener: MessageNewThreadFetchListener,
            isOldMessageThreadTimeUpdated: Ref.BooleanRef
        ) {
            fetcher.processNewThreadPage(resp, messageNewThreadFetchListener, isOldMessageThreadTimeUpdated)
        }
    }
}
