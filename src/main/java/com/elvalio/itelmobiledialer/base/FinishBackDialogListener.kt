/*
 * Dismisses the dialog, then finishes the activity, runs its back handling, or both, according to
 * two flags fixed at construction.
 */
package com.elvalio.itelmobiledialer.base

import android.content.DialogInterface

class FinishBackDialogListener(
    private val finishOnConfirm: Boolean,
    private val activity: BaseWithoutCredentialActivity,
    private val handleBackOnConfirm: Boolean,
) : DialogInterface.OnClickListener {
    /**
     * With both flags true, finish runs before handleBackPressed; with both false, the click only
     * closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (finishOnConfirm) activity.finish()
        if (handleBackOnConfirm) activity.handleBackPressed()
    }
}
