/*
 * Decides how a WebView handles navigation, based on a mode number. Mode 0 loads string URLs back
 * into the same view. Mode 1 passes request URLs to another app through ACTION_VIEW. Every other
 * combination of mode and overload falls back to WebViewClient's default.
 */
package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlOverrideWebViewClient(private val kind: Int) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when (kind) {
            0 -> {
                view.loadUrl(url)
                // Returning true after loadUrl means the app has loaded the URL itself in the same
                // view.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (kind) {
            1 -> {
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                try {
                    // If no app can handle the URL, the exception is swallowed and nothing opens.
                    view.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                // true is returned even when no activity was found, so the WebView never loads the
                // URL itself in this mode.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
