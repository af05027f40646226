/*
 * Picks and starts an IM history fetch strategy for the fetch type given at construction. The
 * shouldFetch flag set at construction turns every entry point into a no-op. fetch() dispatches on
 * the type. The fetchers it creates call back into this object through fetchUserWise and
 * onEmptyResponseFound. Callers must set target and isGroup before a user-wise fetch, and
 * messageNewThreadFetchListener before a chat-list refresh. alreadyFetchingUserMap shares
 * "target-isGroup" keys between the start paths and fetchUserWise.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.itelmobiledialer.imbackend.Gui
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.data.UserDataManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.IMHistoryFetchUserWiseFetchCommandListener
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners
import com.elvalio.logger.Timber
import java.util.HashMap
import app.util2.StackDumper

class IMHistoryFetchManager(
    private val imHistoryFetchType: IMHistoryFetchType,
    private val shouldFetch: Boolean
) : IMHistoryFetchUserWiseFetchCommandListener {

    /**
     * lateinit: reading it in fetchFromChatList before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageNewThreadFetchListener: MessageNewThreadFetchListener
    var imFetchChatWindowListener: IMFetchChatWindowListener? = null
    var isGroup = false
    var target = ""
    /**
     * Keys have the form target + "-" + group, for example "123-false". The user-wise start paths
     * add a key, and fetchUserWise then skips that key.
     */
    var alreadyFetchingUserMap : HashMap<String, Boolean> = HashMap()
    /**
     * Read once when the object is built, so the new time stored by the dashboard paths does not
     * affect this instance's range.
     */
    private val longLastHistoryFetchTime = UserDataManager.getLastIMHistoryFetchTime()

    init {
        StackDumper.dumpStackTrace()
    }

    private fun fetchAtDashboard() {
        if (!shouldFetch) return

        Timber.h("hfw fetching at dashBoard ")
        val fetcher = IMHistoryFetcher("-1", false, this)
        // Fetches the window between now and the previous fetch time, then records now as the new
        // last fetch time.
        fetcher.fetchHistoryForRange(System.currentTimeMillis(), longLastHistoryFetchTime)
        UserDataManager.setLastIMHistoryFetchTime(System.currentTimeMillis())
    }

    private fun fetchAtSignUp() {
        if (!shouldFetch) return

        Timber.h("hfw Fetching at signup")
        val fetcher = IMHistoryFetcher("-1", false, this)

        Timber.h("hfw time: %s", System.currentTimeMillis())
        // Starts from now with a count of 10, where the user-wise paths pass 1.
        fetcher.fetchHistoryFromForTimes(System.currentTimeMillis(), 10)
        UserDataManager.setLastIMHistoryFetchTime(System.currentTimeMillis())
    }

    private fun fetchForUser() {
        if (!shouldFetch) return

        Timber.h("hfw fetching for user ")
        // Mode 1 of the runnable runs fetchForTarget off the calling thread.
        Executor.ex(IMHistoryFetchRunnable(this, 1))
    }

    private fun fetchFromChatList() {
        if (!shouldFetch) return

        Timber.h("hfw fetching at chatList ")
        val fetcher = IMHistoryFetcher("-1", false, this)
        fetcher.fetchHistoryForNewThread(messageNewThreadFetchListener)
    }

    private fun fetchUserWiseAtDashboard(target: String, group: Boolean) {
        if (!shouldFetch) return

        Timber.h("hfw fetching userWise at dashBoard ")
        val fetcher = IMHistoryFetcher(target, group, this)
        fetcher.fetchHistoryForRange(System.currentTimeMillis(), longLastHistoryFetchTime)
        UserDataManager.setLastIMHistoryFetchTime(System.currentTimeMillis())
    }

    private fun fetchUserWiseAtSignUp(target: String, group: Boolean) {
        if (!shouldFetch) return

        Timber.h("hfw fetching UserWise at signUp")
        val fetcher = IMHistoryFetcher(target, group, this)

        fetcher.fetchHistoryFromForTimes(System.currentTimeMillis(), 1)
    }

    fun fetch() {
        if (!shouldFetch) return

        Timber.h("IM_HISTORY_time $longLastHistoryFetchTime")

        // Any other fetch type falls to the empty branch and starts nothing.
        when(imHistoryFetchType) {
            IMHistoryFetchType.IM_HISTORY_FETCH_INACTIVITY -> fetchAtDashboard()
            IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP -> fetchAtSignUp()
            IMHistoryFetchType.IM_HISTORY_FETCH_USER_WISE -> fetchForUser()
            IMHistoryFetchType.IM_HISTORY_REFRESH_MANUAL_CHAT_LIST -> fetchFromChatList()
            else -> {}
        }
    }

    /**
     * Called back by a fetcher for each target it finds. It only acts for the sign-up and
     * inactivity fetch types.
     */
    override fun fetchUserWise(target: String, group: Boolean) {
        if (!shouldFetch) return

        val key = target + "-" + group
        // A target already marked in the map is not fetched again.
        if (alreadyFetchingUserMap.containsKey(key))
            return

        when(imHistoryFetchType) {
            IMHistoryFetchType.IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP -> fetchUserWiseAtSignUp(target, group)
            IMHistoryFetchType.IM_HISTORY_FETCH_INACTIVITY -> fetchUserWiseAtDashboard(target, group)
            else -> {}
        }
    }

    /**
     * Marks the user-wise target as finished under the same "target-isGroup" key, then runs mode 0
     * on the UI thread so the chat window stops its swipe-up fetch.
     */
    override fun onEmptyResponseFound() {
        if (imHistoryFetchType != IMHistoryFetchType.IM_HISTORY_FETCH_USER_WISE) return
        UserDataManager.setImHistoryFetchFinished(target + "-" + isGroup)
        Gui.get().run(IMHistoryFetchRunnable(this, 0))
    }

    private fun fetchForUser(timeStamp: Long) {
        if (!shouldFetch) return

        Timber.h("hfw fetching for user ")
        // Only Long.MAX_VALUE starts a task. Any other timestamp returns without fetching.
        if (timeStamp == Long.MAX_VALUE)
            Executor.ex(Runnable {
                // The !! throws inside the executor task if no history listener is registered.
                val imHistoryFetchListener: HistoryFetchListeners = WebSocketManager.getImHistoryFetchListener()!!
                val oldestDate = imHistoryFetchListener.getOldestMessageDateForGroup(target)
                // The fetch goes ahead when the group has no oldest date, or when that date
                // differs from the timestamp. The key is marked before the fetcher starts, so
                // fetchUserWise skips this target while it runs.
                if (oldestDate == null || timeStamp != oldestDate) {
                    alreadyFetchingUserMap[target + "-" + isGroup] = true
                    if (isGroup) {
                        val fetcher = IMHistoryFetcher(target, true, this)
                        fetcher.fetchHistoryFromForTimes(timeStamp, 1)
                    } else {
                        val fetcher = IMHistoryFetcher(target, false, this)
                        fetcher.fetchHistoryFromForTimes(timeStamp, 1)
                    }
                }
            })
    }

    fun fetch(timeStamp: Long) {
        if (!shouldFetch) return

        // A timestamp of 0 is ignored before it reaches fetchForUser.
        if (timeStamp == 0L) return

        Timber.h("IM_HISTORY_time $timeStamp")
        fetchForUser(timeStamp)
    }

    companion object {
        /** The chat window's swipe-up stop, run on the UI thread by [IMHistoryFetchRunnable] mode 0. */
        @JvmStatic
        fun stopSwipeUp(manager: IMHistoryFetchManager) {
            manager.imFetchChatWindowListener?.stopSwipeUpToFetch()
        }

        /** The user-wise fetch of [fetchForUser], run on the executor by [IMHistoryFetchRunnable] mode 1. */
        @JvmStatic
        fun fetchForTarget(manager: IMHistoryFetchManager) {
            val target = manager.target
            // The key is marked before the oldest date is looked up, so a concurrent fetchUserWise
            // for the same chat is skipped.
            manager.alreadyFetchingUserMap[target + "-" + manager.isGroup] = true
            if (manager.isGroup) {
                // Inside the task, !! throws if no listener is registered; a chat with no
                // oldest message date fetches from the latest.
                val imHistoryFetchListener: HistoryFetchListeners =
                    WebSocketManager.getImHistoryFetchListener()!!
                val oldestDate =
                    imHistoryFetchListener.getOldestMessageDateForGroup(target)
                val fetcher =
                    IMHistoryFetcher(target, true, manager)
                fetcher.fetchHistoryFromForTimes(oldestDate ?: Long.MAX_VALUE, 1)
            } else {
                val imHistoryFetchListener: HistoryFetchListeners =
                    WebSocketManager.getImHistoryFetchListener()!!
                val oldestDate =
                    imHistoryFetchListener.getOldestMessageDateForUser(target)
                val fetcher =
                    IMHistoryFetcher(target, false, manager)
                fetcher.fetchHistoryFromForTimes(oldestDate ?: Long.MAX_VALUE, 1)
            }
        }
    }
}
