/*
 * Runs the selfie step of NID verification: it binds a ProfileViewModel and a
 * ProfileActivityHolder to the layout, then reacts to the view model's upload results through
 * LiveData observers. A selfie captured under request code 103 is uploaded at once only if the
 * back-side NID upload has already succeeded. Otherwise it is marked pending, and the back-side
 * success observer uploads it later. A successful profile-picture upload broadcasts a dashboard
 * notice and then either updates profile info or shows the success alert. The flow ends in
 * proceedToNextScreen, and back navigation returns to a scan or scanned-information screen.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import app.callback.UnitCallback
import java.util.Locale
import app.privacy.PrivacyProtocol
import ya.Registry
import app.res.DrawableIds
import app.res.LayoutRes
import app.res.StringRes
import app.databinding.NidProfileSelfieBindingBase

class ProfileActivity : BaseDialerActivity() {
    lateinit var viewModel: ProfileViewModel
    lateinit var listener: ProfileActivityHolder
    private lateinit var binding: NidProfileSelfieBindingBase
    /**
     * Set to true only by the back-side upload observer and never reset in this class.
     * onActivityResult reads it to choose between uploading the selfie now and marking it pending.
     */
    var isNidUploadDone = false
    /**
     * Read once in onCreate from the "proceed_to_manual_verification" extra. When true, back
     * navigation always opens ScanNIDActivity, whatever the fetched-info state.
     */
    private var proceedToManualVerification = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_profile)
        setInsets(binding.navOptions)
        ChatUtils.setupToolbar(this, getString(StringRes.photo), true)

        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        listener = ProfileActivityHolder(this)
        binding.setViewModel(viewModel)
        binding.setProfileHandler(listener)
        binding.lifecycleOwner = this
        viewModel.initiateFileApi()
        proceedToManualVerification = intent.getBooleanExtra("proceed_to_manual_verification", false)
        observeViewModel()
    }

    fun openScanScreen() {
        // Only an explicit false in showNidFetchedInfo leads to ScanNIDActivity. For example, with
        // the flag false and the value still null, null == false is false, so
        // ScannedInformationActivity opens.
        val intent = if (proceedToManualVerification) {
            Intent(this, ScanNIDActivity::class.java)
        } else {
            if (viewModel.showNidFetchedInfo.value == false) {
                Intent(this, ScanNIDActivity::class.java)
            } else {
                Intent(this, ScannedInformationActivity::class.java)
            }
        }
        startSpecificActivity(intent, true)
    }

    /**
     * Only back is consumed; other key events reach the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openScanScreen()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item is reported as consumed by returning true, but only the home item
        // navigates.
        if (item.itemId == android.R.id.home) openScanScreen()
        return true
    }

    override fun observeViewModel() {
        // All observers ignore null emissions through let. A front-side failure dismisses progress
        // and alerts, while a front-side success is not acted on here.
        viewModel.uploadFrontNidResponse.observe(this) { success: Boolean? ->
            success?.let {
                if (!it) {
                    dismissProgress()
                    alert(getString(
                        StringRes.error),
                        getString(StringRes.front_nid_upload_failed)
                    )
                }
            }
        }
        viewModel.uploadBackNidResponse.observe(this) { success: Boolean? ->
            success?.let {
                if (!it) {
                    dismissProgress()
                    alert(getString(
                        StringRes.error),
                        getString(StringRes.back_nid_upload_failed)
                    )
                } else {
                    // Only a back-side success marks the NID upload done. A front-side success
                    // alone still leaves selfie uploads deferred; the selfie that waited goes now.
                    isNidUploadDone = true
                    if (viewModel.isSelfieUploadPending.value == true) {
                        viewModel.uploadProfilePicToServer()
                        // postValue applies the cleared flag later on the main thread, so reading
                        // the flag right after this still returns true.
                        viewModel.isSelfieUploadPending.postValue(false)
                    }
                }
            }
        }
        // first is the success flag and second is a message. The message goes into the format
        // string only when it starts with "Upload error: ". For example, "Upload error: timeout"
        // becomes "Upload error: timeout\n", and any other message inserts an empty string.
        viewModel.uploadProfilePictureResponse.observe(this) { imageUploadSuccess: Pair<Boolean, String>? ->
            imageUploadSuccess?.let {
                if (!it.first) {
                    dismissProgress()
                    alert(
                        getString(StringRes.error),
                        String.format(
                            Locale.getDefault(),
                            resources.getString(StringRes.cannot_upload_profile_pic_with_error),
                            if (it.second.startsWith("Upload error: ")) it.second + "\n" else ""
                        )
                    )
                } else {
                    // notify the dashboard that the profile picture has changed
                    val intent = Intent("com.elvalio.itelmobiledialer.dashboardintent")
                    intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true)
                    // Limits the broadcast to receivers in this app's own package.
                    intent.setPackage(packageName)
                    sendBroadcast(intent)

                    // Only an explicit false skips the manual branch. A null or true value goes on
                    // to check Registry.skipProfileInfoUpload, which shows the success alert
                    // without a profile-info update. Without that flag, the profile info is
                    // updated as well.
                    if (viewModel.isNidManualVerification.value == false) {
                        viewModel.updateProfileInfo()
                    } else if (Registry.skipProfileInfoUpload) {
                        dismissProgress()
                        nidUploadSuccessAlert(this)
                    } else {
                        viewModel.updateProfileInfo()
                    }
                }
            }
        }
        viewModel.uploadProfilePicToServerResponse.observe(this) { code: Int? ->
            code?.let {
                // Code 0 means the upload failed and -1 means there was no selfie image. Any other
                // code matches no branch, so the progress dialog stays shown.
                if (it == 0) {
                    dismissProgress()
                    alert(getString(
                        StringRes.error),
                        getString(StringRes.selfie_picture_upload_error)
                    )
                } else if (it == -1) {
                    dismissProgress()
                    alert(getString(
                        StringRes.error),
                        getString(StringRes.no_selfie_image_to_verify)
                    )
                }
            }
        }
        viewModel.uploadProfileInfoResponse.observe(this) { resultCode: Int? ->
            resultCode?.let {
                // Progress is dismissed for every non-null code, including codes other than 0, -1
                // and 1, which then show nothing.
                dismissProgress()
                when (it) {
                    0 -> alert(getString(StringRes.profile_update_failed_no_response))
                    -1 -> alert(getString(StringRes.profile_update_failed))
                    1 -> {
                        // When the skip flag is false, success shows the alert and its OK button
                        // leads on. When the flag is true, this goes straight to the next screen.
                        if (!Registry.skipProfileInfoUpload) {
                            dismissProgress()
                            nidUploadSuccessAlert(this)
                        } else {
                            proceedToNextScreen(this)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Timber.log("SelfieX requestCode = $requestCode" + " resultCode " + resultCode)
        super.onActivityResult(requestCode, resultCode, intent)

        // result of the selfie capture
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // Results without data are ignored, leaving the previous image URI in place.
            if (intent != null && intent.data != null) {
                viewModel.profileImageUri = intent.data
                // Shows the captured selfie in the avatar view, with DrawableIds.ic_take_photo
                // passed as the fallback image.
                ImageUtil.setImageButDefaultOnException(
                    this,
                    viewModel.profileImageUri?.path,
                    binding.avatarImage,
                    DrawableIds.ic_take_photo
                )
                Timber.log("profilePictureUri.getPath() %s", viewModel.profileImageUri?.path)
                // No progress is shown on the pending path. It appears only once the upload
                // actually starts, and the back-side success observer starts it when the NID
                // upload completes.
                if (isNidUploadDone) {
                    showProgress(getString(StringRes.validating_nid_please_wait))
                    viewModel.uploadProfilePicToServer()
                    viewModel.isSelfieUploadPending.postValue(false)
                } else {
                    viewModel.isSelfieUploadPending.postValue(true)
                }
                Timber.log(
                    "isNidUploadDone %s, %s",
                    isNidUploadDone,
                    viewModel.isSelfieUploadPending.value
                )
            }
        }
    }

    /**
     * Positive-button callback for the success alert, which moves the user on to the next screen.
     */
    private class ValidationSuccessAlertAction(
        private val activity: ProfileActivity,
    ) : app.callback.UnitCallback {

        override fun invoke() {
            proceedToNextScreen(activity)
        }
    }

    /**
     * Callback for the alert's second button, which has an empty label and does nothing.
     */
    private class ValidationSuccessAlertNoOp : app.callback.UnitCallback {
        override fun invoke() {
        }
    }

    companion object {

        private fun nidUploadSuccessAlert(activity: ProfileActivity) {
            // The alert has an empty title. The OK button runs ValidationSuccessAlertAction, and
            // the second button, labelled with an empty string, gets the no-op.
            activity.alert(
                "",
                activity.getString(StringRes.successful_submitted),
                false,
                activity.getString(StringRes.ok),
                ValidationSuccessAlertAction(activity),
                "",
                ValidationSuccessAlertNoOp(),
            )
        }

        private fun proceedToNextScreen(activity: ProfileActivity) {
            // The preference is written before either destination starts.
            PreferenceDataManager.skipNidRegistration(true)

            val intent =
                if (!activity.viewModel.getDataManager().b.isRegistered()) {
                    IntentFactory.createPrepareDialerIntent(activity)
                } else {
                    Intent(activity, PrivacyProtocol.getDashboardClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            activity.startSpecificActivity(intent, true)
        }
    }
}
