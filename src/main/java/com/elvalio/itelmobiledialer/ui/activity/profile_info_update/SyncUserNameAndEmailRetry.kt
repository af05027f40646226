/*
 * Waits three seconds, then calls syncUserNameAndEmail again with the try count raised by one.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import kotlinx.coroutines.delay

private suspend fun ProfileInfoUpdateViewModel.syncUserNameAndEmailRetry(syncTry: Int) {

    delay(3000)
    syncUserNameAndEmail(syncTry + 1)
}
