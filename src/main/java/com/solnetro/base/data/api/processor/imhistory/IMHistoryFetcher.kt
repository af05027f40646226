/*
 * Pulls instant-message history pages from IMHistoryApi for one user and one target, and parses
 * each JSON reply with Gson into a HistoryResponse. It hands the group and individual message
 * lists to IMHistoryResponseHandler.historyHandler when that handler is set. Several methods page
 * backwards by calling themselves again with the oldest timestamp of the previous page. The
 * new-thread walk stores that oldest time through PreferenceDataManager, so the next request reads
 * it back and starts just below it. After each page, sendUserWiseFetchCommand either asks the
 * listener for per-conversation fetches (target "-1") or reports an empty response.
 */
package com.solnetro.base.data.api.processor.imhistory

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.IMHistoryFetchUserWiseFetchCommandListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import callback.ApiResponseCallback
import com.google.gson.Gson
import com.solnetro.base.data.api.processor.HistoryMessage
import com.solnetro.base.data.api.processor.HistoryResponse
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * The target fills the group slot of each request when isGroup is true and the individual slot
 * otherwise, and the other slot is sent as "-1".
 */
class IMHistoryFetcher(
    private val username: String,
    private val target: String,
    private val isGroup: Boolean,
    private val userWiseFetchCommandListener: IMHistoryFetchUserWiseFetchCommandListener
) {

    /**
     * One Gson instance parses the replies of every fetch path of this fetcher.
     */
    private val gson = Gson()

    /** The next page of fetchHistoryForNewThread, run on the GUI thread. */
    fun forwardRetryFetchForNewThread(messageNewThreadFetchListener: MessageNewThreadFetchListener?) {
        // The !! throws NullPointerException for a null listener; otherwise this starts another
        // request, which reads the oldest thread time that processNewThreadPage has just stored.
        fetchHistoryForNewThread(messageNewThreadFetchListener!!)
    }

    /**
     * Asks for history one below the stored oldest thread time, so a stored 1000 is sent as 999;
     * the callback object on the next lines is given this fetcher and the listener.
     */
    fun fetchHistoryForNewThread(messageNewThreadFetchListener: MessageNewThreadFetchListener) {
        val lastFetchTime = PreferenceDataManager.getOldestMessageThreadTime() - 1
        IMHistoryApi.fetchIMHistory(
            username, lastFetchTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            `IMHistoryFetcher$fetchHistoryForNewThread$1`(this, messageNewThreadFetchListener))
    }

    /**
     * One page of fetchHistoryForNewThread, run on the Executor: isOldMessageThreadTimeUpdated is
     * set when this page moved the stored oldest thread time further back.
     */
    fun processNewThreadPage(
        resp: String?,
        messageNewThreadFetchListener: MessageNewThreadFetchListener,
        isOldMessageThreadTimeUpdated: Ref.BooleanRef
    ) {
        val threadTime = PreferenceDataManager.getOldestMessageThreadTime() - 1
        Timber.Forest.a("IMHistoryFetchTest : Target  : -1 Time: ${threadTime}")
        Timber.Forest.a("IMHistoryFetchTest Response: $resp")
        // The first HistoryResponse component is ignored; the totals are the server's row counts,
        // while the lists hold the rows actually sent, and the two are used separately below.
        val (_, totalRowsIndiv, totalRowsGroup,
            individualMessages, groupMessages
        ) = gson.fromJson(
            resp,
            HistoryResponse::class.java
        )
        // messageStr only feeds the log line: per message it holds the group ID when groupID is
        // positive, otherwise the other party, which is the receiver when the current user sent it
        // and the sender otherwise.
        var messageStr = "[ "
        val messagesNew = ArrayList<HistoryMessage>()
        val total = totalRowsGroup + totalRowsIndiv

        for (msg in groupMessages) {
            if (msg.groupID > 0) messageStr += msg.groupID.toString() + " "
            if (msg.groupID <= 0) messageStr += (if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender) + " "
        }
        for (msg in individualMessages) {
            if (msg.groupID > 0) messageStr += msg.groupID.toString() + " "
            if (msg.groupID <= 0) messageStr += (if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender) + " "
        }
        messageStr += " ]"
        Timber.Forest.a("IMHistoryFetchTest Received Message With: $messageStr")

        // A message is kept when its conversation has no stored message yet; the repository is
        // checked before anything from this page is stored, so two messages of the same unknown
        // conversation are both kept.
        for (msg in groupMessages) {
            if (msg.groupID > 0 && !MessageRepo.get().isMessageExistsForGroup(
                    msg.groupID.toString()
                )
            ) {
                messagesNew.add(msg)
            }
            if (msg.groupID <= 0) {
                val number: String? = if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender
                if (!MessageRepo.get().isMessageExistsForNumber(number)) {
                    messagesNew.add(msg)
                }
            }
        }

        for (msg in individualMessages) {
            if (msg.groupID > 0 && !MessageRepo.get().isMessageExistsForGroup(
                    msg.groupID.toString()
                )
            ) {
                messagesNew.add(msg)
            }
            if (msg.groupID <= 0) {
                val number: String? = if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender
                if (!MessageRepo.get().isMessageExistsForNumber(number)) {
                    messagesNew.add(msg)
                }
            }
        }

        // Messages are stored only when something is new and a handler is set;
        // sendUserWiseFetchCommand still runs for an empty list, which for a specific target
        // reports an empty response.
        if (messagesNew.size > 0) {
            IMHistoryResponseHandler.historyHandler?.addHistoryMessage(messagesNew)
        }
        sendUserWiseFetchCommand(messagesNew)

        // Counts rows actually received, unlike total, which adds the server's reported row
        // totals.
        val rowFetched = individualMessages.size + groupMessages.size
        // With no rows, completion is signalled here and the rest of the page
        // handling is skipped.
        if (rowFetched == 0) {
            PreferenceDataManager.setOldestThreadFetched()
            messageNewThreadFetchListener.onNewThreadFound()
            messageNewThreadFetchListener.messageFetchComplete()
            return
        }

        Timber.Forest.a("fetchHistoryForNewThread : " + total + " " + messagesNew.size)
        // At least one row exists here, so min ends as the oldest real message time; times 1500,
        // 900 and 1200 give 900.
        var min = java.lang.Long.MAX_VALUE
        for (msg in groupMessages) {
            val timeStamp = msg.time
            if (timeStamp < min) min = timeStamp
        }

        for (msg in individualMessages) {
            val timeStamp = msg.time
            if (timeStamp < min) min = timeStamp
        }
        // Only a strictly older time is stored and sets the flag, which is never cleared here, so
        // a true value passed in by the caller stays true; with a stored 1000, a min of 900 is
        // stored and a min of 1000 changes nothing.
        if (min < PreferenceDataManager.getOldestMessageThreadTime()) {
            isOldMessageThreadTimeUpdated.element = true
            Timber.Forest.a("IMHistoryFetchTest Thread fetch last time : $min")
            PreferenceDataManager.setOldestMessageThreadTime(min)
        }
        // Nothing new in this page but older threads exist: fetch the next page on the GUI thread
        if (messagesNew.size == 0 && total > 0 && isOldMessageThreadTimeUpdated.element) {
            // Each retry reads the time just stored, so after storing 900 the next page is
            // requested at 899; the walk ends when a page brings new conversations, brings no
            // rows, or brings no older time.
            Gui.get().run(Runnable { forwardRetryFetchForNewThread(messageNewThreadFetchListener) })
        } else if (isOldMessageThreadTimeUpdated.element) {
            messageNewThreadFetchListener.onNewThreadFound()
        } else {
            // Reached when the page's oldest time was not older than the stored one and the flag
            // is false, so a new request would reuse the same time; the walk ends instead.
            messageNewThreadFetchListener.messageFetchComplete()
        }
    }

    /**
     * Walks backwards from endTime until a page's oldest group-message time falls below startTime:
     * with endTime 5000 and startTime 1000, a page whose oldest group message is at 3000 calls
     * fetchHistoryForRange(3000, 1000), and one at 800 stops the walk.
     */
    fun fetchHistoryForRange(endTime: Long, startTime: Long) {
        IMHistoryApi.fetchIMHistory(
            username, endTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ApiResponseCallback {
                override fun onSuccess(resp: String) {
                    Timber.Forest.a("IMHistoryFetch Response: $resp")
                    val (_, totalRowsIndiv, totalRowsGroup,
                        individualMessages, groupMessages
                    ) = gson.fromJson(
                        resp,
                        HistoryResponse::class.java
                    )
                    // Only group-message times move the cursor, so a page with no group rows
                    // leaves it at Long.MAX_VALUE and ends the walk, even when individual rows
                    // arrived.
                    var lastFetchedTime = java.lang.Long.MAX_VALUE
                    if (totalRowsGroup > 0) {
                        for (msg in groupMessages) {
                            val timeStamp = msg.time
                            if (timeStamp < lastFetchedTime) lastFetchedTime = timeStamp
                        }
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(groupMessages)
                    }
                    // Only the group list is passed, so for a specific target a page whose group
                    // list is empty reports an empty response even if individual rows arrived.
                    sendUserWiseFetchCommand(groupMessages)
                    if (totalRowsIndiv > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(individualMessages)
                    }

                    if (lastFetchedTime != java.lang.Long.MAX_VALUE && lastFetchedTime >= startTime)
                        fetchHistoryForRange(lastFetchedTime, startTime)
                }

                // A failure is only logged and ends the walk; the exception variant below does
                // nothing at all.
                override fun onFailed(resp: String) {
                    Timber.Forest.a("IMHistoryFetch Response Failed: $resp")
                }

                override fun onFailed(e: Exception, msg: String) {}
            })
    }

    /**
     * Fetches a single page at fetchFrom without following older pages; each list is handed on
     * only when its server total is positive.
     */
    fun fetchHistoryFrom(fetchFrom: Long) {
        IMHistoryApi.fetchIMHistory(
            username, fetchFrom,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ApiResponseCallback {
                override fun onSuccess(resp: String) {
                    Timber.Forest.a("IMHistoryFetch Response: $resp")
                    val (_, totalRowsIndiv, totalRowsGroup,
                        individualMessages, groupMessages
                    ) = gson.fromJson(
                        resp,
                        HistoryResponse::class.java
                    )
                    if (totalRowsGroup > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(groupMessages)
                    }
                    if (totalRowsIndiv > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(individualMessages)
                    }
                    sendUserWiseFetchCommand(groupMessages)
                }

                override fun onFailed(resp: String) {
                    Timber.Forest.a("IMHistoryFetch Error: $resp")
                }

                override fun onFailed(e: Exception, msg: String) {}
            })
    }

    /**
     * Follows at most count pages back: count 3 fetches at endTime, then at that page's oldest
     * group time, then once more, and the third page stops because count is then 1; a count of 1
     * or less fetches a single page.
     */
    fun fetchHistoryFromForTimes(endTime: Long, count: Int) {
        IMHistoryApi.fetchIMHistory(
            username, endTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ApiResponseCallback {
                override fun onSuccess(resp: String) {
                    // Only with target "-1" does this path log, and only then does a page update
                    // the stored oldest thread time below.
                    if (target == "-1") {
                        Timber.Forest.a("IMHistoryFetchTest : Target  : -1 Time: $endTime")
                        Timber.Forest.a("IMHistoryFetchTest Response: $resp")
                    }
                    val (_, totalRowsIndiv, totalRowsGroup,
                        individualMessages, groupMessages
                    ) = gson.fromJson(
                        resp,
                        HistoryResponse::class.java
                    )
                    if (totalRowsGroup > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(groupMessages)
                    }
                    if (totalRowsIndiv > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(individualMessages)
                    }
                    sendUserWiseFetchCommand(groupMessages)
                    // Built only for the log line below, which is written only when target is
                    // "-1".
                    var messageStr = "[ "
                    for (msg in groupMessages) {
                        if (msg.groupID > 0) messageStr += msg.groupID.toString() + " "
                        if (msg.groupID <= 0) messageStr += (if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender) + " "
                    }
                    for (msg in individualMessages) {
                        if (msg.groupID > 0) messageStr += msg.groupID.toString() + " "
                        if (msg.groupID <= 0) messageStr += (if (msg.sender == PreferenceDataManager.getUserName()) msg.rcvr else msg.sender) + " "
                    }
                    if (target == "-1") {
                        Timber.Forest.a("IMHistoryFetchTest Received Message With: $messageStr ]")
                    }
                    if (count > 1 && totalRowsGroup > 0) {
                        var min = java.lang.Long.MAX_VALUE
                        for (msg in groupMessages) {
                            val timeStamp = msg.time
                            if (timeStamp < min) min = timeStamp
                        }

                        if (target == "-1" && min < PreferenceDataManager.getOldestMessageThreadTime()) {
                            Timber.Forest.a("IMHistoryFetchTest Thread fetch last time : $min")
                            PreferenceDataManager.setOldestMessageThreadTime(min)
                        }
                        // A page whose oldest group time equals endTime stops here, so the same
                        // time is not requested twice in a row.
                        if (endTime != min)
                            fetchHistoryFromForTimes(min, count - 1)
                    }
                }

                override fun onFailed(resp: String) {
                    Timber.Forest.a("IMHistoryFetch Response Failed: $resp")
                }

                override fun onFailed(e: Exception, msg: String) {}
            })
    }

    /**
     * Dispatches once per message, so a conversation that appears in several messages is requested
     * once per message. Group messages go out as their group ID with true. Other messages go out
     * as the other party with false, where the other party is found by comparing the sender
     * against the constructor's username, and they are skipped when that party is null.
     */
    fun sendUserWiseFetchCommand(historyMessages: List<HistoryMessage>) {
        if (target == "-1") {
            for (msg in historyMessages) {
                if (msg.groupID > 0) userWiseFetchCommandListener.fetchUserWise(
                    msg.groupID.toString(),
                    true
                )
                if (msg.groupID <= 0) {
                    val number =
                        if (msg.sender == username) msg.rcvr else msg.sender
                    number?.let {
                        userWiseFetchCommandListener.fetchUserWise(number, false)
                    }
                }
            }
        } else {
            // For a specific target only an empty list produces a call; a non-empty list produces
            // none.
            if (historyMessages.isNotEmpty()) return
            userWiseFetchCommandListener.onEmptyResponseFound()
        }
    }
}
