/*
 * Handles a dialog button click using the buttonId fixed when the listener is built, not the
 * button that was pressed. Every id, including ones not listed, dismisses the dialog except three.
 * Id 14 cancels it, which also fires any cancel listener. Ids 25 and 26 pass the dialog and the
 * button index to VoipSmsRequestUtil's positive and negative handlers.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.content.DialogInterface
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil

class DialogClickListener(val buttonId: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (buttonId) {
            0 -> dialogInterface.dismiss()
            1 -> dialogInterface.dismiss()
            2 -> dialogInterface.dismiss()
            3 -> dialogInterface.dismiss()
            4 -> dialogInterface.dismiss()
            5 -> dialogInterface.dismiss()
            6 -> dialogInterface.dismiss()
            7 -> dialogInterface.dismiss()
            8 -> dialogInterface.dismiss()
            9 -> dialogInterface.dismiss()
            10 -> dialogInterface.dismiss()
            11 -> dialogInterface.dismiss()
            12 -> dialogInterface.dismiss()
            13 -> dialogInterface.dismiss()
            14 -> dialogInterface.cancel()
            15 -> dialogInterface.dismiss()
            16 -> dialogInterface.dismiss()
            17 -> dialogInterface.dismiss()
            18 -> dialogInterface.dismiss()
            19 -> dialogInterface.dismiss()
            20 -> dialogInterface.dismiss()
            21 -> dialogInterface.dismiss()
            22 -> dialogInterface.dismiss()
            23 -> dialogInterface.dismiss()
            24 -> dialogInterface.dismiss()
            25 -> VoipSmsRequestUtil.onPositiveClick(
                dialogInterface,
                which
            )
            26 -> VoipSmsRequestUtil.onNegativeClick(
                dialogInterface,
                which
            )
            27 -> dialogInterface.dismiss()
            28 -> dialogInterface.dismiss()
            else -> dialogInterface.dismiss()
        }
    }
}
