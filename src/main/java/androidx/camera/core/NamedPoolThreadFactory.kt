package androidx.camera.core

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * The thread factory of the app's own pools; [kind] names whose threads they are: 2 the billing
 * requests' pool (BillingApi), 5 the background tasks' pools (app.asynctask.BackgroundTask). Each
 * thread gets its pool's name and a number counted from 1.
 */
class NamedPoolThreadFactory(private val kind: Int) : ThreadFactory {
    private val count = AtomicInteger(1)

    override fun newThread(runnable: Runnable): Thread {
        val name = when (kind) {
            2 -> "BillingApi"
            else -> "AsyncTask"
        }
        return Thread(runnable, name + " #" + count.getAndIncrement())
    }
}
