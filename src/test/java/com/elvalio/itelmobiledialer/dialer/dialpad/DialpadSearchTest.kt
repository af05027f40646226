package com.elvalio.itelmobiledialer.dialer.dialpad

import android.os.Looper
import androidx.window.layout.TwoArgTask
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.preference.PreferenceDataManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The dialpad's contact search as the dialpad posts it (TwoArgTask kind 28): the stored contacts whose
 * number holds the typed digits, then those whose name the digits spell on the keypad, in the two
 * pages that it hands the view model.
 */
@RunWith(RobolectricTestRunner::class)
class DialpadSearchTest {

    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun contact(name: String, processedNumber: String): Contact =
        Contact.newBuilder().setContact_id(processedNumber).setLookUpKey("lookup/$processedNumber").setName(name)
            .setNumber(processedNumber).setProcessedNumber(processedNumber).setPhoneNumber(processedNumber).build()

    @Before
    fun storeContacts() {
        PreferenceDataManager.setUserName("8801700000000")
        val contacts = mutableListOf(
            contact("Jack", "8801900000001"),
            contact("Ajay", "8801900000002"),
            contact("Bob", "8801900000003"),
            contact("Dan", "8801952000004"),
        )
        for (i in 1..11) contact("Kate %02d".format(i), "88019000001%02d".format(i)).also { contacts.add(it) }
        onWorker {
            AppDatabase.get().clearAllTables()
            AppDatabase.get().contactDao().insertAll(contacts)
        }
    }

    private fun search(typed: String): List<String> {
        val model = DialpadViewModel()
        onWorker { TwoArgTask(28, typed, model).run() }
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val found = (model.selectedItem.value as Pair<String, List<Contact>>).second
        return found.map { it.name }
    }

    @Test
    fun digitsFindNumbersHoldingThemAndEveryNameTheySpellPastTheFirstPage() {
        val found = search("52")

        assertEquals("Dan", found[0])
        assertEquals(
            (listOf("Dan", "Jack", "Ajay") + (1..11).map { "Kate %02d".format(it) }).sorted(),
            found.sorted(),
        )
    }

    @Test
    fun oneDigitAlsoFindsNamesThatBeginWithOneOfItsLetters() {
        val found = search("5")

        assertEquals(
            (listOf("Dan", "Jack", "Ajay") + (1..11).map { "Kate %02d".format(it) }).sorted(),
            found.sorted(),
        )
    }
}
