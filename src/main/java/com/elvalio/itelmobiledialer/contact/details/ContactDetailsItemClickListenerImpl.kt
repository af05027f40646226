/*
 * Handles taps on the contact details screen: sending an invite, placing audio, paid or video
 * calls, confirming a spam report, and opening the contact's shared media. Each handler reads the
 * number or name it needs from the ContactDetailsActivity passed in. It then either starts an
 * activity directly or hands the work to an action object built around that activity. The call
 * handlers pass their action to Util.debounce rather than invoking it themselves.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.content.Intent
import app.res.StringRes
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber
import com.solnetro.base.util.Util

class ContactDetailsItemClickListenerImpl(val activity: ContactDetailsActivity) : ContactDetailsMarker {
    init {
        Timber.log("ContactDetailsItemClickListenerImpl init...")
    }

    fun inviteUser() {
        Timber.log("inviteUser")
        try {
            val inviteSmsIntent: Intent? =
                IntentFactory.createSmsInviteIntent(activity, activity.number)
            // If no SMS invite intent can be built, InviteSmsAction takes over. Any exception
            // here is logged and not rethrown.
            if (inviteSmsIntent != null) {
                activity.startActivity(inviteSmsIntent)
            } else {
                InviteSmsAction(activity).invoke()
            }
        } catch (e: java.lang.Exception) {
            Timber.error(e)
        }
    }

    fun makeAudioCall() {
        Timber.log("makeAudioCall")
        Util.debounce(MakeAudioCallAction(activity))
    }

    fun makePaidCall() {
        Timber.log("makePaidCall")
        Util.debounce(MakePaidCallAction(activity))
    }

    fun makeVideoCall() {
        Timber.log("makeVideoCall")
        Util.debounce(MakeVideoCallAction(activity))
    }

    fun reportSpam() {
        Timber.log("reportSpam")
        val message: String = activity.getString(StringRes.are_you_sure_you_want_to_report_this_as_spam)
        val posText: String = activity.getString(StringRes.yes)
        val confirm = ReportSpamAction(activity)
        val negetiveText: String = activity.getString(StringRes.cancel)
        // The title is empty. The yes label is passed alongside ReportSpamAction and the cancel
        // label alongside ReportSpamNoopAction.
        activity.alert("", message, false, posText, confirm, negetiveText, ReportSpamNoopAction)
    }

    fun seeSharedMedia() {
        Timber.log("seeSharedMedia")
        val contactNumber = activity.processedNumber
        val contactName = activity.displayName

        // The target is named by class string, with the same screen name and extra keys
        // MediaDetailsClickListener uses for a one-to-one conversation. Here is_group is always
        // false and the processed number identifies the contact.
        val intent =
            Intent().setClassName(activity, "com.solnetro.base.im.mediaDetails.MediaDetailsActivity")
        intent.putExtra("CONTACT_NUMBER", contactNumber)
        intent.putExtra("CONTACT_NAME", contactName)
        intent.putExtra("is_group", false)
        activity.startActivity(intent)
    }

}
