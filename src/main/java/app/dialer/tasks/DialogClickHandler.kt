/*
 * Maps a numeric click id, fixed when the listener is created, to the action a dialog button
 * performs. Nearly every id, including any id with no case of its own, just dismisses the dialog.
 * Id 12 ends the process instead. Id 0 asks the shared message sender's web socket manager for an
 * E2E signup and leaves the dialog open.
 */
package app.dialer.tasks

import android.content.DialogInterface
import com.elvalio.itelmobiledialer.util.ImMessageSender

/**
 * Because clickId is fixed per instance, a listener performs the same branch whichever button it
 * is attached to.
 */
class DialogClickHandler(val clickId: Int) : DialogInterface.OnClickListener {

    /**
     * which is ignored. Every dismissing branch except 23 applies !! to dialogInterface and so
     * throws if the dialog is null.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (clickId) {
            27 -> {
                dialogInterface!!.dismiss()
            }
            26 -> {
                dialogInterface!!.dismiss()
            }
            25 -> {
                dialogInterface!!.dismiss()
            }
            24 -> {
                dialogInterface!!.dismiss()
            }
            23 -> {
                // Id 23 accepts a null dialog; BackgroundTask attaches this id to the add-contact
                // dialog's No button.
                if (dialogInterface != null) {
                    dialogInterface.dismiss()
                }
            }
            22 -> {
                dialogInterface!!.dismiss()
            }
            21 -> {
                dialogInterface!!.dismiss()
            }
            20 -> {
                dialogInterface!!.dismiss()
            }
            19 -> {
                dialogInterface!!.dismiss()
            }
            18 -> {
                dialogInterface!!.dismiss()
            }
            17 -> {
                dialogInterface!!.dismiss()
            }
            16 -> {
                dialogInterface!!.dismiss()
            }
            15 -> {
                dialogInterface!!.dismiss()
            }
            14 -> {
                dialogInterface!!.dismiss()
            }
            13 -> {
                dialogInterface!!.dismiss()
            }
            12 -> {
                // Ends the process with status 0 without dismissing the dialog first.
                System.exit(0)
            }
            11 -> {
                dialogInterface!!.dismiss()
            }
            10 -> {
                dialogInterface!!.dismiss()
            }
            // 9 and 3 to 6: the dialogs of BaseWithoutCredentialActivity, ImagePickerWithCrop and Util
            // close on these buttons, as those classes' own button listeners do.
            9 -> {
                dialogInterface!!.dismiss()
            }
            8 -> {
                dialogInterface!!.dismiss()
            }
            7 -> {
                dialogInterface!!.dismiss()
            }
            6 -> {
                dialogInterface!!.dismiss()
            }
            5 -> {
                dialogInterface!!.dismiss()
            }
            4 -> {
                dialogInterface!!.dismiss()
            }
            3 -> {
                dialogInterface!!.dismiss()
            }
            2 -> {
                dialogInterface!!.dismiss()
            }
            1 -> {
                dialogInterface!!.dismiss()
            }
            0 -> {
                val messageSender = ImMessageSender.getInstance()
                // When the web socket manager is null the signup is skipped, and in either case
                // the dialog stays open.
                messageSender.webSocketManager?.sendE2ESignup()
            }
            else -> {
                // Any id not listed above, such as a negative value or one above 27, falls back to
                // dismissing.
                dialogInterface!!.dismiss()
            }
        }
    }
}
