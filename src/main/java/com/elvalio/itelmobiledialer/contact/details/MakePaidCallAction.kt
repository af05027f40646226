/*
 * Starts a paid call from the contact details screen, choosing the launcher path by the configured
 * call action type.
 */
package com.elvalio.itelmobiledialer.contact.details

import app.common.constants.CallSettings
import com.elvalio.itelmobiledialer.types.CallActionType
import com.elvalio.itelmobiledialer.util.CallLauncher

class MakePaidCallAction(private val activity: ContactDetailsActivity) : () -> Unit {
    override fun invoke() {
        if (CallSettings.callActionType == CallActionType.BOTH_SINGLE_BUTTON) {
            //call + paid options
            if (activity.subscriber) {//active
                CallLauncher.runCallTask(activity, activity.number, false)
            } else { // non active, only for paid call
                CallLauncher.runCallTask(activity, activity.phoneNumber, false)
            }
        } else { //only paid call option
            // Here the number comes from the view model's subtitle LiveData rather than from the
            // activity's fields, so subtitle must already be filled.
            CallLauncher.makePaidCall(activity, activity.viewModel.subtitle.value)
        }
    }
}
