package com.elvalio.itelmobiledialer.contact.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.AlphabetAdapter

/**
 * The views of a contact list's letter index: the list it scrolls, the adapter of index letters,
 * and the letter and indicator shown beside the finger while it drags along the index.
 */
class LetterIndexViews(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val letterOverlay: TextView,
    @JvmField val overlayIndicator: View,
) {
    @JvmField
    var alphabetAdapter: AlphabetAdapter? = null
}
