package com.elvalio.itelmobiledialer.imbackend

/**
 * Runs IM backend work off the calling thread: ex queues a task, destroy cancels what is queued.
 * The tasks run on CoroutineExecutor's shared scope.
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
