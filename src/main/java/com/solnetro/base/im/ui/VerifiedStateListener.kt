/*
 * Receives the stored last-verification time for the remote device and updates the status text and
 * indicator icon on the fingerprint screen. Zero means never verified; otherwise the age of the
 * time chooses between just-now and time-ago text, and between two icons.
 */
package com.solnetro.base.im.ui

import android.text.format.DateUtils
import app.res.StringRes
import com.elvalio.itelmobiledialer.R
import com.solnetro.base.util.Util

internal class VerifiedStateListener(private val activity: SignalFingerPrintActivity) :
    (Long?) -> Unit {
    override fun invoke(value: Long?) {
        // A null emission leaves the views unchanged.
        val lastVerified = value ?: return
        // Zero counts as never verified and gets the same icon as a verification older than a
        // year.
        if (lastVerified == 0L) {
            activity.binding.lastVerified.text =
                activity.getString(StringRes.verification_pending)
            activity.binding.verifiedIndicator.setImageResource(R.drawable.ic_is_verified)
        } else {
            // Older than one minute
            if (System.currentTimeMillis() - lastVerified > DateUtils.MINUTE_IN_MILLIS) {
                // Ages compare the current clock with the stored milliseconds, so a time in the
                // future gives a negative age and counts as just now.
                activity.binding.lastVerified.text = String.format(
                    activity.getString(StringRes.verification_done__ago),
                    Util.getTimeDifferenceInString(lastVerified)
                )
            } else {
                activity.binding.lastVerified.text =
                    activity.getString(StringRes.verified_just_now)
            }
            // Older than 365 days
            if (System.currentTimeMillis() - lastVerified > 31536000000L) {
                activity.binding.verifiedIndicator.setImageResource(
                    R.drawable.ic_is_verified
                )
            } else {
                activity.binding.verifiedIndicator.setImageResource(
                    R.drawable.ic_e2e_verified
                )
            }
        }
    }
}
