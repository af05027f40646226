/*
 * Pages backward through message history for one target, which is a user id or, when isGroup is
 * set, a group id. The target goes in the user slot or the group slot, with "-1" in the other.
 * Each response is parsed with Gson into a HistoryResponse, and its regular and future-call lists
 * are handed to IMHistoryResponseHandler.historyHandler. sendUserWiseFetchCommand then fans out
 * per-conversation fetches when the target is "-1". The new-thread, range and counted fetches call
 * themselves again with the oldest timestamp seen, so each call moves further back.
 * UserDataManager.oldestMessageThreadTime is shared state: it is the new-thread request cursor,
 * and the new-thread and counted paths lower it.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.google.gson.Gson
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.imbackend.Gui
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.IMHistoryFetchUserWiseFetchCommandListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.ResponseListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryMessage
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryResponse
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

/**
 * One instance serves one target, and every recursive page request reuses this instance's username
 * and isMainHistory.
 */
class IMHistoryFetcher(
    private val target: String,
    private val isGroup: Boolean,
    private val userWiseFetchCommandListener: IMHistoryFetchUserWiseFetchCommandListener,
) {
    /**
     * Only ever set to true, never back to false. Once any response has toUser "-1" and groupId
     * -1, every later page from this instance is also passed to the handler as main history.
     */
    private var isMainHistory = false
    val gson = Gson()
    /**
     * Stays empty when no user configuration exists at construction. In that case sender ==
     * username never matches, and every conversation key falls back to the sender.
     */
    private var username = ""

    /**
     * Read once here. A configuration that appears later is not picked up by this instance.
     */
    init {
        WebSocketManager.getCurrentUserConfiguration()?.let {
            username  = it.username
        }
    }

    /**
     * Always requests from the shared cursor UserDataManager.oldestMessageThreadTime, so each
     * repeated call asks for history older than what has been seen so far.
     */
    fun fetchHistoryForNewThread(
        messageNewThreadFetchListener: MessageNewThreadFetchListener
    ) {
        // The slot choice follows isGroup. For isGroup true and target "42" the request carries
        // user "-1" and group "42"; for a user "bob" it carries user "bob" and group "-1".
        IMHistoryApi.fetchIMHistory(
            UserDataManager.oldestMessageThreadTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            `IMHistoryFetcher$fetchHistoryForNewThread$1`(this, messageNewThreadFetchListener))
    }

    /** One page of fetchHistoryForNewThread's answer, processed on the Executor. */
    fun processNewThreadPage(
        resp: String?,
        messageNewThreadFetchListener: MessageNewThreadFetchListener,
        isOldMessageThreadTimeUpdated: Ref.BooleanRef
    ) {
        val oldestMessageThreadTime = UserDataManager.oldestMessageThreadTime
        Timber.tag("IM_HISTORY").h("hfw IMHistoryFetchTest : Target  : -1 Time: $oldestMessageThreadTime")
        Timber.tag("IM_HISTORY").h("hfw IMHistoryFetchTest Response: $resp")
        val histResp = gson.fromJson(resp, HistoryResponse::class.java)
        // The destructuring is positional and depends on HistoryResponse's component order. The
        // first component is discarded.
        val (_, futureCallsCount, historyCount, futureCallMessageList, messageList, toUser, groupId) = histResp
        Timber.tag("IM_HISTORY").h("hfw toUser: $toUser groupID: $groupId")
        if (toUser == "-1" && groupId == -1) isMainHistory = true
        val messageList2: ArrayList<HistoryMessage> = ArrayList()

        // msgName exists only for the log line below; it lists each message's conversation key, in
        // order and with repeats.
        var msgName = "[ "

        for (msg in messageList) {
            if (msg.groupID > 0) msgName += msg.groupID.toString() + " "
            if (msg.groupID <= 0) msgName += (if (msg.sender == username) msg.rcvr else msg.sender) + " "
        }
        for (msg in futureCallMessageList) {
            if (msg.groupID > 0) msgName += msg.groupID.toString() + " "
            if (msg.groupID <= 0) msgName += (if (msg.sender == username) msg.rcvr else msg.sender) + " "
        }

        Timber.tag("IM_HISTORY").h("IMHistoryFetchTest Received Message With: $msgName ]")

        // Keeps only messages whose conversation the imHistoryFetchListener reports as having no
        // stored message yet, so messageList2 holds only threads new to the device.
        for (historyMessage in messageList) {
            if (historyMessage.groupID > 0) {
                if (!WebSocketManager.imHistoryFetchListener!!.isMessageExistsForGroup(
                        historyMessage.groupID.toString()
                    )
                ) messageList2.add(historyMessage)
            }
            if (historyMessage.groupID <= 0) {
                val key =
                    if (historyMessage.sender == username) historyMessage.rcvr else historyMessage.sender
                if (!WebSocketManager.imHistoryFetchListener!!.isMessageExistsForUser(key)) messageList2.add(
                    historyMessage
                )
            }
        }

        for (historyMessage in futureCallMessageList) {
            if (historyMessage.groupID > 0) {
                if (!WebSocketManager.imHistoryFetchListener!!.isMessageExistsForGroup(
                        historyMessage.groupID.toString()
                    )
                ) messageList2.add(historyMessage)
            }
            if (historyMessage.groupID <= 0) {
                val key =
                    if (historyMessage.sender == username) historyMessage.rcvr else historyMessage.sender
                if (!WebSocketManager.imHistoryFetchListener!!.isMessageExistsForUser(key)) messageList2.add(
                    historyMessage
                )
            }
        }

        // The handler is only invoked when at least one new-thread message exists.
        if (messageList2.size > 0) {
            IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                messageList2,
                username,
                isMainHistory
            )
        }

        // This runs even when messageList2 is empty. For a non-"-1" target, that empty list
        // triggers onEmptyResponseFound.
        sendUserWiseFetchCommand(
            messageList2
        )

        // An empty page means nothing older exists. Both listener callbacks fire and the method
        // returns before the cursor can be touched.
        if (messageList.size + futureCallMessageList.size == 0) {
            UserDataManager.setOldestThreadFetched()
            messageNewThreadFetchListener.onNewThreadFound()
            messageNewThreadFetchListener.messageFetchComplete()
            return
        }

        Timber.tag("IM_HISTORY")
            .h("hfw fetchHistoryForNewThread : new" + messageList2.size + " old: " + (historyCount + futureCallsCount))

        // Both lists are scanned. Because the page is non-empty at this point, minTime always ends
        // below Long.MAX_VALUE.
        var minTime = Long.MAX_VALUE
        for (historyMessage in messageList) {
            if (historyMessage.timeStamp < minTime) minTime =
                historyMessage.timeStamp
        }

        for (historyMessage in futureCallMessageList) {
            if (historyMessage.timeStamp < minTime) minTime =
                historyMessage.timeStamp
        }

        Timber.tag("IM_HISTORY").h("hfw IMHistoryFetchTest Thread fetch last time : $minTime")
        Timber.tag("IM_HISTORY")
            .h("hfw IMHistoryFetchTest Thread fetch oldestThreadTime : %s",
                UserDataManager.oldestMessageThreadTime
            )

        // The cursor only moves backward. The shared flag records that this page or an earlier one
        // pushed it back, and this method never resets it.
        if (minTime < UserDataManager.oldestMessageThreadTime) {
            isOldMessageThreadTimeUpdated.element = true
            UserDataManager.oldestMessageThreadTime = minTime
        }

        // Three outcomes follow. If the page holds only known threads while the server reports
        // messages and the cursor moved, the next older page is requested. If the cursor moved and
        // new threads exist, the listener hears of them. Otherwise fetching is complete. For
        // example, 20 messages all from known users with an oldest stamp below the cursor
        // re-requests from that stamp. Requiring the cursor to have moved stops the same time
        // being asked for again.
        if (messageList2.size == 0 && historyCount + futureCallsCount > 0 && isOldMessageThreadTimeUpdated.element) {
            Timber.tag("IM_HISTORY").h("hfw calling new thread")
            Gui.get().run {
                fetchHistoryForNewThread(messageNewThreadFetchListener)
            }
        } else if (isOldMessageThreadTimeUpdated.element) {
            Timber.tag("IM_HISTORY").h("hfw calling new thread found")
            messageNewThreadFetchListener.onNewThreadFound()
        } else {
            Timber.tag("IM_HISTORY").h("hfw calling fetchComplete")
            messageNewThreadFetchListener.messageFetchComplete()
        }

    }

    fun fetchHistoryForNewThreadList() {
        val fetchRequest = WSHistoryFetchRequest()
        fetchRequest.groupId = -1
        // The start time is the local clock corrected by UserDataManager.adjustedTime. The request
        // spans from that start back to the oldest thread cursor.
        fetchRequest.timeStamp = System.currentTimeMillis() + UserDataManager.adjustedTime
        fetchRequest.toTimeStamp = UserDataManager.oldestMessageThreadTime
        fetchRequest.toUser = "-1"
    }

    /**
     * Walks backward from endTime until messages reach startTime. A failed page is only logged,
     * which ends the chain.
     */
    fun fetchHistoryForRange(endTime: Long, startTime: Long) {
        IMHistoryApi.fetchIMHistory(
            endTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ResponseListener {
                override fun onFailed(s: String) {
                    Timber.tag("IM_HISTORY").h("IMHistoryFetch Response Failed: $s")
                }

                override fun onSuccess(resp: String) {
                    Timber.tag("IM_HISTORY").h(": $startTime endTime: $endTime")
                    val histResp = gson.fromJson(resp, HistoryResponse::class.java)
                    val (_, futureCallsCount, historyCount, futureCallMessageList, messageList, toUser, groupId) = histResp
                    Timber.tag("IM_HISTORY").h("hfw toUser: $toUser groupID: $groupId")
                    if (toUser == "-1" && groupId == -1) isMainHistory = true
                    // Both messageList and future call messages lower this paging point.
                    var minTime = Long.MAX_VALUE

                    // The server's counts, not the list sizes, decide whether a list is processed
                    // and whether it contributes to minTime.
                    if (historyCount > 0) {
                        for (historyMessage in messageList) {
                            val historyMessageTimeStamp = historyMessage.timeStamp
                            if (historyMessageTimeStamp < minTime) {
                                minTime = historyMessageTimeStamp
                            }
                        }
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            messageList,
                            username,
                            isMainHistory
                        )
                    }

                    // Only regular messages drive the per-conversation fetches; future-call
                    // messages are not passed here.
                    sendUserWiseFetchCommand(messageList)

                    if (futureCallsCount > 0) {
                        for (historyMessage in futureCallMessageList) {
                            if (historyMessage.timeStamp < minTime) minTime = historyMessage.timeStamp
                        }
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            futureCallMessageList,
                            username,
                            isMainHistory
                        )
                    }

                    // keep paging backwards until the oldest message reaches the range start
                    if (minTime >= startTime && (historyCount > 0 || futureCallsCount > 0)) {
                        // The next page ends at the oldest stamp seen. With startTime 1000 and an
                        // oldest stamp of 1500, the next call uses endTime 1500; an oldest stamp
                        // of 900 stops paging. When both counts are zero, minTime stays at
                        // Long.MAX_VALUE, but the count check already stops the recursion.
                        fetchHistoryForRange(minTime, startTime)
                    }

                }
            })
    }

    /**
     * Fetches a single page older than timeStamp and does not continue paging.
     */
    fun fetchHistoryFrom(timeStamp: Long) {
        IMHistoryApi.fetchIMHistory(
            timeStamp,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ResponseListener {
                override fun onFailed(s: String) {
                    Timber.tag("IM_HISTORY").h("IMHistoryFetch Error: $s")
                }

                override fun onSuccess(resp: String) {
                    Timber.tag("IM_HISTORY").h("IMHistoryFetch Response: $resp")
                    val histResp = gson.fromJson(resp, HistoryResponse::class.java)
                    val (_, futureCallsCount, historyCount, futureCallMessageList, messageList, toUser, groupId) = histResp
                    Timber.tag("IM_HISTORY").h("hfw toUser: $toUser groupID: $groupId")
                    if (toUser == "-1" && groupId == -1) isMainHistory = true

                    if (historyCount > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            messageList,
                            username,
                            isMainHistory
                        )
                    }

                    if (futureCallsCount > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            futureCallMessageList,
                            username,
                            isMainHistory
                        )
                    }

                    // This runs after both lists are stored, so listeners triggered by it see the
                    // page already handed to the handler.
                    sendUserWiseFetchCommand(messageList)

                }
            })
    }

    /**
     * When the target is "-1", each message triggers one fetchUserWise call: the group id with
     * true, or the other party with false. A conversation with three messages in the list is
     * therefore requested three times, and a null user id is skipped. For any other target, only
     * an empty list is reported.
     */
    fun sendUserWiseFetchCommand(historyMessages: List<HistoryMessage>) {
        if (target == "-1") {
            for (msg in historyMessages) {
                if (msg.groupID > 0) userWiseFetchCommandListener.fetchUserWise(msg.groupID.toString(), true)
                if (msg.groupID <= 0) {
                    val userID = if (msg.sender == username) msg.rcvr else msg.sender
                    if(userID != null) userWiseFetchCommandListener.fetchUserWise(
                        userID,
                        false
                    )
                }
            }
        }else if (historyMessages.isEmpty()) {
            userWiseFetchCommandListener.onEmptyResponseFound()
        }
    }

    /**
     * Fetches at most count pages backward from endTime, one request per page.
     */
    fun fetchHistoryFromForTimes(endTime: Long, count: Int) {
        IMHistoryApi.fetchIMHistory(
            endTime,
            if (isGroup) "-1" else target,
            if (isGroup) target else "-1",
            object : ResponseListener {
                override fun onFailed(s: String) {
                    Timber.tag("IM_HISTORY").h("IMHistoryFetch Response Failed: $s")
                }

                override fun onSuccess(resp: String) {
                    if(target == "-1") {
                        Timber.tag("IM_HISTORY").h("IMHistoryFetchTest : Target  : -1 Time: $endTime")
                        Timber.tag("IM_HISTORY").h("IMHistoryFetchTest Response: $resp")
                    }
                    val histResp = gson.fromJson(resp, HistoryResponse::class.java)
                    val (_, futureCallsCount, historyCount, futureCallMessageList, messageList, toUser, groupId) = histResp
                    Timber.tag("IM_HISTORY").h("hfw toUser: $toUser groupID: $groupId")
                    if (toUser == "-1" && groupId == -1) isMainHistory = true

                    if (historyCount > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            messageList,
                            username,
                            isMainHistory
                        )
                    }

                    if (futureCallsCount > 0) {
                        IMHistoryResponseHandler.historyHandler?.addHistoryMessage(
                            futureCallMessageList,
                            username,
                            isMainHistory
                        )
                    }

                    // Called before the paging decision, so per-conversation fetches fire for
                    // every page, including the last one.
                    sendUserWiseFetchCommand(messageList)

                    var msgName = "[ "

                    for (msg in messageList) {
                        if (msg.groupID > 0) msgName += msg.groupID.toString() + " "
                        if (msg.groupID <= 0) msgName += (if (msg.sender == username) msg.rcvr else msg.sender) + " "
                    }
                    for (msg in futureCallMessageList) {
                        if (msg.groupID > 0) msgName += msg.groupID.toString() + " "
                        if (msg.groupID <= 0) msgName += (if (msg.sender == username) msg.rcvr else msg.sender) + " "
                    }

                    if(target == "-1") Timber.tag("IM_HISTORY").h("IMHistoryFetchTest Received Message With: $msgName ]")

                    // A count of 1 marks this page as the last. With count 3, pages are requested
                    // at endTime and then at the two successive oldest stamps.
                    if (count > 1) {
                        Timber.tag("IM_HISTORY").h("history_fetch_wss count: %s", count)
                        Timber.tag("IM_HISTORY").h("history_fetch_wss total: $historyCount future total:$futureCallsCount")

                        // Only regular messages set the next page boundary; future calls are
                        // ignored for paging.
                        if (historyCount > 0) {

                            var minTime = Long.MAX_VALUE
                            for (historyMessage in messageList) {
                                if (historyMessage.timeStamp < minTime) minTime =
                                    historyMessage.timeStamp
                            }

                            // Only the all-conversation fetch lowers the shared thread cursor, and
                            // only when it moves further back.
                            if(target == "-1"){
                                if (minTime < UserDataManager.oldestMessageThreadTime) {
                                    Timber.tag("IM_HISTORY").h("IMHistoryFetchTest Thread fetch last time : $minTime")
                                    UserDataManager.oldestMessageThreadTime = minTime
                                }
                            }

                            // If the oldest stamp equals the requested endTime, the next request
                            // would repeat the same boundary, so paging stops. For example,
                            // endTime 5000 with oldest 5000 ends the loop.
                            if (endTime != minTime) {
                                Timber.tag("IM_HISTORY").h("history_fetch_wss time: %s", minTime)
                                fetchHistoryFromForTimes(minTime, count - 1)
                            }
                        }
                    }


                }
            })
    }

}
