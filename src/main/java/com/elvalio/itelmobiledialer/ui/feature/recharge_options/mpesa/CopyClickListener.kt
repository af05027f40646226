/*
 * Copies one of two values to the clipboard, chosen by a constructor flag: the stored user name
 * labelled "Account ID", or the business ID string resource. It then confirms the copy with a
 * short toast and a vibration.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.preference.PreferenceDataManager
import resources.R

class CopyClickListener(
    private val activity: MpesaRechargeActivity,
    private val clipboard: ClipboardManager,
    private val copyAccountId: Boolean = false
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The default of false selects the business ID.
        if (copyAccountId) {
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "Account ID", PreferenceDataManager.getUserName()
                )
            )
        } else {
            clipboard.setPrimaryClip(
                ClipData.newPlainText(
                    "Business ID", activity.getString(
                        R.string.mpesa_business_id
                    )
                )
            )
        }
        // Both branches reach this feedback.
        activity.toastShort(R.string.copied)
        Util.vibrateForShortTime(activity)
    }
}
