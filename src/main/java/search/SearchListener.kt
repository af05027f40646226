package search

import com.elvalio.itelmobiledialer.types.SearchEvent

/** A screen that filters its list when the dashboard's search text or search kind changes. */
interface SearchListener {
    fun performSearch(searchEvent: SearchEvent, searchQuery: String?)
}
