package dialogs

import android.app.Dialog
import android.view.View

/** Closes the dialog and does nothing else. */
class DialogCancelListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
