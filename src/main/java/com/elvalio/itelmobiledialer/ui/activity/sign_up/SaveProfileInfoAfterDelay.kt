/*
 * Waits three seconds, then saves the sign-up activity's profile, taking the image-saving path
 * only when the view model holds an image URI.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up

import app.common.constants.AppState
import com.elvalio.logger.Timber
import kotlinx.coroutines.delay

suspend fun saveProfileInfoAfterDelay(activity: SignUpActivity) {
    delay(3000)
    Timber.d("saveProfileInfo ++")
    AppState.loggedIn
    if (activity.viewModel.imageUri != null) {
        activity.viewModel.saveProfileWithImage()
    } else {
        activity.viewModel.saveProfile()
    }
}
