package app.threading

import java.util.concurrent.ThreadFactory

/**
 * ThreadFactory that creates threads with the given name and daemon flag.
 */
class NamedThreadFactory(
    val name: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        // Every thread gets the same name; no counter or suffix is added.
        return Thread(runnable, name).apply {
            isDaemon = daemon
        }
    }
}
