/*
 * Holds a row view of the alphabet list and its letter TextView for AlphabetAdapter.
 */
package app.alphabet

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.res.ViewIds

class AlphabetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val alphabetText: TextView = itemView.findViewById(ViewIds.tvAlphabet)
}
