/*
 * Keeps process-wide tables that turn contact numbers into display names and photo paths and group
 * ids into names and images, and that mark emergency and saved numbers. initialize observes three
 * LiveData lists; each emission goes through an on*Changed method, which queues a process* call on
 * Executor.ex, and that call's store* method writes the entries. Readers query the tables
 * synchronously. Batches only add or overwrite entries, so a number missing from a later list
 * keeps what an earlier one stored.
 */
package com.solnetro.base.data

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.common.constants.DialerSettings
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.ContactNameNumber
import com.solnetro.base.data.db.entities.GroupNameNumber
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.solnetro.base.util.SpecialMessageCheckerCache
import com.elvalio.dialer.appdata.R
import com.elvalio.logger.Timber
import java.io.File
import java.util.Collections

object NameResolver {
    /**
     * Keyed by each contact's number and its alternate key, plus the user's own name and the
     * support numbers; a later write for a key replaces the earlier name.
     */
    private val contactNumberToContactName: MutableMap<String, String> =
        Collections.synchronizedMap(HashMap<String, String>())
    /**
     * Photo path or URI under the same two keys per contact, plus the user's own name and phone
     * number.
     */
    private val contactNumberToPhotoUri = Collections.synchronizedMap(HashMap<String, String>())
    private val groupIdToGroupName = HashMap<String, String>()
    private val groupIdToGroupPhotoUri = HashMap<String, String>()
    /**
     * Written together with the next map, number to alternate key and back, so each inverts the
     * other.
     */
    private val processedNumberPhoneNumberMap = Collections.synchronizedMap(HashMap<String, String>())
    private val phoneNumberProcessedNumberMap = Collections.synchronizedMap(HashMap<String, String>())
    private val emergencyDisplayNumberToProcessedNumber = HashMap<String, String>()
    /**
     * Holds each emergency contact's translated display number and its processed number, so
     * isEmergencyNumber matches either form.
     */
    @JvmField
    var emergencyNumberSet: MutableSet<String> = HashSet()
    /**
     * Holds both keys of each stored contact, so inInSavedNumberMap accepts either.
     */
    @JvmField
    var savedNumberSet: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Set at the end of every contact batch, even an empty one; volatile so callers of
     * isDataLoaded on other threads see the change.
     */
    @Volatile
    private var dataLoaded = false
    /**
     * Set before the observers are registered, so a repeated initialize returns early and adds no
     * duplicate observers.
     */
    private var initialized = false

    private var ownNumber = ""

    @JvmStatic
    fun onGroupNameNumberListChanged(groupNumberPair: List<GroupNameNumber>) {
        queueGroupNameNumberUpdate(groupNumberPair)
    }

    @JvmStatic
    fun onEmergencyContactListChanged(emergencyContactList: List<DirectorySearchContact>) {
        queueEmergencyContactUpdate(emergencyContactList)
    }

    @JvmStatic
    fun processEmergencyContacts(emergencyContactList: List<DirectorySearchContact>) {
        storeEmergencyContacts(emergencyContactList)
    }

    @JvmStatic
    fun processContactNameNumbers(contactNameNumberList: List<ContactNameNumber>) {
        storeContactNameNumbers(contactNameNumberList)
    }

    /**
     * Removes only name entries under the exact given keys; photos, the number maps,
     * savedNumberSet and translated keys keep their entries.
     */
    @JvmStatic
    private fun deleteContactsByContactNumberList(contactNumberList: MutableList<String>) {
        Timber.d("Delete Contact list: %s", Collections.singletonList(contactNumberList))
        for (contactNumber in contactNumberList) {
            contactNumberToContactName.remove(contactNumber)
        }
    }

    @JvmStatic
    fun processGroupNameNumbers(groupNameNumberList: List<GroupNameNumber>) {
        storeGroupNameNumbers(groupNameNumberList)
    }

    @JvmStatic
    fun addSupportContacts(activityMain: AppCompatActivity) {
        storeSupportContacts(activityMain)
    }

