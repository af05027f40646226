/*
 * Holds the call-recording screen state, read from preferences once when the view model is
 * created. driveUploadStatus starts true only when upload was switched on and a non-blank Google
 * email is stored.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_record

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.data.preference.PreferenceDataManager
import app.audio.util.BuildConfig

class CallRecordingSettingsViewModel : ViewModel() {
    val featureEnabled = BuildConfig.DRIVE_BACKUP_ENABLED

    /**
     * Created on first access, with no initial value until a sign-in result is set.
     */
    val googleSignInResponse by lazy { MutableLiveData<Boolean>() }
    val callRecordingEnabled = PreferenceDataManager.getAllCallRecordingStatus()
    val driveUploadStatus = MutableLiveData(PreferenceDataManager.getCallRecordingUploadInDriveStatus() && hasGoogleEmailAddress())

    companion object {
        @JvmStatic
        fun hasGoogleEmailAddress(): Boolean {
            // Trimming removes every character up to a space, so an email of only spaces or
            // control characters counts as absent.
            return PreferenceDataManager.getGoogleEmailAddress()!!.trim { it <= ' ' } != ""
        }
    }
}
