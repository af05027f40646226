/*
 * Shows the call-recording settings screen and turns a Google sign-in result into view-model
 * state. onCreate binds the layout to the view model and a CallRecordViewListener. It creates a
 * DriveServiceHelper only when the feature flag is on, then observes googleSignInResponse with a
 * type-0 CallRecordingChangeObserver. onActivityResult posts true and saves the email on success.
 * Failure, cancel, a non-OK result or an unrelated request code yield false, and the observer then
 * shows a toast and clears the upload switch.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.CallRecordingSwitchesBinding
import app.drivebackup.DriveServiceHelper
import res.R

class CallRecordingSettingsActivity : BaseDialerActivity() {
    val viewModel by viewModels<CallRecordingSettingsViewModel>()
    private lateinit var binding: CallRecordingSwitchesBinding
    /**
     * Stays null when the Drive feature is off, so every use must handle null.
     */
    var driveHelper: DriveServiceHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_call_recording_settings
            )

        //Setup Action Bar
        val title = getString(R.string.settings_call_recording)
        ChatUtils.setupToolbar(this, title, true)


        binding.apply {
            // Without a lifecycle owner, the bound LiveData would not refresh the views.
            lifecycleOwner = this@CallRecordingSettingsActivity
            setViewModel(this@CallRecordingSettingsActivity.viewModel)
            setActions(CallRecordViewListener(this@CallRecordingSettingsActivity))
        }

        if (viewModel.featureEnabled) {
            driveHelper = DriveServiceHelper(this)
        }

        observeViewModel()
    }


    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            googleSignInResponse.observe(this@CallRecordingSettingsActivity, CallRecordingChangeObserver(this@CallRecordingSettingsActivity, 0))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.a("requestCode: $requestCode, resultCode: $resultCode, data: $data")
        when (requestCode) {
            // Only this request code is read as a sign-in result; every other code falls to the
            // else branch and reports false.
            12121 -> {
                val vm: CallRecordingSettingsViewModel = viewModel
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK with null data posts nothing, so the switch keeps its current
                    // state.
                    if (data != null) {
                        val signInResultTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                        signInResultTask
                            .addOnSuccessListener { googleAccount ->
                                PreferenceDataManager.setGoogleEmailAddress(googleAccount.email)
                                // The success listener sets googleSignInResponse with postValue,
                                // while the non-OK path below uses setValue, which updates
                                // observers at once on the main thread.
                                vm.googleSignInResponse.postValue(true)
                                PreferenceDataManager.setCallRecordUploadInDriveStatus(true)
                                Timber.a("GoogleSignIn success. Email: ${googleAccount.email}")
                            }
                            .addOnFailureListener(GoogleSignInResultListener(vm))
                            .addOnCanceledListener(GoogleSignInResultListener(vm))
                    }
                } else {
                    vm.googleSignInResponse.setValue(false)
                }
            }
            else -> viewModel.googleSignInResponse.setValue(false)
        }
        // The base class is called last, so it still sees every result, including ones handled
        // above.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
