package com.elvalio.itelmobiledialer.ui2.backup

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * Ends one backup run of AutoBackUpWorker: the Drive callbacks report the outcome here, and the
 * first report resumes the worker's waiting coroutine with it; later reports are dropped.
 */
class BackupCallback(
    @JvmField val isCompleted: Any,
    @JvmField val mode: Int,
    @JvmField val continuation: Any,
    @JvmField val worker: Any,
) {
    @Suppress("UNCHECKED_CAST")
    fun onBackupFinished(success: Boolean) {
        val completed = isCompleted as Ref.BooleanRef
        if (completed.element) return
        val waiting = continuation as CancellableContinuation<Boolean>
        if (waiting.isActive) {
            completed.element = true
            waiting.resumeWith(Result.success(success))
        }
    }
}
