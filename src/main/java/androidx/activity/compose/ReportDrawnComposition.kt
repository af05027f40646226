/*
 * Watches a Boolean predicate through a SnapshotStateObserver and, once it returns true, calls the
 * reporter's b() unless f is already set, then clears and stops the observer. The constructor
 * starts the observer and adds itself to g if f is unset (calling invoke at once if f is set). If
 * f is still unset afterwards, it bumps d and begins observing content. invoke clears and stops
 * the observer.
 */
package androidx.activity.compose

import androidx.activity.FullyDrawnReportTracker
import androidx.compose.runtime.snapshots.SnapshotStateObserver

// Registers with [fullyDrawnReporter] and reports drawn once the observed predicate is satisfied.
class ReportDrawnComposition(
    private val fullyDrawnReporter: FullyDrawnReportTracker,
    private val content: () -> Boolean,
) : () -> Unit {
    private val snapshotStateObserver = SnapshotStateObserver { command -> command() }

    /**
     * Passed as the change callback, so a change to any state the predicate read reruns
     * observeReporter with that same predicate until it returns true.
     */
    private val checkReporter: (() -> Boolean) -> Unit = { predicate -> observeReporter(predicate) }

    init {
        snapshotStateObserver.start()
        val reportNow = synchronized(fullyDrawnReporter.c) {
            if (fullyDrawnReporter.f) {
                true
            } else {
                fullyDrawnReporter.g.add(this)
                false
            }
        }
        if (reportNow) {
            invoke()
        }
        val reported = synchronized(fullyDrawnReporter.c) { fullyDrawnReporter.f }
        if (!reported) {
            synchronized(fullyDrawnReporter.c) {
                if (!fullyDrawnReporter.f) {
                    fullyDrawnReporter.d++
                }
            }
            observeReporter(content)
        }
    }

    private fun observeReporter(predicate: () -> Boolean) {
        var satisfied = false
        // satisfied is assigned inside the observed block, so the predicate's reads are tracked
        // for the next change.
        snapshotStateObserver.observeReads(predicate, checkReporter) { satisfied = predicate() }
        if (satisfied) {
            snapshotStateObserver.clear(predicate)
            val reported = synchronized(fullyDrawnReporter.c) { fullyDrawnReporter.f }
            if (!reported) {
                fullyDrawnReporter.b()
            }
            snapshotStateObserver.clear()
            snapshotStateObserver.stop()
        }
    }

    private fun dispose() {
        snapshotStateObserver.clear()
        snapshotStateObserver.stop()
    }

    override fun invoke() {
        dispose()
        return Unit
    }
}
