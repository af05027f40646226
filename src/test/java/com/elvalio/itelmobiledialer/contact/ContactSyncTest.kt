package com.elvalio.itelmobiledialer.contact

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.paging.PagingSource
import app.common.constants.DialerSettings
import com.elvalio.itelmobiledialer.service.contact.ContactSyncService
import com.elvalio.itelmobiledialer.types.ContactType
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The contact sync as the app starts it: ContactSyncService reads the phone's contacts provider
 * (here a provider that holds a few phone rows) and keeps the app's contacts table in step with it.
 */
@RunWith(RobolectricTestRunner::class)
class ContactSyncTest {

    /** The phone's contacts: answers every query on it with the rows of `rows`, in the asked columns. */
    class PhoneRows : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val columns = projection ?: arrayOf(Phone._ID)
            val cursor = MatrixCursor(columns)
            for (row in rows) cursor.addRow(columns.map { row[it] }.toTypedArray())
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            @Volatile
            var rows: List<Map<String, Any?>> = emptyList()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val own = "8801700000000"

    private fun phoneRow(id: Int, name: String, number: String, starred: Int = 0): Map<String, Any?> = mapOf(
        Phone._ID to id.toString(),
        Phone.CONTACT_ID to (id + 10).toString(),
        ContactsContract.Contacts.LOOKUP_KEY to "key$id",
        Phone.NUMBER to number,
        Phone.DISPLAY_NAME to name,
        ContactsContract.Contacts.PHOTO_URI to null,
        ContactsContract.Contacts.STARRED to starred,
        ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP to 1L,
        Phone.HAS_PHONE_NUMBER to 1,
    )

    @Before
    fun signedInUserWithContactsProvider() {
        // After a change the sync also sends presence-subscribe packets to the signalling server
        // (SubscriberSenderEntityRepo); that server is not run here, so that step is left out.
        DialerSettings.showDialpad = false
        // A signed-up user's country, which the app's start (AppStartupTask) also reads back
        PreferenceDataManager.setUserCountryCode("880")
        PreferenceDataManager.setUserName(own)
        PhoneNumberUtil.userCountryCode = 880
        PhoneRows.rows = emptyList()
        Robolectric.setupContentProvider(PhoneRows::class.java, ContactsContract.AUTHORITY)
        onWorker { AppDatabase.get().clearAllTables() }
    }

    private fun <T> onWorker(block: () -> T): T {
        var result: Result<T>? = null
        val thread = Thread { result = runCatching(block) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun stored(processedNumber: String): Contact? =
        onWorker { AppDatabase.get().contactDao().getByProcessedNumber(processedNumber) }

    /** The sync runs on the service's own coroutine: wait, running the main looper, until it shows. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        val rows = onWorker { AppDatabase.get().contactDao().getAll() }.map { "${it.name}@${it.processedNumber}" }
        throw AssertionError("the sync never got there: $what; stored: $rows")
    }

    @Test
    fun phoneContactsAreStoredUnderTheirProcessedNumberBesideTheUsersOwnRowAndABrokenRowIsSkipped() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val withoutContact = phoneRow(3, "Carol", "01912345678") + (Phone.CONTACT_ID to null)
        PhoneRows.rows = listOf(phoneRow(1, "Alice", "01712-345678", starred = 1), withoutContact, phoneRow(2, "Bob", "+880 1812 345678"))

        Robolectric.buildService(ContactSyncService::class.java).create()
        waitUntil("Alice, Bob and the own row") {
            stored("8801712345678") != null && stored("8801812345678") != null && stored(own) != null
        }

        val alice = stored("8801712345678")!!
        assertEquals("Alice", alice.name)
        assertEquals("01712-345678", alice.number)
        assertEquals("1", alice.contactId)
        assertTrue(alice.isFavorite)
        assertEquals(ContactsContract.Contacts.getLookupUri(11L, "key1").toString(), alice.lookupKey)
        assertEquals("Bob", stored("8801812345678")!!.name)
        assertEquals("You", stored(own)!!.name)
        assertNull(stored("8801912345678"))
    }

    @Test
    fun atTheNextChangeARemovedContactGoesAnEditedOneIsUpdatedAndTheOwnRowStays() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        PhoneRows.rows = listOf(phoneRow(1, "Alice", "01712345678"), phoneRow(2, "Bob", "01812345678"))
        Robolectric.buildService(ContactSyncService::class.java).create()
        waitUntil("Bob stored") { stored("8801812345678") != null && stored(own) != null }

        PhoneRows.rows = listOf(phoneRow(1, "Alice Smith", "01712345678", starred = 1))
        app.contentResolver.notifyChange(Phone.CONTENT_URI, null)
        waitUntil("Bob deleted and Alice renamed") {
            stored("8801812345678") == null && stored("8801712345678")?.name == "Alice Smith"
        }

        assertTrue(stored("8801712345678")!!.isFavorite)
        assertEquals("You", stored(own)!!.name)

        // the phone's last contact goes too
        PhoneRows.rows = emptyList()
        app.contentResolver.notifyChange(Phone.CONTENT_URI, null)
        waitUntil("Alice deleted") { stored("8801712345678") == null }
        assertEquals("You", stored(own)!!.name)
    }

    /** The Contacts page leaves the user's own row out, and the first shown contact of its letter heads the letter. */
    @Test
    fun onTheContactsPageTheOwnRowsLetterIsHeadedByAShownContact() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        PhoneRows.rows = listOf(phoneRow(1, "Alice", "01712345678"), phoneRow(2, "Yusuf", "01812345678"))
        Robolectric.buildService(ContactSyncService::class.java).create()
        waitUntil("Yusuf and the own row") { stored("8801812345678") != null && stored(own) != null }

        val page = onWorker {
            runBlocking {
                ContactRepo.get().getPagedContacts("", ContactType.ALL, listOf(own))
                    .load(PagingSource.LoadParams.Refresh(null, 50, false))
            }
        } as PagingSource.LoadResult.Page
        assertEquals(mapOf("Alice" to true, "Yusuf" to true), page.data.associate { it.name to it.isHeader })
    }

    @Test
    fun withoutContactsPermissionTheServiceStopsAndStoresNothing() {
        PhoneRows.rows = listOf(phoneRow(1, "Alice", "01712345678"))

        val service = Robolectric.buildService(ContactSyncService::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(service).isStoppedBySelf)
        assertNull(stored("8801712345678"))
    }
}
