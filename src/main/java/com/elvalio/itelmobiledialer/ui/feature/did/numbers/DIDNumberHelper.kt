/*
 * Maps DID number data to what the numbers screen shows: call and SMS icons and colors, a dotted
 * social number, an expiry or availability line, and a status color. The object holds no state.
 * Each function reads only its arguments, plus the social DID mode for number formatting, and gets
 * its colors, drawables and strings through Supplier.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers

import android.text.TextUtils
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.data.api.did.api.DIDApiV3
import java.util.Locale

object DIDNumberHelper {

    @JvmStatic
    fun getServiceStyle(services: String): DidServiceType {
        // Both flags start false, so an empty services string shows a gray cross for calls and for
        // SMS. The checks are case-sensitive substring matches, so "voice,sms" turns both on.
        var isCallEnable = false
        var isSmsEnable = false
        if (!TextUtils.isEmpty(services) && services.contains("voice"))
            isCallEnable = true
        if (!TextUtils.isEmpty(services) && services.contains("sms"))
            isSmsEnable = true
        val callColor = Supplier.getColor(if (isCallEnable) ColorIds.appGreen else ColorIds.textGray)
        val callDrawable = Supplier.getDrawable(if (isCallEnable) DrawableIds.ic_verified else DrawableIds.ic_unselected_cross)
        val smsColor = Supplier.getColor(if (isSmsEnable) ColorIds.appGreen else ColorIds.textGray)
        val smsDrawable = Supplier.getDrawable(if (isSmsEnable) DrawableIds.ic_verified else DrawableIds.ic_unselected_cross)
        return DidServiceType(callColor, callDrawable, smsColor, smsDrawable)
    }

    @JvmStatic
    fun formatSocialNumber(number: String): String {
        // The number is reformatted only in social DID mode and only when it has at least 6
        // characters, so the substring calls stay in range. Otherwise it is returned unchanged.
        if (DIDApiV3.isSocialDid() && number.length >= 6) {
            val firstPart = number.substring(0, 6)
            val lastPart = number.substring(5)
            return "$firstPart.${lastPart}X"
        } else return number
    }

    @JvmStatic
    fun getExpiryText(purchasedTime: Long, expiryTime: Long): String {
        val purchased_time = DateUtil.getFormattedTime(purchasedTime, "dd MMM, yyyy")
        // A positive expiryTime picks the expiry_date template. Zero or a negative value picks
        // available_till. The same formatted date fills either template.
        return if (expiryTime > 0)
            String.format(Locale.getDefault(), Supplier.getString(StringRes.expiry_date), purchased_time)
        else
            String.format(Locale.getDefault(), Supplier.getString(StringRes.available_till), purchased_time)
    }

    @JvmStatic
    fun getStatusColor(statusTxt: String): Int {
        // Matches are exact and case-sensitive. Rejected and Expired share the error color, and
        // any other text falls back to black.
        val color = when (statusTxt) {
            "Active" ->
                Supplier.getColor(ColorIds.appGreen)

            "Pending" ->
                Supplier.getColor(ColorIds.orange)

            "Waiting for Approval" ->
                Supplier.getColor(ColorIds.background_yellow)

            "Rejected" ->
                Supplier.getColor(ColorIds.error)

            "Expired" ->
                Supplier.getColor(ColorIds.error)

            else ->
                Supplier.getColor(ColorIds.black)
        }
        return color
    }
}
