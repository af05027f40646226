package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import androidx.lifecycle.MutableLiveData
import app.country.CountryData
import app.devicepermission.LayoutUtils
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.apputil.values.ClientSignupStatus
import com.solnetro.base.data.preference.PreferenceDataManager

/**
 * State of the account screens: the stored profile as shown on My Account, and the values being
 * edited on Edit My Account. The edit fields start from the stored values; saving is allowed
 * (canSave) once one of them differs from what is stored.
 */
class MyAccountViewModel : BaseViewModel() {

    /** The edit screen's first name; the save sends fullName, so a typed name (with the last name) is the full name too. */
    var firstName = ""
        set(value) {
            if (value != field) fullName.postValue("$value $lastName".trim())
            field = value
        }
    var lastName = ""
        set(value) {
            if (value != field) fullName.postValue("$firstName $value".trim())
            field = value
        }
    var editEmail = ""
    var editNid = ""
    var editContactNumber = ""
    var editState = ""
    var editAddress = ""
    var presenceNoteText = ""

    /** The nationality's country code as picked in the country picker. */
    var countryCode = 0

    /** Set when the presence note was edited, so the next save also checks for changes. */
    var isStatusChanged = false

    /** The stored date of birth in milliseconds, 0 when none is set. */
    var userDob = 0L

    val nationalId: String get() = editNid

    /** The stored profile as My Account shows it; refreshAccountInfo fills each from preferences. */
    val email = MutableLiveData("")
    val state = MutableLiveData("")
    val address = MutableLiveData("")
    val contactNumber = MutableLiveData("")
    val nid = MutableLiveData("")
    val presenceNote = MutableLiveData("")
    val showPresenceNote = MutableLiveData(false)
    val phoneNumber = MutableLiveData("")
    val country = MutableLiveData("")
    val clientSignupStatus = MutableLiveData("")
    val visibleNid: MutableLiveData<Boolean> get() = nationalIdVisible
    val balance: MutableLiveData<String> get() = balanceText.value
    val callerPhone: String get() = PreferenceDataManager.getUserName() ?: ""

    val genderText = MutableLiveData("")

    /** The gender, stored in English or as the localized label, as the edit screen's radio buttons show it. */
    val isMale: Boolean get() = genderText.value == "Male" || genderText.value == Supplier.getString(StringRes.male)
    val isFemale: Boolean get() = genderText.value == "Female" || genderText.value == Supplier.getString(StringRes.female)
    val dobText = MutableLiveData("")
    val nationalIdVisible = MutableLiveData(false)
    /** Whether an edited value differs from the stored one (canSave): Back on the edit screen asks to save while it holds. */
    val isEnabled: MutableLiveData<Boolean> get() = canSave
    /** My Account's Status row (the first commit's binding reads a plain value here, not isEnabled's LiveData): shown. */
    val statusRowVisible = true
    /** The edit screen's state row; the state is one of the edited fields, so the row shows. */
    val stateVisible = MutableLiveData(true)
    val canSave = MutableLiveData(false)
    val isSaving = MutableLiveData(false)

    /** Whether the picked profile picture was uploaded. */
    val uploadProfilePicResponse = MutableLiveData<Boolean?>(null)
    val updateProfileInfoResponse = MutableLiveData<UpdateProfileInfo?>(null)

    /** The balance as shown on My Account, or the connecting text while not registered. */
    val balanceText = lazy { MutableLiveData(getStyledBalance()) }

    /** The own presence as the status picker stored it: icon, label and label colour. */
    val drawableStatus by lazy { MutableLiveData(LayoutUtils.getDrawableStatus()) }
    val presenceState by lazy { MutableLiveData(LayoutUtils.getPresenceState()) }
    val textColorStatus by lazy { MutableLiveData(LayoutUtils.getTextColorStatus()) }

    /** The state the password listener reports. */
    val passwordState = lazy { MutableLiveData<Boolean?>(null) }

    /** The result of logging out of all devices: true done, false failed. */
    val logoutResponse = MutableLiveData<Boolean?>(null)

    init {
        refreshAccountInfo()
    }

    fun dateOfBirthText(): MutableLiveData<String> = dobText

