/*
 * Handles WebView events for a WebViewActivity and shares state with it through errorShown and
 * errorCode. Main-frame network and HTTP failures store a code and call handleWebResourceError.
 * SSL failures become a readable message for showGeneralError, and a lost renderer leads to
 * openBrowser. Every navigation is taken over: tel: numbers go to an external activity, and
 * everything else is loaded in the same WebView.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import com.elvalio.logger.Timber

class WebViewClientImpl(val activity: WebViewActivity) : WebViewClient() {
    init {
        Timber.log("WebViewActivity WebViewClientImpl init")
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.log("WebViewActivity onPageFinished url: $url")
        Timber.log("handlePageFinished url: $url")
        // A finished-page callback can arrive after an error was reported for the same load.
        // Returning here keeps the error shown instead of revealing the page.
        if (activity.errorShown) {
            Timber.log("Error already found")
            return
        }
        activity.binding.progressBar.visibility = View.GONE
        activity.webView?.visibility = View.VISIBLE
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        Timber.d("WebViewActivity onReceivedError errorCode: ${error.errorCode}, isForMainFrame: ${request.isForMainFrame}")
        super.onReceivedError(view, request, error)
        // Failures of subresources are ignored, so only the main document switches the screen into
        // its error state. Code -1 is ignored as well.
        if (request.isForMainFrame.not()) {
            return
        }
        if (error.errorCode == -1) {
            return
        }
        val errorCode = error.errorCode
        activity.errorCode = errorCode
        activity.handleWebResourceError()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        Timber.d("WebViewActivity onReceivedError isForMainFrame: ${request?.isForMainFrame}, errorCode: ${errorResponse?.statusCode}")
        // Also returns when request is null, because null != true.
        if (request?.isForMainFrame != true) {
            return
        }

        super.onReceivedHttpError(view, request, errorResponse)

        // A null response leaves errorCode unchanged and shows nothing.
        if (errorResponse != null) {
            activity.errorCode = errorResponse.statusCode
            activity.handleWebResourceError()
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Timber.d("WebViewActivity onReceivedError errorCode: ${error?.primaryError}")
        // The base implementation cancels the load, so the page never proceeds; this override only
        // adds a message. A null error shows nothing, and unlisted codes get the generic message.
        super.onReceivedSslError(view, handler, error)
        error?.primaryError?.let { errorCode ->
            val errorMessage = when (errorCode) {
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid. Please check the system's date and time."
                SslError.SSL_EXPIRED -> "The certificate has expired. The site may not be secure."
                SslError.SSL_IDMISMATCH -> "Hostname mismatch. The site's certificate does not match the URL."
                SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted. The site may be unsafe."
                SslError.SSL_DATE_INVALID -> "The certificate's validity date is invalid. Please check the system date and time."
                SslError.SSL_INVALID -> "A generic SSL error occurred. The connection may not be secure."
                else -> "An unknown SSL error occurred. Please proceed with caution."
            }
            activity.showGeneralError(errorMessage)
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The WebView renderer process has terminated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Timber.d("WebViewActivity onRenderProcessGone - didCrash: ${detail?.didCrash()}, rendererPriorityAtExit: ${detail?.rendererPriorityAtExit()}")
        } else {
            Timber.d("WebViewActivity onRenderProcessGone")
        }
        // runOnUiThread runs openBrowser at once if already on the UI thread, and otherwise posts
        // it.
        activity.runOnUiThread { activity.openBrowser() }
        // Returning 'true' means the app handles the crash, preventing app closure.
        // However, WebView will not function further.
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        Timber.log("WebViewActivity shouldOverrideUrlLoading url: $url")

        val numericPhone = url.substringAfter("tel:").trim()
            .takeIf { it.isNotEmpty() && it.all { c -> c.isDigit() || c == '+' } }

        if (numericPhone != null) {
            Timber.log("WebViewActivity numeric URL detected: $numericPhone. Showing picker.")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } else {
            // Normal navigation
            Timber.log("WebViewActivity shouldOverrideUrlLoading url: ${request.url}")
            view.loadUrl(request.url.toString())
        }
        // Returning true stops WebView from loading the URL itself; navigation happens only
        // through the loadUrl call above or the external activity.
        return true
    }
}
