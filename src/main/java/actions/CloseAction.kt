package actions

import android.view.View
import com.elvalio.itelmobiledialer.dialogues.BackgroundTask
import com.elvalio.itelmobiledialer.dialogues.InternationalCallInterceptDialog

/**
 * Hands a background task's answer back on the UI thread. The code makes only kind 21, from the
 * international call check (BackgroundTask mode 0): the answer is back, so the intercept screen
 * hides its progress and shows its choices again, whether or not an answer came.
 */
class CloseAction(
    private val task: BackgroundTask,
    private val kind: Int,
    private val result: Any?,
    private val flag: Boolean
) : Runnable {
    override fun run() {
        val dialog = task.payload as InternationalCallInterceptDialog
        dialog.progressView.visibility = View.GONE
        dialog.contentView.visibility = View.VISIBLE
    }
}
