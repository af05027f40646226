/*
 * Maps an option number, fixed at construction, to one of the static handleDialogOption handlers
 * on BaseWithoutCredentialActivity, passing the activity and the dialog. Codes 0 through 13 each
 * pick the handler with the same number, and the which argument is ignored. For these codes this
 * listener does not dismiss the dialog itself, so any closing is left to the handler.
 */
package com.elvalio.itelmobiledialer.base

import android.content.DialogInterface

class DialogOptionListener(
    private val opl: BaseWithoutCredentialActivity,
    private val option: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (option) {
            // For example, a listener built with option 3 calls handleDialogOption3 on every
            // click, whichever button was pressed.
            0 -> BaseWithoutCredentialActivity.handleDialogOption0(
                opl,
                dialog
            )
            1 -> BaseWithoutCredentialActivity.handleDialogOption1(
                opl,
                dialog
            )
            2 -> BaseWithoutCredentialActivity.handleDialogOption2(
                opl,
                dialog
            )
            3 -> BaseWithoutCredentialActivity.handleDialogOption3(
                opl,
                dialog
            )
            4 -> BaseWithoutCredentialActivity.handleDialogOption4(
                opl,
                dialog
            )
            5 -> BaseWithoutCredentialActivity.handleDialogOption5(
                opl,
                dialog
            )
            6 -> BaseWithoutCredentialActivity.handleDialogOption6(
                opl,
                dialog
            )
            7 -> BaseWithoutCredentialActivity.handleDialogOption7(
                opl,
                dialog
            )
            8 -> BaseWithoutCredentialActivity.handleDialogOption8(
                opl,
                dialog
            )
            9 -> BaseWithoutCredentialActivity.handleDialogOption9(
                opl,
                dialog
            )
            10 -> BaseWithoutCredentialActivity.handleDialogOption10(
                opl,
                dialog
            )
            11 -> BaseWithoutCredentialActivity.handleDialogOption11(
                opl,
                dialog
            )
            12 -> BaseWithoutCredentialActivity.handleDialogOption12(
                opl,
                dialog
            )
            13 -> BaseWithoutCredentialActivity.handleDialogOption13(
                opl,
                dialog
            )
            else -> {
                // Any option outside 0 to 13, such as -1 or 14, lands here: the dialog closes and
                // the activity opens VPN settings.
                dialog.dismiss()
                opl.openVPNSettings()
            }
        }
    }
}
