/*
 * Runs Runnables and suspend lambdas as coroutines in one shared scope, whose SupervisorJob stops
 * one failing task from cancelling the others. destroy cancels every task still running and
 * installs a fresh scope, so later ex calls keep working.
 */
package com.elvalio.itelmobiledialer.imbackend

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CoroutineExecutor {

    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun destroy() {
        val job = scope.coroutineContext[Job]
        job?.cancel()

        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    fun ex(task: suspend () -> Unit, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        scope.launch(dispatcher) { task() }
    }

    @JvmStatic
    fun ex(task: Runnable, dispatcher: CoroutineDispatcher = Dispatchers.Default) {
        scope.launch(dispatcher) { task.run() }
    }
}
