/*
 * A single observer serves two streams and switches on kind. Kind 0 hands paging data to
 * ContactListFragment.submitPagingData. Any other kind treats the value as a list of names and
 * rebuilds the alphabet adapter's index from it. Both casts are unchecked, so a value of the wrong
 * type fails only when it is used.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.lifecycle.Observer
import androidx.paging.PagingData
import java.util.Locale

class SectionIndexObserver(
    private val owner: ContactListFragment,
    private val kind: Int
    ) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val pagingData = value as PagingData<Any>
                ContactListFragment.submitPagingData(owner, pagingData)
            }

            else -> {
                val positions = value as List<String?>
                val containers = owner.letterViews
                val alphabetAdapter = containers.alphabetAdapter
                // With no alphabet adapter attached, the new names are dropped and nothing is
                // rebuilt.
                if (alphabetAdapter != null) {
                    alphabetAdapter.items = positions
                    // Create positions for display on the main adapter
                    val letterCache = alphabetAdapter.letterCache
                    // All three indexes are cleared first, so letters from an earlier list do not
                    // stay behind.
                    letterCache.clear()
                    alphabetAdapter.letters.clear()
                    alphabetAdapter.letterPositions.clear()
                    var i = 0
                    val n = positions.size
                    while (i < n) {
                        val name = positions[i]
                        // Names without a first character are grouped under "#"
                        val letter: String =
                            if (!name.isNullOrEmpty()) name.substring(0, 1).uppercase(Locale.getDefault()) else "#"
                        if (!letterCache.containsKey(letter)) {
                            letterCache.put(letter, i)
                            alphabetAdapter.letters.add(letter)
                        }
                        ++i
                    }
                    // Map each first character to the position of its first name
                    val addedLetters = ArrayList<String>()
                    // items was just set to positions, so this pass builds letterPositions with
                    // the same first-index map as letterCache.
                    val m = alphabetAdapter.items.size
                    var position = 0
                    while (position < m) {
                        val name = alphabetAdapter.items[position]
                        val firstLetter =
                            if (!name.isNullOrEmpty()) name.substring(0, 1).uppercase(Locale.getDefault()) else "#"
                        if (!addedLetters.contains(firstLetter)) {
                            addedLetters.add(firstLetter)
                            alphabetAdapter.letterPositions.put(firstLetter, position)
                        }
                        ++position
                    }
                }

            }
        }
    }
}
