/*
 * Shows one row per entry in letters and, as a SectionIndexer, maps those letters to item
 * positions. getSections builds the lookup data that getPositionForSection reads, so it must run
 * first, because until then the lateinit mSectionPositions throws on access. Each bound row gets a
 * LetterTouchListener.
 */
package app.alphabet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SectionIndexer

import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.ReferencePair

import app.res.LayoutRes

import com.elvalio.logger.Timber

import java.util.Locale

class AlphabetAdapter(val layoutRefs: ReferencePair) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
    var items = listOf<String?>()
    /**
     * Maps an index into letters to an index into the sections last computed by getSections.
     */
    var itemToSection = hashMapOf<Int, Int>()
    /**
     * Holds the position of the first item of each section.
     */
    lateinit var mSectionPositions: ArrayList<Int>
    val letters = arrayListOf<String>()

    val letterCache = hashMapOf<String, Int>()

    // Maps each letter to the list position scrolled to when that letter is touched
    val letterPositions = hashMapOf<String, Int>()

    override fun getSections(): Array<String> {
        val letters = ArrayList<String>()
        mSectionPositions = arrayListOf()
        // Sections are the distinct uppercased first characters of items, in order of appearance,
        // so Anna, Bob, Alex give A at 0 and B at 1.
        for (i in items.indices) {
            val name = items[i]
            val letter = name?.take(1).toString().uppercase(Locale.getDefault())
            if (!letters.contains(letter)) {
                letters.add(letter)
                mSectionPositions.add(i)
            }
        }

        // A letter with no items reuses the previous section, so letters A, B, C against sections
        // A, C give 0→0, 1→0 and 2→1.
        var index = 0
        itemToSection = hashMapOf<Int, Int>().apply {
            this@AlphabetAdapter.letters.forEachIndexed { i, character ->
                if (letters.contains(character)) {
                    index = letters.indexOf(character)
                }
                put(i, index)
            }
        }

        return letters.toTypedArray()
    }

    override fun getItemCount(): Int {
        return letters.size
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // A missing key and an out-of-range section both give position 0.
        val position = mSectionPositions.getOrElse(itemToSection[sectionIndex] ?: 0) { 0 }
        Timber.log("getPosition actual: $position")
        return position
    }

    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AlphabetViewHolder
        val letter = letters[position]
        vh.alphabetText.text = letter

        // Attach touch listener
        vh.itemView.setOnTouchListener(LetterTouchListener(letter, this))

        vh.itemView.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_alphabet, parent, false)
        return AlphabetViewHolder(view)
    }
}
