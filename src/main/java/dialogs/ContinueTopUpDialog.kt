package dialogs

import android.app.Dialog
import android.content.Context

/** The dialog that asks whether to continue a top-up. */
class ContinueTopUpDialog(context: Context) : Dialog(context) {

    companion object {
        /** Shows the dialog or takes it off the screen. */
        @JvmStatic
        fun setShowing(dialog: ContinueTopUpDialog, showing: Boolean) {
            if (showing) {
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
    }
}