    @JvmStatic
    fun onNameNumberListChanged(nameNumberPair: List<ContactNameNumber>) {
        queueNameNumberUpdate(nameNumberPair)
    }

    /**
     * Order: null gives "NULL", "-1" gives "All", then the exact key, then its country-code
     * translation; when neither is stored the input returns normalized, as a proper email if
     * valid, else with "+" prepended when DataUtil says so, e.g. an unsaved "15551234567" may come
     * back as "+15551234567".
     */
    @JvmStatic
    fun getContactNameFromNumberOrEmail(number: String?): String {
        var number = number
        if (number == null) {
            return "NULL"
        }

        if (number == "-1") {
            return "All"
        }

        if (contactNumberToContactName.containsKey(number)) {
            return contactNumberToContactName[number]!!
        }

        if (contactNumberToContactName.containsKey(
                PhoneNumberUtil.translateNumberWithUserCountryCode(number)
            )
        ) {
            return contactNumberToContactName[PhoneNumberUtil.translateNumberWithUserCountryCode(number)]!!
        }

        if (Util.isValidEmail(Util.getProperEmail(number))) {
            number = Util.getProperEmail(number)
        } else {
            if (DataUtil.shouldAddPlusBeforeNumber(number))
                number = "+$number"
        }
        return number
    }

    @JvmStatic
    fun getContactNumberToPhotoUri(processedPhoneNumber: String): String? {
        return contactNumberToPhotoUri[processedPhoneNumber]
    }

    @JvmStatic
    fun getEmergencyProcessedNumber(phoneNumber: String): String? {
        return emergencyDisplayNumberToProcessedNumber[phoneNumber]
    }

    /**
     * Reads this object's table and gives "" for an unknown group, unlike getGroupNameById.
     */
    @JvmStatic
    fun getGroupName(groupId: String): String {
        return groupIdToGroupName.getOrDefault(groupId, "")
    }

    /**
     * Reads CommonData's map, not groupIdToGroupName, and falls back to the localized group chat
     * label.
     */
    @JvmStatic
    fun getGroupNameById(groupId: String): String {
        if (CommonData.groupIdToGroupName.containsKey(groupId)) {
            return CommonData.groupIdToGroupName[groupId]!!
        }
        return Supplier.getString(R.string.groupChat)
    }

    @JvmStatic
    fun getGroupPhoto(groupId: String): String {
        return groupIdToGroupPhotoUri.getOrDefault(groupId, "")
    }

    @JvmStatic
    fun getPhoneNumberByProcessedNumber(processedNumber: String): String? {
        return processedNumberPhoneNumberMap[processedNumber]
    }

    @JvmStatic
    fun getProcessedNumberByPhoneNumber(phoneNumber: String): String? {
        return phoneNumberProcessedNumberMap[phoneNumber]
    }

    @JvmStatic
    fun getProfilePhoto(PhoneNumber: String?): String? {
        return contactNumberToPhotoUri[PhoneNumber]
    }

    /**
     * isUnique 0 gives the localized "you" label; 1 and every other value look up ContactRepo and
     * fall back to the number, so 2 behaves like 1.
     */
    @JvmStatic
    fun getQuoteMessageDisplayName(number: String, isUnique: Int): String {
        if (isUnique == 1) {
            return ContactRepo.get().getNameByNumber(number) ?: number
        } else if (isUnique == 0) {
            return Supplier.getString(R.string.you_)
        }
        return ContactRepo.get().getNameByNumber(number) ?: number
    }

    /**
     * Checks only the country-code-translated key, whereas getContactNameFromNumberOrEmail tries
     * the raw number first.
     */
    @JvmStatic
    fun hasContactName(number: String): Boolean {
        return contactNumberToContactName.containsKey(PhoneNumberUtil.translateNumberWithUserCountryCode(number))
    }

    @JvmStatic
    fun inInSavedNumberMap(processedNumber: String): Boolean {
        return savedNumberSet.contains(processedNumber)
    }

