/*
 * Function object that starts a free audio call to the activity's number through CallLauncher.
 */
package com.elvalio.itelmobiledialer.contact.details

import com.elvalio.itelmobiledialer.util.CallLauncher

class MakeAudioCallAction(private val activity: ContactDetailsActivity) : () -> Unit {
    override fun invoke() {
        CallLauncher.makeFreeAudioCall(activity, activity.number)
    }
}