    /** Reloads every field from the stored profile. */
    fun refreshAccountInfo() {
        firstName = PreferenceDataManager.getFirstName() ?: ""
        lastName = PreferenceDataManager.getLastName() ?: ""
        editEmail = PreferenceDataManager.getEmail() ?: ""
        editNid = PreferenceDataManager.getNid() ?: ""
        editContactNumber = PreferenceDataManager.getContactNumber() ?: ""
        editState = (PreferenceDataManager.getState() ?: "").trim()
        editAddress = (PreferenceDataManager.getAddress() ?: "").trim()
        presenceNoteText = PreferenceDataManager.getPresenceNote() ?: ""
        countryCode = PreferenceDataManager.getNationality()?.toIntOrNull() ?: 0
        userDob = PreferenceDataManager.getUserDOB()
        dobText.postValue(if (userDob == 0L) "" else DateUtil.getFormattedDate(userDob))
        genderText.postValue(PreferenceDataManager.getGender() ?: "")
        nationalIdVisible.postValue(editNid.isNotEmpty())
        email.postValue(editEmail)
        state.postValue(editState)
        address.postValue(editAddress)
        contactNumber.postValue(editContactNumber)
        nid.postValue(editNid)
        presenceNote.postValue(presenceNoteText)
        showPresenceNote.postValue(presenceNoteText.isNotEmpty())
        fullName.postValue(getStyledFullName())
        phoneNumber.postValue(PreferenceDataManager.getUserName() ?: "")
        country.postValue(CountryData.byDialingCode["" + countryCode]?.name ?: "")
        clientSignupStatus.postValue(signupStatusText(PreferenceDataManager.getClientSignupStatus()))
        isStatusChanged = false
        canSave.postValue(false)
    }

    /** The text of a ClientSignupStatus code (the status row's value); an unassigned code shows as it is. */
    private fun signupStatusText(status: Int): String = when (status) {
        ClientSignupStatus.STATUS_NOT_REQUESTED -> Supplier.getString(StringRes.br_not_requested_br)
        ClientSignupStatus.STATUS_ACTIVE -> Supplier.getString(StringRes.br_approved_br)
        ClientSignupStatus.STATUS_BLOCKED -> Supplier.getString(StringRes.br_blocked_br)
        ClientSignupStatus.STATUS_EXPIRED -> Supplier.getString(StringRes.br_expired_br)
        ClientSignupStatus.STATUS_AWAITING_VERIFICATION -> Supplier.getString(StringRes.br_waiting_for_approval_br)
        ClientSignupStatus.STATUS_AWAITING_DECLINED -> Supplier.getString(StringRes.br_declined_br)
        ClientSignupStatus.STATUS_AWAITING_DECLINED_AND_BLOCKED -> Supplier.getString(StringRes.br_declined_blocked_br)
        else -> status.toString()
    }

    /** Called by the presence status timer each second and when it ends: shows the stored status again. */
    fun handleTimeout() {
        presenceNoteText = PreferenceDataManager.getPresenceNote() ?: ""
        drawableStatus.postValue(LayoutUtils.getDrawableStatus())
        presenceState.postValue(LayoutUtils.getPresenceState())
        textColorStatus.postValue(LayoutUtils.getTextColorStatus())
    }

    fun onCountryCodeChanged() {
        checkForChanges()
    }

    /**
     * Allows saving once an edited value differs from the stored one. The nationality is none: its picker row is
     * hidden, and the picker sets countryCode by itself on opening (its default country when none is stored).
     */
    fun checkForChanges() {
        val changed = firstName != (PreferenceDataManager.getFirstName() ?: "")
                || lastName != (PreferenceDataManager.getLastName() ?: "")
                || editEmail != (PreferenceDataManager.getEmail() ?: "")
                || editNid != (PreferenceDataManager.getNid() ?: "")
                || editContactNumber != (PreferenceDataManager.getContactNumber() ?: "")
                || editState != (PreferenceDataManager.getState() ?: "").trim()
                || editAddress != (PreferenceDataManager.getAddress() ?: "").trim()
                || presenceNoteText != (PreferenceDataManager.getPresenceNote() ?: "")
                || genderText.value != (PreferenceDataManager.getGender() ?: "")
        canSave.postValue(changed)
    }
}
