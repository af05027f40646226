package app.sendinfuture

import java.util.Date

/**
 * Told the moment that the user picked in the send-in-future dialog, and whether its timestamp
 * box was ticked.
 */
fun interface SendInFutureCallback {
    fun onTimeSelected(date: Date, isSendingTimestamp: Boolean)
}
