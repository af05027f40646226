package app.paging

import androidx.room.p_2
import java.util.concurrent.atomic.AtomicBoolean

class TableChangeObserver(tables: Array<out String>, val onTablesChanged: () -> Unit) :
    p_2(tables) {
    val invalidated = AtomicBoolean(false)
    /**
     * Any change to the observed tables calls onTablesChanged. The changed set is ignored.
     */
    override fun a(tables: Set<String>) {
        onTablesChanged()
    }
}
