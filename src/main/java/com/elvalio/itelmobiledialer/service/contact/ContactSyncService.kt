/*
 * Keeps the app's local contact table in step with the phone's address book, running as a started
 * service with no binding. onCreate triggers one load and registers an observer on the
 * phone-number table. handleContactData ensures only one load job runs at a time and folds any
 * number of requests made during a run into a single rerun. Each load first deletes local rows
 * whose phone ID no longer exists, then upserts the rows changed since the last sync time. On its
 * first run per service instance it also rebuilds the support and own contacts and rescans every
 * phone row. It broadcasts an intent when each load finishes.
 */
package com.elvalio.itelmobiledialer.service.contact

import android.app.Service
import android.content.Intent
import android.database.Cursor
import android.os.IBinder
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Contacts

import androidx.lifecycle.MutableLiveData
import androidx.loader.content.TaggedContentObserver

import app.permission.ContactsPermission
import app.res.StringRes
import app.common.constants.DialerSettings
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.AppDatabase
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper2
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ContactSyncService: Service() {

    /**
     * The current load coroutine. handleContactData reads it to decide whether to launch a new
     * load or only set hasPendingJob.
     */
    private var loadJob: Job? = null
    /**
     * Set when a load is requested while one is running. Cleared at the start of each load's
     * queries, so requests arriving after that point still cause one more run.
     */
    private var hasPendingJob = false
    /**
     * Loads run on the IO dispatcher because they query the content resolver and database.
     * SupervisorJob keeps a failed child from cancelling the scope; onDestroy cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Assigned in onCreate only after the permission check passes, so it stays uninitialised if
     * the service stops early.
     */
    private lateinit var contactObserver: TaggedContentObserver
    /**
     * Makes the repair pass run once per service instance, after its first load.
     */
    private var isContactRepaired = false

    companion object {
        const val SYNC_INTERVAL_SECONDS = 60
        const val QUERY_BATCH_SIZE = 20
        const val INSERT_BATCH_SIZE = 20

        /**
         * Row count of the latest non-empty query, shared by every instance. An empty cursor never
         * overwrites it, so it keeps Int.MAX_VALUE until some query returns rows.
         */
        var totalContactCount = Int.MAX_VALUE

        /**
         * Row index reached by updateModifiedContact. postValue is used because the writer runs
         * off the main thread.
         */
        val updateProgress = MutableLiveData<Int>(0)
        /**
         * Row index reached by repairContacts, posted the same way.
         */
        val localProgress = MutableLiveData<Int>(0)

        /**
         * The shares of the prepare-dialer progress bar (0 to 100): modified contacts, then
         * repaired contacts, then the sent chunks.
         */
        const val updateProgressRange = 30
        const val localProgressRange = 30
        const val chunkSendProgressRange = 40

        /**
         * Deletes local contacts whose stored contact ID is not the _ID of any current phone row.
         * The stored contact ID is the phone row _ID that updateModifiedContact and repairContacts
         * save. Starting from every stored ID, it removes each ID the cursor returns, so only
         * missing ones remain. Example: stored {5, 7, 9} and cursor rows {5, 9} leave {7}, which
         * is then deleted.
         */
        private fun deleteContactIdByContactIdNotFound(service: ContactSyncService, cursor: Cursor)
        {
            Timber.info("deleteContactIdByContactIdNotFound ++ isMainThread: %s", Looper.myLooper() == Looper.getMainLooper())

            // This list is changed in place below, so the repo must hand back a mutable list.
            val allContactIdList = ContactRepo.get().allContactIdList
            allContactIdList.let {
                // Own and support contacts store their display name as contact ID. These names are
                // never phone row IDs, so they must be removed up front or they would always be
                // deleted.
                it.remove(service.ownContactName); it.remove(service.supportContactName)
            }
            var contactId: String?; var idColumn: Int

            // A freshly queried cursor sits before the first row, so this first moveToNext lands
            // on row one.
            if (cursor.moveToNext())
            {
                do
                {
                    try
                    {
                        // A failure on one row is logged and skipped. That row's ID then stays in
                        // the list, and its contact is deleted.
                        idColumn = cursor.getColumnIndexOrThrow(CommonDataKinds.Phone._ID)
                        contactId = cursor.getString(idColumn)
                        allContactIdList.remove(contactId)
                    }
                    catch (e: Exception)
                    {
                        Timber.debug("Contact delete error: %s", e.message)
                    }
                } while (cursor.moveToNext())
            }
            Timber.info("all deleted contactIDs: $allContactIdList")
            // Skips both delete calls when every stored ID was found.
            if (allContactIdList.size > 0)
            {
                // Deletes from CommonData and from ContactRepo with the same list.
                CommonData.deleteContactByContactIdList(allContactIdList)
                ContactRepo.get().deleteContactByContactIdList(allContactIdList)
            }
            Timber.info("deleteContactIdByContactIdNotFound --")
        }

        /**
         * Upserts contacts from a cursor already limited to rows changed since the last sync. Each
         * row is normalised to a processed number and matched against the local table by that
         * number. A row is skipped if it matches the user's own number or all six stored fields
         * are equal. Otherwise it is updated in place or built as a new contact. Changes are saved
         * in one insertAll call at the end, so nothing is written if no row changed.
         */
        private fun updateModifiedContact(service: ContactSyncService, cursor: Cursor)
        {
            Timber.info("updateModifiedContact ++ isMainThread: %s", Looper.myLooper() == Looper.getMainLooper())

            val ownPhoneNumber = PreferenceDataManager.getUserName()

            var contactNumberId: String?; var number: String; var name: String?; var processed_number: String
            var contactId: String?; var lookupKey: String?; var lookupUri: String
            var photoUri: String?; var starred: Int; var index = 0
            val processedContactNumbers = HashSet<String>() // for log
            val alreadyExistContactNumbers = HashSet<String>() // for log
            val failedNumbers = HashSet<String>()

            val newContactList = ArrayList<Contact>()

            // A zero count leaves totalContactCount as it was rather than writing 0.
            if (cursor.count > 0)
            {
                totalContactCount = cursor.count
            }

            if (cursor.moveToFirst())
            {
                do
                {
                    // index counts every row, including skipped and failed ones, so progress moves
                    // past rows that are not saved.
                    index++
                    number = ""
                    try
                    {
                        number = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER))
                        contactNumberId = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone._ID))
                        contactId = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.CONTACT_ID))
                        lookupKey = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY))
                        name = cursor.getString(cursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME))
                        photoUri = cursor.getString(cursor.getColumnIndexOrThrow(Contacts.PHOTO_URI))
                        starred = cursor.getInt(cursor.getColumnIndexOrThrow(Contacts.STARRED))
                        // Any missing contactId (caught from !!) or non-numeric one (caught from
                        // toLong) sends the row to the catch block, where it is recorded as
                        // failed.
                        lookupUri = ContactsContract.Contacts.getLookupUri(contactId!!.toLong(), lookupKey).toString()

                        Timber.info("phoneId: $contactNumberId, number: $number, name: $name, contactId: $contactId, lookupKey: $lookupKey, lookupUri: $lookupUri")

                        // counted as failed until the number is processed successfully
                        failedNumbers.add(number)
                        // The processed number is the matching key against both the local table
                        // and the user's own number.
                        processed_number = PhoneNumberUtil.translateNumberWithUserCountryCode(number)
                        processedContactNumbers.add(processed_number)
                        // The user's own row is managed by repairContacts, so it is left out here
                        // and not counted as failed.
                        if (ownPhoneNumber == processed_number)
                        {
                            failedNumbers.remove(number)
                            continue
                        }

                        var isSame = false
                        // Matches by processed number only. Any local row with that number is
                        // updated with the new values, even if it came from a different phone row.
                        var oldContact = AppDatabase.get().contactDao().getByProcessedNumber(processed_number)
                        if (oldContact != null)
                        {
                            // The lookup URI is stored in lookupKey and the phone row _ID in
                            // contactId, so comparisons use those values. A change in any one
                            // field marks the contact as changed.
                            isSame = (oldContact.number == number
                                    && oldContact.name == name && oldContact.lookupKey == lookupUri
                                    && oldContact.contactId == contactNumberId
                                    && oldContact.isFavorite == (starred == 1)
                                    && oldContact.photoUri == photoUri)

                            Timber.info("isSame: %s", isSame)
                            if (isSame)
                            {
                                alreadyExistContactNumbers.add(processed_number)
                                failedNumbers.remove(number)
                                continue
                            }

                            // update the changed contact
                            oldContact.apply {
                                // The existing entity is changed in place and then written back
                                // through insertAll with the new contacts.
                                this.number = number
                                this.name = name
                                this.lookupKey = lookupUri
                                this.contactId = contactNumberId
                                this.isFavorite = starred == 1
                                this.photoUri = photoUri
                            }
                            oldContact.also {
                                Timber.info("update contact: %s", it.toString())
                                newContactList.add(it)
                                failedNumbers.remove(number)
                            }
                        }
                        else
                        {
                            // Add the new contact
                            val newContact = Contact.newBuilder()
                            .setContact_id(contactNumberId)
                            .setFavorite(starred == 1)
                            .setLookUpKey(lookupUri).setName(name)
                            .setNumber(number)
                            .setPhotoUri(photoUri)
                            .setProcessedNumber(processed_number)
                            .setPhoneNumber(PhoneNumberUtil.translateNumber(number))
                            .setProfileHash(ProfilePicUploadDownloadHelper.getProfilePhotoFile(processed_number)?.lastModified()?.toString())
                            .setProfilePicture(ProfilePicUploadDownloadHelper.getProfilePhotoFile(processed_number)?.absolutePath)
                            .build()
                            .also { contact ->
                                Timber.info("add contact: %s", contact.toString())
                                newContactList.add(contact)
                                failedNumbers.remove(number)
                            }
                        }

                        // Skipped rows reach continue before this line, so they post no progress.
                        updateProgress.postValue(index)
                    }
                    catch (e: Exception)
                    {
                        // Adds the row's number back to the failed set, since the catch can be
                        // reached after it was removed. number is reset at the top of each loop,
                        // so a read failure never reports the previous row's number.
                        failedNumbers.add(number)
                        Timber.info("Contact Loading error: %s", e.message)
                    }
                } while (cursor.moveToNext())
            }

            val contactLoadingLog = """
            
            total contact entry found: $index
            unique processed number: ${processedContactNumbers.size}
            unchanged contact: ${alreadyExistContactNumbers.size}
            unchanged numbers: $alreadyExistContactNumbers
            failed to process contact: ${failedNumbers.size}
            failed numbers: $failedNumbers
            ##################################
            updating contact: ${newContactList.size}
            
            """.trimIndent()

            Timber.info("contactLoadingLog: %s", contactLoadingLog)

            // The subscriber sync and caller-ID allocation run only when something was written and
            // the dial-pad setting is on.
            if (newContactList.size > 0)
            {
                AppDatabase.get().contactDao().insertAll(newContactList)

                if (DialerSettings.showDialpad)
                {
                    SubscriberSenderEntityRepo.get().syncWithNativeContactDatabase()
                    SubscriberSenderEntityRepo.get().allocateCallerId()
                }
            }

            Timber.info("updateModifiedContact --")
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Without contact permission the queries cannot run, so the service stops before starting
        // a load or registering the observer.
        if (!ContactsPermission.getInstance(this).hasPermission()) {
            Timber.debug("app does not have contact permission - stopSelf")
            stopSelf()
            return
        }

        // The first load starts before the observer is registered.
        handleContactData()

        contactObserver = TaggedContentObserver(this, 1)

        // Observer registration
        val uri = CommonDataKinds.Phone.CONTENT_URI
        // Passing true also reports changes to URIs below the phone-number content URI.
        contentResolver.registerContentObserver(uri, true, contactObserver)

        Timber.info("Service started and observer registered.")

    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Also catches the error from reading contactObserver when onCreate returned before
        // assigning it.
        try {
            contentResolver.unregisterContentObserver(contactObserver)
            Timber.info("Service stopped and observer unregistered.")
        } catch (e: Exception) {
            Timber.debug("onDestroy error: ${e.message}")
        }

        // Cancels the running load first; scope.cancel then stops any other children of the scope.
        loadJob?.cancel(); loadJob = null

        scope.cancel()
    }

    /**
     * Starts a load when none has run or the last one finished. Otherwise it only sets
     * hasPendingJob. When a load completes without an exception and the flag is set, this method
     * runs again from the completion handler. At that point the job counts as completed, so a
     * fresh load starts. Example: three calls during one run produce exactly one follow-up run.
     */
    fun handleContactData()
    {
        Timber.info("handleContactData ++")

        val isCompleted  = loadJob?.isCompleted
        val isActive = loadJob?.isActive
        val isCancelled = loadJob?.isCancelled
        Timber.info("job isCompleted: $isCompleted, isActive: $isActive, isCancelled: $isCancelled")

        // A job that is still active, or cancelled but not yet completed, takes the else branch.
        if (loadJob == null || loadJob!!.isCompleted)
        {
            loadJob?.cancel()

            loadJob = scope.launch {
                loadContactDataInLocalDB()
            }.apply {
                invokeOnCompletion {
                    // A null cause means normal completion. After a cancellation or failure,
                    // pending requests are not rerun.
                    if (it == null)
                    {
                        Timber.info("hasPendingJob: $hasPendingJob")
                        if (hasPendingJob)
                        {
                            handleContactData()
                        }
                    } else
                    {
                        Timber.debug("loadContactDataInLocalDB job error: $it")
                    }
                }
            }
        }
        else
        {
            // One flag, not a counter: repeated calls during a run all collapse into one rerun.
            hasPendingJob = true
            Timber.debug("hasPendingJob activated")
        }

        Timber.info("handleContactData --")

    }

    /**
     * Display name of the support contacts. It is also stored as their contact ID and lookup key,
     * which keeps them out of the deletion list.
     */
    private val supportContactName = Supplier.getString(StringRes.support)
    /**
     * Display name of the user's own contact, stored the same way. repairContacts checks it to
     * decide whether a repair is needed.
     */
    private val ownContactName = "You"

    /**
     * Runs one sync pass: delete vanished contacts, then upsert the rows changed since the last
     * sync. Query or processing errors are caught and logged, so the repair step and the broadcast
     * still run after a failure.
     */
    suspend fun loadContactDataInLocalDB()
    {
        Timber.info("loadContactDataInLocalDB ++")
        Timber.info("isMainThread: %s", Looper.myLooper() == Looper.getMainLooper())

        try {
            val contactTableSize = ContactRepo.get().getContactTableSize()
            Timber.info("contactTableSize: $contactTableSize")
            // An empty local table resets the sync time to 0, so the timestamp filter below
            // selects every phone row and the table is rebuilt.
            if (contactTableSize == 0) {
                Timber.info("contactTableSize is zero")
                LogoutHelper2.clearLastContacts(this)
                PreferenceDataManager.setLastContactSyncTime(0)
            }

            // The delete pass needs only the phone row _ID.
            val projection = arrayOf(CommonDataKinds.Phone._ID)
            val projection2 = arrayOf(
                CommonDataKinds.Phone._ID,
                CommonDataKinds.Phone.CONTACT_ID,
                CommonDataKinds.Phone.NUMBER,
                ContactsContract.Contacts.STARRED,
                ContactsContract.Contacts.LOOKUP_KEY,
                CommonDataKinds.Phone.DISPLAY_NAME,
                Contacts.PHOTO_URI,
                ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP
            )
            val uri = CommonDataKinds.Phone.CONTENT_URI
            // Cleared before the queries start, so a change reported during this run still gets a
            // later run.
            hasPendingJob = false

            // Delete contact ID by contact ID not found
            val deleteSelection = "${CommonDataKinds.Phone.HAS_PHONE_NUMBER}=1"
            // Both queries use the HAS_PHONE_NUMBER=1 filter; use closes each cursor after its
            // block.
            val cursor = contentResolver.query(uri, projection, deleteSelection, null, null)
            cursor?.use {
                deleteContactIdByContactIdNotFound(this, it)
            }

            val date = Date(PreferenceDataManager.getLastContactSyncTime())
            val formattedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
            Timber.info("getLastContactSyncTime: $formattedDate")

            // >= includes rows stamped at exactly the last sync time, so an edit at that same
            // millisecond is not lost.
            val updateSelection = "${CommonDataKinds.Phone.HAS_PHONE_NUMBER}=1 AND ${ContactsContract.Data.CONTACT_LAST_UPDATED_TIMESTAMP}>=?"
            val selectionArguments = arrayOf(PreferenceDataManager.getLastContactSyncTime().toString())

            // Update modified contact
            val syncStartTime = System.currentTimeMillis()
            // syncStartTime is read before this query and saved afterwards. An edit made while
            // rows are processed therefore has a timestamp at or after it and is picked up next
            // run. Example: last sync 1000, start 5000, edit at 5200 → next run selects it.
            val cursor2 = contentResolver.query(uri, projection2, updateSelection, selectionArguments, null)
            cursor2?.use {
                // An empty result skips updateModifiedContact, so totalContactCount and
                // updateProgress stay unchanged.
                if (it.count > 0) {
                    updateModifiedContact(this, it)
                }
            }
            // Only reached when nothing above threw, so a failed pass keeps the old sync time and
            // retries the same window.
            PreferenceDataManager.setLastContactSyncTime(syncStartTime)
            val date2 = Date(PreferenceDataManager.getLastContactSyncTime())
            // The formatted dates are used only for logging.
            val formattedDate2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2)
            Timber.info("setLastContactSyncTime: $formattedDate2")
        }
        catch (e: Exception)
        {
            Timber.debug("loadContactDataInLocalDB exception: %s", e.toString())
        }

        Timber.info("isContactRepaired: $isContactRepaired")
        // Runs on the first pass of this instance whether or not the sync above succeeded.
        if (!isContactRepaired)
        {
            repairSupportContacts()
            repairContacts()

            isContactRepaired = true
        }

        // Sent after every pass, including one that failed.
        Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb").also {
            SimpleBroadcaster.broadcast(it)
        }

        Timber.info("loadContactDataInLocalDB --")
    }

    /**
     * Brings support contacts in line with the configured support extensions. That string is split
     * on ";" and each entry is normalised. A configured number already stored is kept and renamed
     * if its name differs. A missing one is inserted, and any stored support number no longer
     * configured is deleted. Example: stored {A, B} and config "A;C" keep A, insert C and delete
     * B.
     */
    private fun repairSupportContacts()
    {
        Timber.info("repairSupportContacts ++ isMainThread: %s", Looper.myLooper() == Looper.getMainLooper())

        val newContactList = ArrayList<Contact>()
        val processedNumbers = HashSet<String>()
        // This set shrinks as configured numbers are found. What is left at the end is the list to
        // delete, so it must be mutable.
        val supportContactsOld = ContactRepo.get().getAllSupportContactsProcessedNumber()
        Timber.info("support contact supportContactsOld: $supportContactsOld")

        val supportExtensions = SIPProvider.getInstance().SUPPORT_EXTENSION.toString()
        Timber.info("supportExtensions: $supportExtensions")
        // Returns before any insert or delete, so stored support contacts stay as they are.
        if (Util.isEmptyString(supportExtensions))
        {
            Timber.debug("empty supportExtensions found: skip")
            return
        }

        for (supportNumber in supportExtensions.split(";"))
        {
            val processedNumber = PhoneNumberUtil.translateNumberWithUserCountryCode(supportNumber)
            // the same support number may be listed more than once
            if (processedNumbers.contains(processedNumber))
            {
                continue
            }

            // Removing the number here keeps it out of the final delete list.
            if (supportContactsOld.contains(processedNumber))
            {
                Timber.info("support contact found: $processedNumber")
                supportContactsOld.remove(processedNumber)
                val supportContact = ContactRepo.get().getByProcessedNumber(processedNumber)
                // Only a name change triggers a write; other fields of an existing support contact
                // are not refreshed.
                if (supportContact.name != supportContactName)
                {
                    supportContact.name = supportContactName
                    Timber.info("update support contact: %s", supportContact.toString())
                    newContactList.add(supportContact)
                }
            }
            else
            {
                // The support display name is also used as contact ID and lookup key, so the new
                // contact matches no phone row.
                Contact.newBuilder()
                    .setContact_id(supportContactName)
                    .setFavorite(false)
                    .setLookUpKey(supportContactName)
                    .setName(supportContactName)
                    .setNumber(supportNumber)
                    .setPhotoUri(null)
                    .setProcessedNumber(processedNumber)
                    .setPhoneNumber(processedNumber)
                    .withIsSignedUp(3)
                    .setProfileHash(PreferenceDataManager.getMyProfilePicHash())
                    .setProfilePicture(Util.getAppDrawableFilePath(this, "logo_with_bg.png"))
                    .build()
                    .also { contact ->
                        Timber.info("add support contact: %s", contact.toString())
                        newContactList.add(contact)
                    }
            }
            // Recorded after either branch, so a repeated entry is skipped at the contains check
            // above.
            processedNumbers.add(processedNumber)
        }

        Timber.info("support contact newContactList: ${newContactList.size}")
        Timber.info("support contact deleteNumbers: $supportContactsOld")
        // Inserts run before the delete, and both run even when the lists are empty.
        AppDatabase.get().contactDao().insertAll(newContactList)
        ContactRepo.get().deleteOldContactByProcessedNumberList(supportContactsOld)
        Timber.info("repairSupportContacts --")
    }

    /**
     * Rebuilds the local table from every phone row, with no has-number or timestamp filter. It
     * adds the user's own contact and upserts the rest by processed number. It returns at once if
     * an own contact named ownContactName already exists. A contact counts as unchanged only when
     * its stored lookup URI matches. This check is looser than updateModifiedContact's six-field
     * comparison.
     */
    private fun repairContacts()
    {
        Timber.info("repairContacts ++ isMainThread: %s", Looper.myLooper() == Looper.getMainLooper())

        val userName = PreferenceDataManager.getUserName()
        // Own contact is stored with the user name as its processed number, so this lookup finds
        // it.
        val ownContact = ContactRepo.get().getByProcessedNumber(userName)
        if (ownContact != null && ownContact.name == ownContactName)
        {
            Timber.info("own contact found, skipping...")
            return
        }

        val processedNumbers = HashSet<String>()
        val unchangedNumbers = ArrayList<String>()
        val existNumbers = ArrayList<String>()
        val failedNumbers = ArrayList<String>()
        val newContactList = ArrayList<Contact>()

        // Add own contact
        Contact.newBuilder()
            .setContact_id(ownContactName)
            .setFavorite(false)
            .setLookUpKey(ownContactName)
            .setName(ownContactName)
            .setNumber(userName)
            .setPhotoUri(null)
            .setProcessedNumber(userName)
            .setPhoneNumber(userName)
            .withIsSignedUp(2)
            .setProfileHash(PreferenceDataManager.getMyProfilePicHash())
            .setProfilePicture(ProfilePicUploadDownloadHelper.getOwnPicturePath())
            .build()
            .also { contact ->
                Timber.info("add own contact: %s", contact.toString())
                newContactList.add(contact)
            }
        // Seeding the set with the user name makes a phone row that normalises to the user's
        // number count as an existing number and be skipped.
        processedNumbers.add(userName)

        val projection = arrayOf(
            CommonDataKinds.Phone._ID,
            CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            CommonDataKinds.Phone.NUMBER,
            CommonDataKinds.Phone.DISPLAY_NAME,
            Contacts.PHOTO_URI,
            ContactsContract.Contacts.STARRED
        )
        // All phone rows are read, unlike the filtered queries in loadContactDataInLocalDB.
        val cursor = contentResolver.query(CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
        val totalCount = cursor?.count
        if (totalCount != null && totalCount > 0)
        {
            totalContactCount = totalCount
        }

        cursor?.use { phoneCursor ->
            var index = 0
            while (phoneCursor.moveToNext())
            {
                var number = ""
                index++
                try
                {
                    number = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.NUMBER))
                    val phoneId: String? = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone._ID))
                    val contactId: String? = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.CONTACT_ID))
                    val lookupKey: String? = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(ContactsContract.Contacts.LOOKUP_KEY))
                    val name: String? = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(CommonDataKinds.Phone.DISPLAY_NAME))
                    val photoUri: String? = phoneCursor.getString(phoneCursor.getColumnIndexOrThrow(Contacts.PHOTO_URI))
                    val starred = phoneCursor.getInt(phoneCursor.getColumnIndexOrThrow(ContactsContract.Contacts.STARRED))
                    // A null or non-numeric contactId throws here and the row is recorded as
                    // failed.
                    val lookupUri = ContactsContract.Contacts.getLookupUri(contactId!!.toLong(), lookupKey).toString()

                    Timber.info("phoneId: $phoneId, number: $number, name: $name, contactId: $contactId, lookupKey: $lookupKey, lookupUri: $lookupUri")

                    // counted as failed until the number is processed successfully
                    failedNumbers.add(number)
                    val processedNumber = PhoneNumberUtil.translateNumberWithUserCountryCode(number)
                    // When several phone rows normalise to the same number, only the first is
                    // kept.
                    if (processedNumbers.contains(processedNumber))
                    {
                        Timber.debug("already exist number: %s", number)
                        failedNumbers.remove(number)
                        existNumbers.add(number)
                        continue
                    }
                    processedNumbers.add(processedNumber)

                    val oldContact = AppDatabase.get().contactDao().getByProcessedNumber(processedNumber)
                    if (oldContact != null)
                    {
                        // Only the lookup URI is compared; the log below shows which other fields
                        // differ.
                        if (oldContact.lookupKey == lookupUri)
                        {
                            unchangedNumbers.add(processedNumber)
                            failedNumbers.remove(number)
                            continue
                        }

                        Timber.info("""
                                contact not same:
                                    phoneID = $phoneId
                                    number match = ${oldContact.number == number}
                                    name match = ${oldContact.name == name}
                                    lookupKey match = ${oldContact.lookupKey == lookupUri}
                                    contactId match = ${oldContact.contactId == phoneId}
                                    isFavorite match = ${oldContact.isFavorite == (starred == 1)}
                                    photoUri match = ${oldContact.photoUri == photoUri}
                                """.trimIndent())

                        // update the changed contact
                        oldContact.number = number
                        oldContact.name = name
                        oldContact.lookupKey = lookupUri
                        oldContact.contactId = phoneId
                        oldContact.isFavorite = starred == 1
                        oldContact.photoUri = photoUri
                        Timber.info("update contact: %s", oldContact.toString())
                        newContactList.add(oldContact)
                    }
                    else
                    {
                        // Add the new contact
                        Contact.newBuilder()
                            .setContact_id(phoneId)
                            .setFavorite(starred == 1)
                            .setLookUpKey(lookupUri)
                            .setName(name)
                            .setNumber(number)
                            .setPhotoUri(photoUri)
                            .setProcessedNumber(processedNumber)
                            .setPhoneNumber(PhoneNumberUtil.translateNumber(number))
                            .setProfileHash(null)
                            .setProfilePicture(null)
                            .build()
                            .also { contact ->
                                Timber.info("add contact: %s", contact.toString())
                                newContactList.add(contact)
                            }
                    }

                    failedNumbers.remove(number)
                    // Posted only for rows that reach an update or insert; skipped and failed rows
                    // post nothing.
                    localProgress.postValue(index)
                }
                catch (e: Exception)
                {
                    failedNumbers.add(number)
                    Timber.info("Contact Loading error: %s", e.message)
                }
            }
        }

        // Read before insertAll, so the log shows the size before this repair.
        val contactTableSize = ContactRepo.get().getContactTableSize()
        Timber.info("previous contactTableSize: $contactTableSize")

        val contactLoadingLog = """
            
            total contact entry found: $totalCount
            unique processed number: ${processedNumbers.size}
            exist contact: ${existNumbers.size}
            exist numbers: $existNumbers
            unchanged contact: ${unchangedNumbers.size}
            unchanged numbers: $unchangedNumbers
            failed to process contact: ${failedNumbers.size}
            failed numbers: $failedNumbers
            ##################################
            updating contact: ${newContactList.size}
            
            """.trimIndent()

        Timber.info("contactLoadingLog: %s", contactLoadingLog)

        // The subscriber sync and caller-ID allocation run only when something was written and the
        // dial-pad setting is on.
        if (newContactList.size > 0)
        {
            AppDatabase.get().contactDao().insertAll(newContactList)

            if (DialerSettings.showDialpad)
            {
                SubscriberSenderEntityRepo.get().syncWithNativeContactDatabase()
                SubscriberSenderEntityRepo.get().allocateCallerId()
            }
        }

        Timber.info("repairContacts --")
    }
}
