package com.elvalio.itelmobiledialer.contact

import android.app.Application
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.model.ReferencePair
import app.alphabet.AlphabetAdapter
import app.alphabet.LetterTouchListener
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment
import com.elvalio.itelmobiledialer.contact.list.LetterIndexViews
import com.elvalio.itelmobiledialer.contact.list.SectionIndexObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The contact list's letter index: the names the list shows (the view model's search results) give
 * the index its letters and, for each, the list position that touching the letter scrolls to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the index needs views and a context, not the app
class LetterIndexTest {

    /** Records where the index asks the contact list to scroll. */
    class ScrollRecorder(context: Context) : LinearLayoutManager(context) {
        var scrolledTo = -1
        override fun scrollToPositionWithOffset(position: Int, offset: Int) {
            scrolledTo = position
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private val layoutManager = ScrollRecorder(context)
    private val fragment = ContactListFragment()
    private val index: AlphabetAdapter

    init {
        val views = LetterIndexViews(RecyclerView(context), TextView(context), View(context))
        index = AlphabetAdapter(ReferencePair(views, layoutManager))
        views.alphabetAdapter = index
        fragment.letterViews = views
    }

    private fun touch(letter: String) {
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        LetterTouchListener(letter, index).onTouch(View(context), down)
    }

    @Test
    fun eachFirstLetterScrollsToItsFirstNameAndNamelessContactsGoUnderHash() {
        SectionIndexObserver(fragment, 1).onChanged(listOf("", "anna", "Al", "Bob", "bea"))

        assertEquals(listOf("#", "A", "B"), index.letters)
        touch("B")
        assertEquals(3, layoutManager.scrolledTo)
        touch("#")
        assertEquals(0, layoutManager.scrolledTo)
    }

    @Test
    fun newNamesReplaceTheLettersOfTheOldOnes() {
        val observer = SectionIndexObserver(fragment, 1)
        observer.onChanged(listOf("anna", "Bob"))

        observer.onChanged(listOf("Bob", "Carl"))

        assertEquals(listOf("B", "C"), index.letters)
        touch("A")
        assertEquals(-1, layoutManager.scrolledTo)
        touch("C")
        assertEquals(1, layoutManager.scrolledTo)
    }

    @Test
    fun eachLetterRowIsShown() {
        SectionIndexObserver(fragment, 1).onChanged(listOf("anna"))
        val row = index.onCreateViewHolder(FrameLayout(context), 0)
        index.onBindViewHolder(row, 0)

        assertEquals(View.VISIBLE, row.itemView.visibility)
    }
}
