package app.dialer.tasks

import android.content.DialogInterface
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity
import com.elvalio.itelmobiledialer.util.ImMessageSender

/**
 * clickId picks the action for the button. Most ids only dismiss the dialog.
 */
class DialogClickHandler(val clickId: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Every id that uses !! throws NullPointerException when the dialog is null, and that
        // includes unmatched ids, which fall to else.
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
            // The only branch that accepts a null dialog without throwing.
            23 -> {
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
            // The whole process ends here without dismissing the dialog first.
            12 -> {
                System.exit(0)
            }
            11 -> {
                dialogInterface!!.dismiss()
            }
            10 -> {
                dialogInterface!!.dismiss()
            }
            // Dismissal is left to the delegate, which receives the dialog but not which.
            9 -> {
                BaseWithoutCredentialActivity.handleDialogClick(dialogInterface)
            }
            8 -> {
                dialogInterface!!.dismiss()
            }
            7 -> {
                dialogInterface!!.dismiss()
            }
            // These delegates also receive which, so they can act on the pressed button.
            6 -> {
                ImagePickerWithCrop.dismissAlertDialog(dialogInterface, which)
            }
            5 -> {
                ImagePickerWithCrop.dismissPickImageDialog(dialogInterface, which)
            }
            4 -> {
                ImagePickerWithCrop.dismissOptionDialog(dialogInterface, which)
            }
            3 -> {
                Util.dismissServiceErrorDialog(dialogInterface, which)
            }
            2 -> {
                dialogInterface!!.dismiss()
            }
            1 -> {
                dialogInterface!!.dismiss()
            }
            // The dialog is not dismissed here. Signup is sent only when webSocketManager is
            // non-null, and otherwise nothing happens.
            0 -> {
                val messageSender = ImMessageSender.getInstance()
                messageSender.webSocketManager?.sendE2ESignup()
            }
            else -> {
                dialogInterface!!.dismiss()
            }
        }
    }
}
