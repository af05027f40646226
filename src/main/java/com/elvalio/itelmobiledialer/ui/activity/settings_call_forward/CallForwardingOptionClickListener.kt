/*
 * Click handler for one row of the forwarding-condition dialog, chosen by its option index.
 * Options 0 to 2 store a condition code on the fragment, dismiss the dialog and send an enabling
 * BTCL request with that code. Option 3 resets the BTCL status and saved flags, and any other
 * index turns gsmForwardEnabled off.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import android.view.View

import androidx.appcompat.app.AlertDialog

class CallForwardingOptionClickListener(val fragment: CallForwardingFragment, private val alertDialog: AlertDialog, private val option: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                // pendingCondition is set first because the request reads it back from the
                // fragment. The enable flag is always "1" here.
                fragment.pendingCondition = "CFU"
                alertDialog.dismiss()
                fragment.btclCallForwardRequest("1", fragment.pendingCondition)
            }
            1 -> {
                fragment.pendingCondition = "CFB"
                alertDialog.dismiss()
                fragment.btclCallForwardRequest("1", fragment.pendingCondition)
            }
            2 -> {
                fragment.pendingCondition = "CFNR"
                alertDialog.dismiss()
                fragment.btclCallForwardRequest("1", fragment.pendingCondition)
            }
            // Option 3 sends no request; it only posts false to the two BTCL LiveData values.
            3 -> {
                fragment.viewModel.btclForwardingStatus.postValue(false)
                fragment.viewModel.btclConditionSaved.postValue(false)
                alertDialog.dismiss()
            }
            else -> {
                fragment.viewModel.gsmForwardEnabled.postValue(false)
                alertDialog.dismiss()
            }
        }
    }
}
