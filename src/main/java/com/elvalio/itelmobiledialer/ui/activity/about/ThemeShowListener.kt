package com.elvalio.itelmobiledialer.ui.activity.about

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.res.ColorIds

//
// Tints the dialog's negative and neutral buttons with the app theme colour once it is shown.
//
class ThemeShowListener(val alertDialog: AlertDialog, val aboutActivity: AboutActivity) : DialogInterface.OnShowListener {
    /**
     * The buttons only exist once the dialog is shown. Both must have been set on the dialog, or
     * getButton returns null.
     */
    override fun onShow(di: DialogInterface?) {
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(aboutActivity.resources.getColor(ColorIds.appTheme))
        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(aboutActivity.resources.getColor(ColorIds.appTheme))
    }
}
