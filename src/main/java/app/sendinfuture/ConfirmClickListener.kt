package app.sendinfuture

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.elvalio.logger.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The send-in-future dialog's confirm button: reads the picked date and time from their fields,
 * hands them to the callback and closes the dialog. The date picker writes its field as
 * dd/MM/yyyy and the time picker as hh:mm a; while either still shows something else (nothing
 * picked yet), the dialog stays open.
 */
class ConfirmClickListener(
    private val dateView: TextView,
    private val timeView: TextView,
    private val callback: SendInFutureCallback,
    private val timestampCheckBox: CheckBox,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val date = try {
            SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault()).parse("${dateView.text} ${timeView.text}")
        } catch (e: ParseException) {
            Timber.e(e, "error")
            null
        } ?: return
        callback.onTimeSelected(date, timestampCheckBox.isChecked)
        dialog.dismiss()
    }
}
