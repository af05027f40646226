/*
 * Forwards every InvalidationTracker notification for the given tables to onTablesChanged;
 * invalidated is never changed here.
 */
package app.paging

import androidx.room.InvalidationTracker
import java.util.concurrent.atomic.AtomicBoolean

class TableChangeObserver(tables: Array<out String>, val onTablesChanged: () -> Unit) :
    InvalidationTracker.Observer(tables) {
    val invalidated = AtomicBoolean(false)
    override fun onInvalidated(tables: Set<String>) {
        onTablesChanged()
    }
}