    /**
     * The view model is scoped to the given activity and the observers follow its lifecycle.
     */
    @JvmStatic
    fun initialize(activityMain: AppCompatActivity) {
        Timber.d("Initializing NameResolver")
        if (isInitialized()) return

        initialized = true

        ownNumber = PreferenceDataManager.getUserName()

        val nameNumberViewModel = ViewModelProvider(activityMain)[NameNumberViewModel::class.java]

        nameNumberViewModel.nameNumberPair.observe(activityMain) { onNameNumberListChanged(it) }

        nameNumberViewModel.groupNameNumberPair.observe(activityMain) { onGroupNameNumberListChanged(it) }

        nameNumberViewModel.emergencyContact.observe(activityMain) { onEmergencyContactListChanged(it) }

        Executor.ex { addSupportContacts(activityMain) }
    }

    @JvmStatic
    fun isDataLoaded(): Boolean {
        return dataLoaded
    }

    /**
     * The input is translated with translateNumber first, matching the translated display numbers
     * stored in the set.
     */
    @JvmStatic
    fun isEmergencyNumber(phoneNumber: String): Boolean {
        return emergencyNumberSet.contains(PhoneNumberUtil.translateNumber(phoneNumber))
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        return initialized
    }

    @JvmStatic
    fun isOwnNumber(number: String): Boolean {
        return ownNumber == number
    }

    /**
     * The alternate key is phoneNumber, or the number when phoneNumber is empty, translated with
     * the user's country code when DialerSettings.dndEnabled is on; e.g. number "u1", phoneNumber
     * "5551234", setting off, stores the name under both "u1" and "5551234" and links them in both
     * number maps.
     */
    @JvmStatic
    private fun storeContactNameNumbers(contactNameNumberList: List<ContactNameNumber>) {
        for (contactNameNumber in contactNameNumberList) {
            val contactNumbers = contactNameNumber.number
            val contactNumberKey =
                if (Util.isEmptyString(contactNameNumber.phoneNumber)) contactNumbers else contactNameNumber.phoneNumber

            var anotherContactNumberKey = contactNumberKey

            if (DialerSettings.dndEnabled) {
                anotherContactNumberKey = PhoneNumberUtil.translateNumberWithUserCountryCode(contactNumberKey)
            }

            contactNumberToContactName[contactNumbers] = contactNameNumber.name
            contactNumberToContactName[anotherContactNumberKey] = contactNameNumber.name

            // Precedence: a downloaded picture for the number, then one for the alternate key,
            // then photo_uri when profilePicture is null, else profilePicture.
            val pic: String? =
                if (ProfilePicUploadDownloadHelper.checkIfProfilePictureIsAvailable(contactNumbers)) {
                    ProfilePicUploadDownloadHelper.getProfilePictureFile(contactNumbers).absolutePath
                } else if (ProfilePicUploadDownloadHelper.checkIfProfilePictureIsAvailable(
                        anotherContactNumberKey
                    )
                ) {
                    ProfilePicUploadDownloadHelper.getProfilePictureFile(anotherContactNumberKey).absolutePath
                } else if (contactNameNumber.profilePicture == null) {
                    contactNameNumber.photo_uri
                } else {
                    contactNameNumber.profilePicture
                }

            // An empty picture leaves any earlier photo entry for these keys in place.
            if (!Util.isEmptyString(pic)) {
                contactNumberToPhotoUri[contactNumbers] = pic!!
                contactNumberToPhotoUri[anotherContactNumberKey] = pic
            }
            processedNumberPhoneNumberMap[contactNumbers] = anotherContactNumberKey
            phoneNumberProcessedNumberMap[anotherContactNumberKey] = contactNumbers
            savedNumberSet.add(contactNumbers)
            savedNumberSet.add(anotherContactNumberKey)
        }
        // Written after the loop so the user's own entries win over a contact under the same key;
        // the "you" label loses every ':'.
        contactNumberToContactName[PreferenceDataManager.getUserName()] =
            Supplier.getString(R.string.you_).replace(":", "")

        contactNumberToPhotoUri[PreferenceDataManager.getUserName()] =
            ProfilePicUploadDownloadHelper.getOwnPicturePath()

        contactNumberToPhotoUri[PreferenceDataManager.getUserPhoneNo()] =
            ProfilePicUploadDownloadHelper.getOwnPicturePath()
        dataLoaded = true
        Timber.d("getNameNumberPair observe --")
    }

