/*
 * Retries the profile picture download after a three-second pause, but only while the user is
 * logged in.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import app.common.constants.AppState
import com.solnetro.base.data.api.profile.ProfileApi
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay

private suspend fun ProfileInfoUpdateViewModel.downloadProfilePictureRetry(syncTry: Int) {

    delay(3000)
    // The callback gets the raised count, so a retry from syncTry 0 reports try 1.
    val nextTry = syncTry + 1
    if (AppState.loggedIn) {
        Timber.d("downLoadProfilePictureRequest: %s", nextTry)
        ProfileApi.downloadProfilePicture(null, ProfilePicDownloadCallback(nextTry, this))
    }
}
