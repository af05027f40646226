/*
 * Lets the user edit their profile. It binds a view model and presenter to the layout, observes
 * the profile load, the picture downloads and the update response, and starts a profile picture
 * download when logged in. Image picking and cropping return through onActivityResult: request
 * codes 50 and 52 go to the shared ImagePickerWithCrop, 62 handles a picked ID image, and 203
 * handles the crop result. The static useAvatarView flag decides whether that crop result goes to
 * the avatar view or the ID front view. The picker must be created in onCreate before any result
 * arrives, because onActivityResult dereferences it with !!.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.apputil.utils.file.FileUtil
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryCodeListener
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_registration.StartRegistrationActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import com.theartofdev.edmodo.cropper.CropImage
import app.common.constants.AppState
import app.common.constants.SignUpSettings
import app.databinding.ProfileInfoUpdateBinding
import app.helper.DialerUtils
import app.res.DrawableIds
import app.res.StringRes as StringIds

class ProfileInfoUpdateActivity : BaseDialerActivity() {
    /**
     * Holds the last picked or cropped image; each ID pick and each crop result overwrites it.
     */
    var photoUri: Uri? = null
    lateinit var binding: ProfileInfoUpdateBinding
    lateinit var viewModel: ProfileInfoUpdateViewModel

    lateinit var avatarView: ShapeableImageView
    lateinit var nidFrontView: ImageView
    /**
     * Set in onCreate and shared with the presenter, so results for codes 50 and 52 reach the same
     * picker that started the pick.
     */
    var imagePicker: ImagePickerWithCrop? = null

    fun setProfilePicProgressVisible(visibility: Boolean) {
        Timber.d("visibleProfilePictureProgressHolder: %s", visibility)
        viewModel.profilePicProgress.postValue(visibility)
        // The plain flag is set at once so refreshUi sees the new value right away, while the
        // LiveData value arrives later on the main thread via postValue.
        viewModel.isProfilePicInProgress = visibility
        viewModel.refreshUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("Request Code: " + requestCode + " Result Code: " + resultCode + " data: " + data)

        Timber.d("Profile update logs: Is photoUri null?" + "yes")

        if (requestCode == 52 || requestCode == 50) {
            imagePicker!!.processActivityResult(requestCode, resultCode, data)
        }

        when (requestCode) {
            // national id image picked
            62 -> if (resultCode == RESULT_OK && data != null && data.data != null) {
                val uriNidFront = data.data
                if (uriNidFront != null) {
                    photoUri = uriNidFront
                    // Tries to crop the ID image. If cropping is not supported, the uncropped
                    // image is shown directly and an alert is raised.
                    if (ImageUtil.performCropForNid(
                            this,
                            uriNidFront,
                            getString(StringIds.upload_national_id_passport)
                        )
                    ) {
                        Timber.d("Crop supported")
                    } else {
                        ImageUtil.setImageButDefaultOnException(
                            this,
                            photoUri,
                            nidFrontView,
                            DrawableIds.ic_nid_front_reg
                        )
                        this.alert(getString(StringIds.error_image_cropping_not_supported))
                    }
                } else {
                    this.toastShort(getString(StringIds.error_no_image_selected))
                }
            }
            60 -> {
                // Only non-OK results are reported; a successful result does nothing here.
                if (resultCode != RESULT_OK) toastShort(
                    getString(StringIds.error_no_image_selected)
                )
            }

            // cropped image result
            203 -> {
                try {
                    if (resultCode == RESULT_OK) {
                        // A missing intent or result throws here; the catch below logs it, and the
                        // temp-file cleanup is skipped.
                        val result = data!!.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
                        val croppedFileUri = result!!.uri
                        Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:1 croppedFileUri %s", croppedFileUri)
                        photoUri = croppedFileUri
                        if (photoUri != null) {
                            // The companion flag picks the target. The avatar path also stores the
                            // URI on the view model, while the ID path only shows the image.
                            if (useAvatarView) {
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:2 croppedFileUri %s", croppedFileUri)
                                viewModel.imageUri = photoUri
                                ImageUtil.setImageButDefaultOnException(
                                    this,
                                    photoUri,
                                    avatarView,
                                    DrawableIds.person
                                )
                            } else {
                                Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:3 croppedFileUri %s", croppedFileUri)
                                ImageUtil.setImageButDefaultOnException(
                                    this,
                                    photoUri,
                                    nidFrontView,
                                    DrawableIds.ic_nid_front_reg
                                )
                            }
                        } else {
                            this.alert(getString(StringIds.error_image_cropping_failed))
                        }
                    } else if (resultCode == RESULT_CANCELED) {
                        toastShort(getString(StringIds.error_no_image_selected))
                    }
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:4 ")
                    // Runs for OK, cancelled and other result codes, as long as the branch above
                    // finishes without throwing.
                    FileUtil.deleteTempFile(this, null)
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE:5 ")
                } catch (e: Exception) {
                    Timber.e("CROP_IMAGE_ACTIVITY_REQUEST_CODE: %s", e.message)
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileInfoUpdateBinding.inflate(layoutInflater)
        val signUpType = SignUpSettings.signUpType

        setContentView(binding.root)
        ChatUtils.setupToolbar(this, getString(StringIds.my_profile), false)
        ChatUtils.initFileApi()
        viewModel = ViewModelProvider(this)[ProfileInfoUpdateViewModel::class.java]
        // A new user without a profile is sent to registration with a cleared task. finish() does
        // not leave onCreate, so the setup below still runs.
        if (!viewModel.hasProfile && viewModel.isNewUser) {
            startActivity(
                Intent(this, StartRegistrationActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
        binding.setViewModel(viewModel)
        // One picker instance feeds both the presenter and the imagePicker field.
        val crop = ImagePickerWithCrop(
            this, ProfileInfoMultiHandler(this, 0),
            ProfilePicUploadDownloadHelper.getTempFileMediaDirectory()
        )
        imagePicker = crop
        binding.presenter = ProfileInfoViewListener(this, viewModel, crop)
        binding.lifecycleOwner = this
        avatarView = binding.profileImage
        nidFrontView = binding.removeImageButton
        val listener = CountryCodeListener(
            this,
            1
        )
        binding.countryCodePicker.setOnCountryChangeListener(listener)
        DialerUtils.handleAutoStartPermission(this)
        PreferenceDataManager.quickPut("key_protected_is_destroyed", 200)

        // Each observer gets a code from 0 to 3 that tells it which source it is observing.
        viewModel.profileInfoLoaded.observe(this, ProfileInfoUpdateObserver(this, Integer.valueOf(0)))
        viewModel.profilePictureDownload().observe(this, ProfileInfoUpdateObserver(this, Integer.valueOf(1)))
        viewModel.nidPictureDownload().observe(this, ProfileInfoUpdateObserver(this, Integer.valueOf(2)))
        viewModel.profileUpdateResponse().observe(this, ProfileInfoUpdateObserver(this, Integer.valueOf(3)))

        viewModel.syncUserNameAndEmail(0)

        if (AppState.loggedIn) {
            val downloadCallback = ProfilePicDownloadCallback(
                0,
                viewModel
            )
            if (AppState.loggedIn) {
                Timber.a("downLoadProfilePictureRequest: %s", 0)
                // The result is handed to viewModel through the callback built above.
                ProfileApi.downloadProfilePicture(null, downloadCallback)
            }
        }
        Timber.d("getUserName: %s", PreferenceDataManager.getUserName())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes where the ViewModel itself
        // survives.
        viewModel.fullShowAppNotificationPref(true)
    }

    override fun showProgress(visibility: Boolean) {
        Timber.d("visibleProgressHolder: %s", visibility)
        // Follows the same pattern as setProfilePicProgressVisible: the LiveData value is posted,
        // the field is updated at once, then the UI is refreshed.
        viewModel.progressVisibleLiveData.postValue(visibility)
        viewModel.showProgress = visibility
        viewModel.refreshUi()
    }

    companion object {
        /**
         * Static and mutable, so one setting applies to every instance; it defaults to the avatar
         * target for crop results.
         */
        @JvmField
        var useAvatarView = true
    }
}
