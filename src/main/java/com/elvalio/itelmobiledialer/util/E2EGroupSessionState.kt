/*
 * Keeps process-wide E2E group state: the session id (-1 until set), resend counts per message id,
 * timestamps per group id, and the group ids that have a session.
 */
package com.elvalio.itelmobiledialer.util

import android.os.Bundle
import com.elvalio.itelmobiledialer.imbackend.Executor
import com.elvalio.logger.Timber
import kotlin.jvm.internal.Ref

object E2EGroupSessionState {
    @JvmField
    var sessionId = -1

    @JvmField
    val resendCounts = Bundle()
    @JvmField
    val groupTimestamps = Bundle()
    @JvmField
    val sessionGroupIds = ArrayList<String>()

    @JvmStatic
    fun checkForSession (key: String?) {
        Timber.a("checkForSession $key")
        // A null key always schedules a SessionCheckTask, and so does any key not yet in
        // sessionGroupIds.
        if (key == null || !sessionGroupIds.contains(key)) {
            val timestamp = System.currentTimeMillis()
            Timber.h("SendOrReceiveE2E checkForSession checking for group $key")
            Executor.ex(SessionCheckTask(key, timestamp))
        }
    }

    /**
     * Allows four resends per message. The stored count goes 0→1, 1→2, 2→3 and 3→4, and each step
     * schedules a task with the count from before that step. A fifth call sees 4 > 3 and only
     * logs.
     */
    @JvmStatic
    fun resendMessage (messageId: String){
        Timber.s("E2EGroup Resending $messageId E2EGroup_RCV")
        val resends = Ref.IntRef()
        val containsKey = resendCounts.containsKey(messageId)
        if (containsKey) resends.element = resendCounts.getInt(messageId)
        if (containsKey && resends.element > 3) Timber.d("RETURNING E2EGroup_RCV ")
        else {
            resendCounts.putInt(messageId, resends.element + 1)
            Executor.ex(TaskRunnable(8, messageId, resends))
        }
    }

}
