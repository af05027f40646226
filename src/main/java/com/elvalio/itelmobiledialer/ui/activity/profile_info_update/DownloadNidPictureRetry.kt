package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.content.Context
import app.common.constants.AppState
import kotlinx.coroutines.delay

private suspend fun ProfileInfoUpdateViewModel.downloadNidPictureRetry(context: Context, syncTry: Int) {

    // Suspends for three seconds without blocking the thread, then checks the login state.
    delay(3000)
    if (AppState.loggedIn) {
        // The retry only checks the login state; no new download is started here.
    }
}
