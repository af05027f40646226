/*
 * Forwards the result of a profile picture upload to the view model. Success goes to
 * onProfilePictureUploaded, while a failure posts an unsuccessful ProfileUpdateResponse whose text
 * errorMessage builds for the PROFILE_PIC update type from the exception message.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import com.elvalio.logger.Timber

class ProfilePicUploadCallback(private val viewModel: ProfileInfoUpdateViewModel) : ProfilePictureUploadListener {

    override fun onProfilePictureUploaded() {
        Timber.a("uploadProfilePic success")
        viewModel.onProfilePictureUploaded()
    }

    override fun onFailure(e: Exception) {
        Timber.d("uploadProfilePic onFailure: %s", e.message)
        viewModel.profileUpdateResponse().postValue(
            ProfileUpdateResponse(
                false,
                ProfileInfoUpdateViewModel.errorMessage(ProfileInfoUpdateViewModel.UpdateType.PROFILE_PIC, e.message)
            )
        )
    }
}
