/*
 * Builds an SMS view intent addressed to the contact's number with the invitation text as its
 * body, launches it through a chooser, and returns the unwrapped intent.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.content.Intent
import android.net.Uri
import app.res.StringRes

class InviteSmsAction(private val activity: ContactDetailsActivity) : () -> Intent {
    override fun invoke(): Intent {
        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.data = Uri.parse("sms:" + activity.number)
        smsIntent.putExtra("sms_body", activity.getString(StringRes.invitationText))
        activity.startActivity(Intent.createChooser(smsIntent, "Send SMS via"))
        return smsIntent
    }
}
