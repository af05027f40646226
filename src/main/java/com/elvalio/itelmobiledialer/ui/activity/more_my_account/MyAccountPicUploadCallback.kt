package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import com.solnetro.base.data.api.profile.ProfilePictureUploadListener
import com.elvalio.logger.Timber

/**
 * Posts the result of the edit screen's profile picture upload to the view model: true when it
 * was uploaded, false when it failed. MyAccountObserver type 0 acts on it.
 */
class MyAccountPicUploadCallback(private val viewModel: MyAccountViewModel) : ProfilePictureUploadListener {

    override fun onProfilePictureUploaded() {
        Timber.a("uploadProfilePic success")
        viewModel.uploadProfilePicResponse.postValue(true)
    }

    override fun onFailure(e: Exception) {
        Timber.d("uploadProfilePic onFailure: %s", e.message)
        viewModel.uploadProfilePicResponse.postValue(false)
    }
}
