package com.solnetro.base.data.db

import com.elvalio.itelmobiledialer.imbackend.CoroutineExecutor

/**
 * The app's worker runner: ex queues a task off the calling thread, destroy cancels what is queued.
 * The work itself runs on CoroutineExecutor's shared scope.
 */
object Executor {

    fun ex(task: suspend () -> Unit) {
        CoroutineExecutor.ex(task)
    }

    @JvmStatic
    fun ex(task: Runnable) {
        CoroutineExecutor.ex(task)
    }

    @JvmStatic
    fun destroy() {
        CoroutineExecutor.destroy()
    }
}
