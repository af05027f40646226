package app.ui.listeners

import android.content.Intent
import app.permission.PermissionCallback
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity

/**
 * Answer of the camera permission asked before the web page's image chooser opens: granted, the
 * chooser opens with the camera offered beside the picker (its result reaches the activity's
 * file chooser launcher); refused, the page's callback gets no files and is cleared.
 */
class CameraChooserCallback(
    private val chooserIntent: Intent,
    private val takePictureIntent: Intent,
    private val client: WebViewChromeClient,
    private val activity: WebViewActivity,
) : PermissionCallback {
    override fun onPermissionGranted() {
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(takePictureIntent))
        activity.fileChooserLauncher.launch(chooserIntent)
    }

    override fun onPermissionRejected() {
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = null
    }
}
