/*
 * Normalises the forwarding number typed into an EditText after every edit, working with a
 * CountryCodePicker; the two views are the MultiHolder's first and second entries. The picker's
 * code goes into fragment.forwardNumber and the trimmed text into fragment.forwardCondition. If
 * the text has a leading "+" and a country code is found, that code moves into the picker and the
 * field is rewritten without it. Otherwise a leading copy of the picker code, then one leading
 * zero, are dropped from forwardCondition only, and the field text is left as it is.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.work.impl.model.MultiHolder

import com.hbb20.CountryCodePicker
import com.solnetro.base.apputil.utils.CountryCodeUtil

class PhoneNumberTextWatcher(
    private val controller: CallForwardingController,
    private val views: MultiHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        controller.fragment.forwardNumber = (views.first as CountryCodePicker).selectedCountryCode
        controller.fragment.forwardCondition = (views.second as EditText).text.toString().trim()
        if (controller.fragment.forwardCondition.startsWith("+")) {
            // If getUserCountryCode returns "44" for "+447700", codeWithPlus is "+44" and number
            // is "7700". The picker switches to 44 if it showed another code.
            val code = CountryCodeUtil.getUserCountryCode(controller.fragment.forwardCondition)
            if (code.isNotEmpty()) {
                val codeWithPlus = "+$code"
                val number = controller.fragment.forwardCondition.substring(codeWithPlus.length)
                if (code != controller.fragment.forwardNumber) {
                    try {
                        (views.first as CountryCodePicker).setCountryForPhoneCode(Integer.parseInt(code))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (views.second as EditText).setTextKeepState("$number")
            }
        } else {
            if (controller.fragment.forwardCondition.startsWith("+")) {
                controller.fragment.forwardCondition = controller.fragment.forwardCondition.substring(1)
            }
            // With picker code "44", the text "4407700" becomes "07700" and then "7700" once the
            // zero is dropped.
            if (controller.fragment.forwardCondition.startsWith(controller.fragment.forwardNumber.replace("\\D".toRegex(), ""))) {
                controller.fragment.forwardCondition = controller.fragment.forwardCondition.substring(
                    controller.fragment.forwardNumber.replace("\\D".toRegex(), "").length
                )
            }
            if (controller.fragment.forwardCondition.startsWith("0")) {
                controller.fragment.forwardCondition = controller.fragment.forwardCondition.substring(1)
            }
        }
    }
}
