package com.elvalio.itelmobiledialer.util

/**
 * State of the websocket IM history fetch (SwitchTaskRunnable kind 19); the messages themselves
 * are stored by HistoryFetchHandler.
 */
object MessageFetchHelper {

    /**
     * Per conversation ("<toUser>--<groupID>"), the oldest message time for which the history was
     * fetched again.
     */
    @JvmField
    val fetchAgainTimes: HashMap<String, Long> = HashMap()
}
