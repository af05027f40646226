package app.search

import com.elvalio.itelmobiledialer.types.SearchEvent

/**
 * The dashboard's current search: its kind and text, and the search screens now resumed, which
 * each get the search whenever it changes.
 */
object SearchState {
    @JvmField
    val listeners: MutableSet<Any> = LinkedHashSet()

    @JvmStatic
    var event: SearchEvent? = null

    @JvmStatic
    var query: String = ""
}
