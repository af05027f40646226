package filechooser

import android.net.Uri
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity

/**
 * Hands the result of the web page's file chooser back to the page: the picked files, the photo
 * just taken with the camera when the chooser returned none, or null when it was cancelled. The
 * callback is answered once and then cleared, so the page can open the chooser again.
 */
class FileChooserResultCallback(private val activity: WebViewActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val callback = activity.filePathCallback ?: return
        var uris: Array<Uri>? = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
        if (uris == null && result.resultCode == android.app.Activity.RESULT_OK) {
            uris = activity.cameraImageUri?.let { arrayOf(it) }
        }
        callback.onReceiveValue(uris)
        activity.filePathCallback = null
    }
}