    @JvmStatic
    private fun queueNameNumberUpdate(nameNumberPair: List<ContactNameNumber>) {
        Timber.d("getNameNumberPair observe ++")
        Executor.ex { processContactNameNumbers(nameNumberPair) }
    }

    @JvmStatic
    private fun storeGroupNameNumbers(groupNumberPair: List<GroupNameNumber>) {
        for (groupNameNumber in groupNumberPair) {
            var groupName: String?
            var groupImage: String?

            // The group name may carry the image file name after the separator
            if (groupNameNumber.groupName.contains("_:::*:::_")) {
                // A String delimiter splits literally, so "*" is no pattern, and dropLastWhile
                // drops trailing empty parts: "Team_:::*:::_a.jpg" gives name "Team" and image
                // "a.jpg", while "Team_:::*:::_" gives no image, and three parts give no image
                // either.
                val groupNameImage =
                    groupNameNumber.groupName.split("_:::*:::_").dropLastWhile { it.isEmpty() }.toTypedArray()
                groupName = groupNameImage[0]
                if (groupNameImage.size == 2 && !Util.isEmptyString(groupNameImage[1])) {
                    groupImage = groupNameImage[1]
                } else {
                    groupImage = null
                }
            } else {
                groupName = groupNameNumber.groupName
                groupImage = groupNameNumber.groupImage
            }

            // The image is a bare file name, made absolute inside the group image folder.
            if (!Util.isEmptyString(groupImage)) {
                groupImage = File(
                    ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(),
                    "$groupImage"
                ).absolutePath
            }

            val groupId = groupNameNumber.groupID
            // Empty values are skipped, so an earlier name or photo for the id stays.
            if (!Util.isEmptyString(groupImage)) groupIdToGroupPhotoUri[groupId] = groupImage!!
            if (!Util.isEmptyString(groupName)) groupIdToGroupName[groupId] = groupName!!
        }
        Timber.d("getGroupNameNumberPair observe --")
    }

    @JvmStatic
    private fun queueGroupNameNumberUpdate(groupNumberPair: List<GroupNameNumber>) {
        Timber.d("getGroupNameNumberPair observe ++")
        Executor.ex { processGroupNameNumbers(groupNumberPair) }
    }

    /**
     * Entries are only added, so a contact dropped from a later list stays an emergency number.
     */
    @JvmStatic
    private fun storeEmergencyContacts(emergencyContactList: List<DirectorySearchContact>) {
        for (emergencyContact in emergencyContactList) {
            emergencyDisplayNumberToProcessedNumber[emergencyContact.phoneNumber] =
                emergencyContact.processedNumber
            emergencyNumberSet.add(PhoneNumberUtil.translateNumber(emergencyContact.phoneNumber))
            emergencyNumberSet.add(emergencyContact.processedNumber)
        }
        Timber.d("getEmergencyContact observe --")
    }

    @JvmStatic
    private fun queueEmergencyContactUpdate(emergencyContactList: List<DirectorySearchContact>) {
        Timber.d("getEmergencyContact observe ++")
        Executor.ex { processEmergencyContacts(emergencyContactList) }
    }

    /**
     * Replaces any contact name stored for a support number; a later contact batch can replace it
     * again, so whichever runs last wins.
     */
    @JvmStatic
    private fun storeSupportContacts(activityMain: AppCompatActivity) {
        for (supportNumber in SpecialMessageCheckerCache.getSupportNumbers()) {
            contactNumberToContactName[supportNumber] =
                activityMain.getString(R.string.support)
        }
    }
}
