// The first commit's branch of app.dialog.DialogClickListener that is a copy of zxing-android-embedded's
// private internals, moved here unchanged from app/dialog/DialogClickListener.kt: kind 1, the OK button of
// CaptureManager's camera-failure dialog, which finishes the scanning activity. Nothing in the app constructs
// this kind. This file can't compile: the capture manager exists only under the shrunk name
// com.journeyapps.barcodescanner.i_2, which no served library holds, and its activity field is private in
// the served CaptureManager. The build leaves it out for good (build/left-out.txt).
package app.dialog

import android.content.DialogInterface
import com.journeyapps.barcodescanner.i_2

class DialogClickListenerLibraryInternals(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val target = this.target
        when (kind) {
            1 -> {
                val scanner = target as i_2
                scanner.a.finish()
            }

        }
    }
}
