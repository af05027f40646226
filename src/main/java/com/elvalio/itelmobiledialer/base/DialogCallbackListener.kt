/*
 * Dismisses the dialog and then runs the stored callback; both branches do the same, so neither
 * buttonType nor which changes the outcome.
 */
package com.elvalio.itelmobiledialer.base

import android.content.DialogInterface
import app.callback.UnitCallback

class DialogCallbackListener(
    private val callback: UnitCallback,
    private val buttonType: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (buttonType) {
            BUTTON_TYPE_POSITIVE -> {
                // Dismissing first means the callback runs with the dialog already closing.
                dialog.dismiss()
                callback.invoke()
            }
            else -> {
                dialog.dismiss()
                callback.invoke()
            }
        }
    }

    companion object {
        const val BUTTON_TYPE_POSITIVE = 0
    }
}
