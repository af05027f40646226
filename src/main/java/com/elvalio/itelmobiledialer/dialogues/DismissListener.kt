package com.elvalio.itelmobiledialer.dialogues

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.helper.DialerUtils

/**
 * Closes the keyboard of activity when the dialog it is set on goes away; the dial pad's call-options
 * dialog sets it with mode 4.
 */
class DismissListener(private val activity: FragmentActivity?, private val mode: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        activity?.let { DialerUtils.hideKeyboard(it) }
    }
}
