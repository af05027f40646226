/*
 * Holds state shared by the app's screens: dialog-visibility flags exposed as read-only
 * StateFlows, user details read from PreferenceDataManager, and a data manager kept in the
 * companion object. Each setter writes one private MutableStateFlow, and most also log the new
 * value, so UI collecting the public flow redraws when a flag changes. User fields are read from
 * preferences when the model is built, or on first access for the lazy LiveData, so later
 * preference changes reach them only if set again.
 */
package com.elvalio.itelmobiledialer.base

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.data.IDataManager
import com.elvalio.itelmobiledialer.data.remote.SmsApiDelegate
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.common.constants.FeatureFlags
import app.common.constants.SignUpSettings
import appearance.CountryFlagSettings
import app.helper.DialerUtils
import resources.R
import androidx.work.impl.model.AppDataManager

open class BaseViewModel : ViewModel() {

    /**
     * Each dialog flag pairs a private mutable flow with a public read-only view, and only this
     * class's setters change it. Every flag starts false, so no dialog shows until asked.
     */
    private val _showVpnDialog = MutableStateFlow(false)
    val showVpnDialog: StateFlow<Boolean> = _showVpnDialog

    private val _showMandatoryDialog = MutableStateFlow(false)
    val showMandatoryDialog: StateFlow<Boolean> = _showMandatoryDialog

    /**
     * Starts empty and holds whatever text setMessageGpsDialog last stored.
     */
    private val _messageGpsDialog = MutableStateFlow("")
    val messageGpsDialog: StateFlow<String> = _messageGpsDialog

    private val _showGpsDialog = MutableStateFlow(false)
    val showGpsDialog: StateFlow<Boolean> = _showGpsDialog


    private val _showLocationPermissionDialog = MutableStateFlow(false)
    val showLocationPermissionDialog: StateFlow<Boolean> = _showLocationPermissionDialog

    private val _showRetryGPSDialog = MutableStateFlow(false)
    val showRetryGPSDialog: StateFlow<Boolean> = _showRetryGPSDialog

    val showArrow = SignUpSettings.allowSignUp

    /**
     * The preference is read the first time profilePath is accessed, and a null stored path
     * becomes an empty string through getStyledProfilePicturePath.
     */
    val profilePath: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = getStyledProfilePicturePath()
        }
    }

    /**
     * Same lazy pattern, starting from getStyledFullName, which gives the name or a placeholder.
     */
    val fullName: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = getStyledFullName()
        }
    }


    @JvmField
    var buildConfigDebug = false

    @JvmField
    val hasGPSLocationRestrictionFeature = FeatureFlags.hasGpsLocationRestriction && false
    /**
     * These values are read once, at construction, and do not follow later preference changes.
     * userCountryCode and getUserName read fresh on each call instead.
     */
    @JvmField
    val userName: String = PreferenceDataManager.getUserName()
    @JvmField
    val pin: String = PreferenceDataManager.getUserPassword()
    @JvmField
    val password: String = PreferenceDataManager.getUserPassword()
    @JvmField
    val balanceAmount: String = PreferenceDataManager.getBalance()
    val showFlag = CountryFlagSettings.showFlag
    val showFlagOnDialog: Boolean = true
    val showNameCode: Boolean = true
    val showPhoneCode: Boolean = true

    fun movementMethod(): MovementMethod {
        val method: MovementMethod = LinkMovementMethod.getInstance()
        return method
    }

    /**
     * The flag is read with default true, so the first call finds true and stores false. Every
     * later call finds false and writes nothing.
     */
    fun firstInSettings() {
        val first = PreferenceDataManager.quickGet("first_in_settings", true)
        if (first) {
            PreferenceDataManager.quickPut("first_in_settings", false)
        }
    }


    fun initiateFileApi() {
        ChatUtils.initFileApi()
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, to every
     * BaseViewModel instance, because the field lives in the companion object.
     */
    fun getDataManager(): IDataManager {
        iDataManager = iDataManager ?: AppDataManager(SmsApiDelegate()) { PreferenceDataManager.isPrepareDialerDone() }
        return iDataManager!!
    }

    val userCountryCode: Int
        get() {
            val userCountryCode = PreferenceDataManager.getUserCountryCode()
            return userCountryCode
        }

    fun getUserName(): String {
        val userName: String = PreferenceDataManager.getUserName()
        return userName
    }

    fun hasSignUpFeature(): Boolean {
        return FeatureFlags.signUpEnabled
    }

    /**
     * Returns the stored full name, or the name_not_set_yet string when the name is empty or only
     * whitespace. For example, "  " trims to "" and yields the placeholder, while " abc " is
     * returned untrimmed.
     */
    fun getStyledFullName(): String {
        val userName: String
        val fullName: String = PreferenceDataManager.getFullName()
        if (!TextUtils.isEmpty(fullName.trim())) {
            userName = PreferenceDataManager.getFullName()
        } else {
            userName = Supplier.getString(R.string.name_not_set_yet)
        }
        return userName
    }

    fun getStyledProfilePicturePath(): String {
        val temp = PreferenceDataManager.getProfilePicturePath()
        val profilePicturePath: String
        if (temp == null) {
            profilePicturePath = ""
        } else {
            profilePicturePath = temp
        }
        return profilePicturePath
    }


    fun fullShowAppNotificationPref(value: Boolean) {
        // makes sure the shared data manager is created before the preference is written
        getDataManager()
        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", value)
    }

    fun usernameSelectableAsCallerID(): Boolean {
        return true
    }

    fun getStyledBalance(): String {
        return DialerUtils.getFormattedBalance()
    }

    /**
     * Setting the value the flow already holds emits nothing new, since StateFlow skips equal
     * values.
     */
    fun setVpnDialogVisible(visible: Boolean) {
        _showVpnDialog.value = visible
        Timber.log("VPN Dialog State Updated: $visible")
    }

    fun setMandatoryDialog(visible: Boolean) {
        _showMandatoryDialog.value = visible
        Timber.log("MandatoryDialog State Updated: $visible")
    }

    fun setMessageGpsDialog(string: String) {
        _messageGpsDialog.value = string
        Timber.log("MandatoryDialog State Updated: $string")
    }

    fun setGpsDialogVisible(visible: Boolean) {
        _showGpsDialog.value = visible
    }

    private val _showGPSAlertForNotAllowedCountryDialog = MutableStateFlow(false)
    val showGPSAlertForNotAllowedCountryDialog: StateFlow<Boolean> = _showGPSAlertForNotAllowedCountryDialog

    fun setLocationPermissionDialog(visible: Boolean) {
        _showLocationPermissionDialog.value = visible
        Timber.log("LocationPermissionDialog State Updated: $visible")
    }

    fun setRetryGPSDialog(visible: Boolean) {
        _showRetryGPSDialog.value = visible
        Timber.log("RetryGPSDialog State Updated: $visible")
    }

    fun setGPSAlertForNotAllowedCountryDialog(visible: Boolean) {
        _showGPSAlertForNotAllowedCountryDialog.value = visible
        Timber.log("GPSAlertForNotAllowedCountryDialog State Updated: $visible")
    }

    /**
     * Companion storage outlives any single view model, so the data manager persists across view
     * model instances and is shared by all subclasses.
     */
    companion object {
        private var iDataManager: IDataManager? = null
    }
}
