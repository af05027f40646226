/*
 * Function object that starts a video call to the activity's number through CallLauncher.
 */
package com.elvalio.itelmobiledialer.contact.details

import com.elvalio.itelmobiledialer.util.CallLauncher

class MakeVideoCallAction(private val activity: ContactDetailsActivity) : () -> Unit {
    override fun invoke() {
        CallLauncher.makeVideoCall(activity, activity.number)
    }
}
