package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.solnetro.base.apputil.dialog.DialogFactory

/**
 * Collects a dialog's title and message; applyDefaults hands them to an AlertDialog.Builder in the
 * app's dialog style (themeResId 0), or in the given theme, for the buttons to be added.
 */
class DialogBuilder(private val context: Context, private val themeResId: Int) {
    private var title: CharSequence? = null
    private var message: CharSequence? = null

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun applyDefaults(): AlertDialog.Builder {
        val builder = if (themeResId == 0) DialogFactory.getDialogBuilder(context) else AlertDialog.Builder(context, themeResId)
        return builder.setTitle(title).setMessage(message)
    }
}
