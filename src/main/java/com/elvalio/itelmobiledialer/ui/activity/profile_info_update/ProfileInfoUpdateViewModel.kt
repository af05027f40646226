package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.R
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import kotlin.jvm.internal.Ref

/**
 * State of the profile screen (and, through SignUpViewModel, of sign-up): the profile fields as
 * live data, the download and update results, and the requests that sync, upload and save the
 * profile through ProfileApi.
 */
open class ProfileInfoUpdateViewModel : BaseViewModel() {

    enum class UpdateType { NID, PROFILE_PIC, INFO }

    /** Attempts a failed sync or download is retried before its error is shown. */
    val maxRetryCount = 3

    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val nid = MutableLiveData("")
    val state = MutableLiveData("")
    val address = MutableLiveData("")
    val contactNumber = MutableLiveData("")
    val phoneNumber = MutableLiveData("")
    val dateOfBirth = MutableLiveData("")
    val nationality = MutableLiveData("")
    val isMale = MutableLiveData(false)
    val isFemale = MutableLiveData(false)
    /** The gender as entered in a text field, used when neither isMale nor isFemale is set. */
    val genderInput = MutableLiveData("")
    val profilePicture = MutableLiveData("")
    val remainingChars = MutableLiveData("30")
    open val submitEnabled = MutableLiveData(true)

    /** True once the stored profile has been synced and the fields filled. */
    val profileInfoLoaded = MutableLiveData(false)
    val profilePicProgress = MutableLiveData(false)
    val progressVisibleLiveData = MutableLiveData(false)
    val nidPictureProgressVisible = MutableLiveData(false)
    val visibleNidNumber: Lazy<MutableLiveData<Boolean>> = lazy(VisibleNidNumberProvider)

    private val profilePictureDownload = MutableLiveData<DownLoadProfilePicture?>(null)
    private val nidPictureDownload = MutableLiveData<DownLoadProfilePicture?>(null)
    private val profileUpdateResponse = MutableLiveData<ProfileUpdateResponse?>(null)

    var isProfilePicInProgress = false
    var showProgress = false
    var addressText = ""
    var birthDateText = ""
    var phoneText = ""

    /** The date of birth in milliseconds, 0 when none is set. */
    var selectedDateMillis = 0L
    var selectedNationality: String = savedNationality()

    /** The cropped picture that is uploaded before the profile is saved. */
    var imageUri: Uri? = null
    var isNewUser = false
    val hasProfile: Boolean get() = PreferenceDataManager.hasUpdatedProfile()

    val enteredContactNumber: String get() = contactNumber.value?.trim() ?: ""
    val enteredState: String get() = state.value?.trim() ?: ""
    val enteredAddress: String get() = address.value?.trim() ?: ""

    fun profilePictureDownload(): MutableLiveData<DownLoadProfilePicture?> = profilePictureDownload

    fun nidPictureDownload(): MutableLiveData<DownLoadProfilePicture?> = nidPictureDownload

    fun profileUpdateResponse(): MutableLiveData<ProfileUpdateResponse?> = profileUpdateResponse

    /** Re-posts the progress flags so that views bound to them redraw. */
    fun refreshUi() {
        profilePicProgress.postValue(isProfilePicInProgress)
        progressVisibleLiveData.postValue(showProgress)
    }

    fun syncUserNameAndEmail(attempt: Int) {
        ProfileApi.syncUserProfileInfo(ProfileSyncDoneListener(attempt, this))
    }

    fun downLoadProfilePictureRequest(attempt: Int) {
        ProfileApi.downloadProfilePicture(null, ProfilePicDownloadCallback(attempt, this))
    }

    /** Uploads the picked picture; the profile itself is saved once the upload is done. */
    fun saveProfileWithImage() {
        ProfileApi.uploadProfilePicture(imageUri?.path, ProfilePicUploadCallback(this))
    }

    fun onProfilePictureUploaded() {
        saveProfile()
    }

    fun saveProfile() {
        val entered = name.value?.trim() ?: ""
        val fullName = if (entered.isNotEmpty()) entered
        else listOf(firstName.value, lastName.value).filter { !it.isNullOrBlank() }.joinToString(" ")
        val gender = Ref.ObjectRef<String>()
        gender.element = when {
            isMale.value == true -> "Male"
            isFemale.value == true -> "Female"
            else -> genderInput.value?.trim() ?: ""
        }
        val builder = ProfileApi.getBuilder()
            .setFullName(fullName)
            .setEmailAddress(email.value?.trim() ?: "")
            .setMobileNumber(enteredContactNumber)
            .setNationality(selectedNationality)
            .setState(enteredState)
            .setAddress(enteredAddress)
            .setDataOfBirth(selectedDateMillis)
            .setGender(gender.element)
            .setNationalOrPassportID(nid.value?.trim() ?: "")
        ProfileApi.updateWithBuilder(builder, ProfileInfoUpdateCallback(fullName, this, gender))
    }

    companion object {
        fun savedNationality(): String = PreferenceDataManager.getNationality() ?: ""

        /** The text shown when an update of the given kind fails for reason. */
        fun errorMessage(type: UpdateType, reason: String?): String = when (type) {
            UpdateType.NID -> Supplier.getString(R.string.front_nid_upload_failed)
            UpdateType.PROFILE_PIC ->
                String.format(Supplier.getString(R.string.cannot_upload_profile_pic_with_error), reason ?: "")
            UpdateType.INFO ->
                String.format(Supplier.getString(R.string.profile_update_failed_with_reason), reason ?: "")
        }
    }
}
