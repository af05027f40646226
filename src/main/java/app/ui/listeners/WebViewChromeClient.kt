/*
 * Serves as the WebChromeClient for two hosts, and the constructor used fixes kind to 0 for
 * FileUploadWebViewActivity and 1 for WebViewActivity. Each callback branches on kind and casts
 * activity to the matching subclass. Kind 0 drives a plain progress bar and an any-type file
 * picker. Kind 1 opens script popups in new WebViews, shows JavaScript alerts as dialogs, respects
 * the activity's error state, and offers camera capture or gallery images behind a camera
 * permission request. Both file-chooser paths keep the pending callback on the activity, and
 * answer any earlier pending callback with null first.
 */
package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast

import androidx.core.content.FileProvider


import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.logger.Timber

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import app.dialog.DialogClickListener
import app.permission.CameraPermission
import app.res.StringRes

class WebViewChromeClient : WebChromeClient {

    /**
     * This is typed as the base class, but the casts in each branch are safe to rely on because
     * each constructor pairs a fixed kind with its activity type.
     */
    private val activity: BaseDialerActivity?
    private val kind: Int

    constructor(activity: FileUploadWebViewActivity) : super() {
        this.kind = 0
        this.activity = activity
    }

    constructor(activity: WebViewActivity) : super() {
        this.kind = 1
        this.activity = activity
    }

    override fun onCloseWindow(window: WebView) {
        when (kind) {
            // Kind 1 destroys the WebView that script asked to close, which includes popups built
            // in onCreateWindow.
            1 -> window.destroy()
            else -> super.onCloseWindow(window)
        }

    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        when (kind) {
            0 -> Timber.d("onConsoleMessage: %s", consoleMessage.message())
            else -> Timber.logMessage("WebViewActivity onConsoleMessage: %s", consoleMessage.message())
        }
        // Returning true marks the message as handled by this client.
        return true
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        when (kind) {
            1 -> {
                // The new WebView goes back to the engine through the transport carried in
                // resultMsg. sendToTarget delivers it, and the popup's content then loads there.
                val newWebView = view?.let { WebView(it.context) }
                newWebView?.settings?.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                // Links tapped inside the popup are opened in another app through ACTION_VIEW,
                // rather than loaded in the popup.
                newWebView?.webViewClient = UrlOverrideWebViewClient(1)
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }
            else -> return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

    }

    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        when (kind) {
            1 -> {
                Timber.d("WebViewActivity JsAlert %s\n--%s", url, message)
                (activity as WebViewActivity).getDialogBuilder().setMessage(message)
                    .setPositiveButton(android.R.string.ok, DialogClickListener(result, 12))
                    .setCancelable(false)
                    .create()
                    .show()
                // Returning true tells WebView the alert is handled here. The dialog cannot be
                // cancelled, and result is passed to the OK button's listener.
                return true
            }
            else -> return super.onJsAlert(view, url, message, result)
        }

    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (kind) {
            0 -> {
                (activity as FileUploadWebViewActivity).progressBar.progress = newProgress
                // At 100 the bar is hidden. This method never makes it visible again for kind 0.
                if (newProgress == 100) {
                    activity.progressBar.visibility = View.GONE
                }
            }
            else -> {
                Timber.logMessage("WebViewActivity onProgressChanged progress: $newProgress")
                // Once the activity has flagged an error, progress updates leave the bar as it is.
                if ((activity as WebViewActivity).errorShown) {
                    Timber.logMessage("Error already found")
                } else {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.binding.progressBar.progress = newProgress
                    if (newProgress == 100) {
                        // The bar is switched to indeterminate and then hidden when loading
                        // reaches 100.
                        activity.binding.progressBar.isIndeterminate = true
                        activity.binding.progressBar.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        when (kind) {
            1 -> {
                Timber.logMessage("WebViewActivity required to show custom views from webview")
                super.onShowCustomView(view, callback)
            }
            else -> super.onShowCustomView(view, callback)
        }

    }

    override fun onShowFileChooser(view: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        when (kind) {
            0 -> {
                val previousCallback = (activity as FileUploadWebViewActivity).filePathCallback
                // Any earlier pending request is completed with no files before the new callback
                // replaces it.
                if (previousCallback != null) {
                    previousCallback.onReceiveValue(null)
                    activity.filePathCallback = null
                }
                activity.filePathCallback = filePathCallback
                val intent = fileChooserParams.createIntent()
                // Whatever accept types the page requested, the type is widened to any MIME type.
                intent.type = "*/*"

                try {
                    // Request code 100 tags the chooser result. If no activity can handle the
                    // intent, the callback is dropped and false tells WebView this client did not
                    // take it.
                    activity.startActivityForResult(intent, 100)
                } catch (e: ActivityNotFoundException) {
                    activity.filePathCallback = null
                    Toast.makeText(activity, "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                    return false
                }

                return true
            }
            else -> {
                Timber.logMessage("WebViewActivity onShowFileChooser")
                (activity as WebViewActivity).filePathCallback?.onReceiveValue(null)

                activity.filePathCallback = filePathCallback
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // If no camera app resolves, the capture intent gets no EXTRA_OUTPUT and
                // cameraImageUri keeps whatever value it held before.
                if (takePictureIntent.resolveActivity(activity.packageManager) != null) {
                    Timber.logMessage("WebViewActivity takePictureIntent.resolveActivity(activity.packageManager) != null")
                    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                    val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    // The timestamp becomes part of the prefix, and createTempFile adds generated
                    // characters between the prefix and the .jpg suffix, so each attempt gets its
                    // own file.
                    val photoFile = File.createTempFile("IMG_$timeStamp", ".jpg", storageDir)
                    // FileProvider turns the file into a content URI under that authority, which
                    // must match a provider the app declares, or getUriForFile throws.
                    activity.cameraImageUri = FileProvider.getUriForFile(activity, "com.trust.ottapp.fileprovider", photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                } else {
                    Timber.logMessage("WebViewActivity takePictureIntent.resolveActivity(activity.packageManager) == null")
                }

                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                // Only images are offered from content pickers. The capture intent is not placed
                // in the chooser but handed separately to the callback.
                contentSelectionIntent.type = "image/*"

                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Select or Capture Image")

                try {
                    val cameraPermission = CameraPermission.getInstance(activity)
                    val callback = CameraChooserCallback(chooserIntent, takePictureIntent, this, activity)
                    // The permission message is the camera_permission_required string formatted
                    // with the app name. Returning true leaves the stored callback to be answered
                    // after the permission flow.
                    cameraPermission.requestPermission(activity, String.format(Locale.getDefault(), Supplier.getString(StringRes.camera_permission_required), AppContext.access.name), callback)
                    return true
                } catch (e: Exception) {
                    // On any exception, the stored callback is cleared and false is returned, so
                    // WebView does not wait on it.
                    activity.filePathCallback = null
                    Toast.makeText(activity, "No file chooser found", Toast.LENGTH_SHORT).show()
                    return false
                }

            }
        }

    }
}
