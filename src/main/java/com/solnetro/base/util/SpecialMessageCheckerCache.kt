/*
 * Treats a number as special when it exactly matches a set built once, on first use, from the
 * provisioning info's semicolon-separated support extensions plus each one translated for the
 * user's country code. Later changes to either are not picked up.
 */
package com.solnetro.base.util

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider

object SpecialMessageCheckerCache {

    // Support extensions as configured, plus each one translated for the user's country code
    private val supportNumberList: Set<String> by lazy {
        val set = mutableSetOf<String>()
        val supportExtension = SIPProvider.getProvisioningInfo().SUPPORT_EXTENSION
        val currentCountryCode = PreferenceDataManager.getUserCountryCode()
        supportExtension.toString().split(";")
            .forEach {
                set.add(it)
                set.add(PhoneNumberUtil.translateNumber(it, currentCountryCode))
            }
        set
    }

    fun getSupportNumbers(): Set<String> {
        return supportNumberList
    }

    fun isSpecialNumber(number: String):Boolean{
        // Matching is exact string equality, so any other formatting of a stored number returns
        // false.
        return getSupportNumbers().contains(number)
    }

}
