package com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items

import android.database.Cursor
import android.util.Log
import android.view.View
import android.widget.Filter
import android.widget.Filterable
import androidx.cursoradapter.widget.CursorAdapter
import com.solnetro.base.data.db.entities.chat.QueryItemChatList
import com.elvalio.logger.Timber
import java.util.Locale

/**
 * Each override first branches on mode, and mode decides which type source is cast to. A source of
 * the wrong type fails with ClassCastException.
 */
class ItemFilter : Filter {
    /*
       mode 0 filters the items of a MediaStorageAdapter source,
       mode 1 runs the cursor query of a cursor adapter source (a search view's suggestions)
    */
    val mode: Int
    lateinit var source: Filterable

    /**
     * This constructor leaves source unassigned. It must be set before any filtering or
     * conversion, or the lateinit access throws.
     */
    constructor() {
        mode = 1
    }

    constructor(adapter: MediaStorageAdapter) {
        mode = 0
        source = adapter
    }

    override fun convertResultToString(resultValue: Any?): CharSequence {
        when (mode) {
            // the cursor adapter converts its cursor row to text
            1 -> {
                val da = source as CursorAdapter
                val cursor = resultValue as Cursor?
                return da.convertToString(cursor)
            }
            else -> {
                return super.convertResultToString(resultValue)
            }
        }
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {

        when (mode) {
            0 -> {
                val filterString = constraint.toString()
                Timber.d("checking filter msg $filterString")
                val filteredList: MutableList<QueryItemChatList>
                var shownItems: Any? = null

                //when user select all back the default screen
                if (filterString == "SHOW_ALL_MEDIA") {
                    shownItems =
                        (source as MediaStorageAdapter).items
                } else {
                    filteredList = ArrayList()

                    //loop data that we have
                    for (item in (source as MediaStorageAdapter).items) {

                        // Matching is a case-insensitive substring test on number. For example,
                        // constraint "AB" matches number "x-ab12".
                        val text: String = item.number.lowercase(Locale.ROOT)
                        if (text.contains(
                                filterString.lowercase(
                                    Locale.ROOT
                                )
                            )
                        ) {

                            try {
                                Timber.d("checking filter msg 2" + filteredList.size)
                                filteredList.add(item)

                            } catch (e: Exception) {
                                filteredList.clear()
                            }
                        }
                    }
                    shownItems = filteredList
                } //end of else
                val filterResults = FilterResults()
                // Results carry the list chosen above. For "SHOW_ALL_MEDIA" that is
                // the items list itself, not a copy.
                filterResults.values = shownItems
                return filterResults
            }

            else -> {

                // The adapter runs the query; a search view's suggestions adapter queries only
                // while its search view and window are visible, and returns null otherwise.
                val da = source as CursorAdapter
                val cursor: Cursor? = da.runQueryOnBackgroundThread(constraint)

                val results = FilterResults()
                if (cursor != null) {
                    results.count = cursor.count
                    results.values = cursor
                } else {
                    results.count = 0
                    results.values = null
                }
                return results
            }
        }
    }

    override fun publishResults(
        constraint: CharSequence?,
        results: FilterResults
    ) {
        when (mode) {
            0 -> {
                // In mode 0, performFiltering always stores a list in values, so this cast holds.
                val resultslist = results.values as MutableList<QueryItemChatList>
                (source as MediaStorageAdapter).filteredItems = resultslist

                (source as MediaStorageAdapter).notifyDataSetChanged()
            }
            else -> {
                val da = source as CursorAdapter
                val oldCursor = da.cursor
                // A new cursor is handed over only when it is a different instance from da.cursor.
                // Null results leave the current cursor in place.
                if (results.values != null && results.values !== oldCursor) {
                    da.changeCursor(results.values as Cursor)
                }
            }
        }
    }
}
