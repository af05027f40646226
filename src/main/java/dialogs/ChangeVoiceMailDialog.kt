package dialogs

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.res.LayoutRes
import app.res.ViewIds

/** A yes/no dialog with a title and message; the caller sets what its two buttons do. */
class ChangeVoiceMailDialog(
    context: Context,
    private val title: String?,
    private val message: String?,
    private val positiveText: String?,
    private val negativeText: String?,
) : Dialog(context) {

    val positiveButton: Button
    val negativeButton: Button

    init {
        setContentView(LayoutRes.dialog_yes_no)
        positiveButton = findViewById<Button>(ViewIds.buttonYes)!!
        negativeButton = findViewById<Button>(ViewIds.buttonNo)!!
        findViewById<TextView>(ViewIds.textTitleContent)!!.text = title
        findViewById<TextView>(ViewIds.textMessageContent)!!.text = message
        positiveButton.text = positiveText
        negativeButton.text = negativeText
    }
}
