/*
 * Opens the platform email, SMS and dialer screens through intents started on the caller's
 * context. The SMS and call paths share one number rule: a number not starting with "+" or "0"
 * gets a "+" prefix when `PhoneNumberUtil` judges it international for the stored user country
 * code.
 */
package com.solnetro.base.data.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.dialer.appdata.R
import java.util.Locale

object NativeActions {

    fun sendEmail(context: Context, emailAddress: String?) {
        // A null address starts nothing.
        if (emailAddress != null)
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null)), Supplier.getString(R.string.email)))
    }

    fun sendSMS(context: Context, smsToNumber: String) {
        var toNumber = smsToNumber
        if (!smsToNumber.startsWith("+") && !smsToNumber.startsWith("0") && PhoneNumberUtil.isInternationalNumberPhoneUtil(smsToNumber, PreferenceDataManager.getUserCountryCode())) {
            toNumber = "+$smsToNumber"
        }
        // For example, "12025550100" judged international becomes "smsto:+12025550100".
        val number = "smsto:".lowercase(Locale.getDefault()) + toNumber

        val uri = Uri.parse(number)

        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)

        val smsIntent = Intent(Intent.ACTION_SEND)
        smsIntent.data = uri
        // The bare number is also passed as the "address" extra, alongside the URI.
        smsIntent.putExtra("address", toNumber)
        smsIntent.type = "text/plain"

        // Without a default SMS app, a toast is shown, yet the intent still starts with no
        // package, so the system resolves the target.
        if (defaultSmsPackage != null)
            smsIntent.setPackage(defaultSmsPackage)
        else {
            Toast.makeText(context, Supplier.getString(R.string.error_no_sms_service), Toast.LENGTH_SHORT).show()
        }
        context.startActivity(smsIntent)
    }

    fun startGsmCall(context: Context, phoneNumber: String) {
        var callphone = phoneNumber
        // An international number without a leading "+" or "0" gets the "+" prefix
        if (!phoneNumber.startsWith("+") && !phoneNumber.startsWith("0") && PhoneNumberUtil.isInternationalNumberPhoneUtil(phoneNumber, PreferenceDataManager.getUserCountryCode()))
            callphone = "+$phoneNumber"

        // `ACTION_DIAL` only pre-fills the dialer; the user still places the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$callphone")
        // The chooser lets the user pick which dialer app handles the number.
        context.startActivity(Intent.createChooser(callIntent, Supplier.getString(R.string.call)))
    }

}
