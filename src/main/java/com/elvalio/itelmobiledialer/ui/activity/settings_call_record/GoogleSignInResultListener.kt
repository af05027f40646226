/*
 * Handles a Google sign-in task that failed or was canceled. Both paths clear the stored email and
 * post false to googleSignInResponse so the screen's observer reacts. They also turn Drive upload
 * off in preferences, and differ only in their log line.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_record

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

class GoogleSignInResultListener(
    private val vm: CallRecordingSettingsViewModel
) : OnFailureListener, OnCanceledListener {
    override fun onCanceled() {
        Timber.a("GoogleSignIn canceled")
        PreferenceDataManager.setGoogleEmailAddress("")
        // postValue is used because these task callbacks may run on a thread other than the main
        // one.
        vm.googleSignInResponse.postValue(false)
        PreferenceDataManager.setCallRecordUploadInDriveStatus(false)
    }

    override fun onFailure(exception: Exception) {
        Timber.d("GoogleSignIn failed. Exception: $exception")
        PreferenceDataManager.setGoogleEmailAddress("")
        vm.googleSignInResponse.postValue(false)
        PreferenceDataManager.setCallRecordUploadInDriveStatus(false)
    }

}
