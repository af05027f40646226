/*
 * Click listener for WebViewActivity: mode 0 opens a market: link for the system WebView package,
 * and any other mode calls retryLoad on the activity.
 */
package webview

import android.content.Intent
import android.net.Uri
import android.view.View
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity

class WebViewClickHandler(val activity: WebViewActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview"))
                )
            }
            else -> {
                activity.retryLoad()
            }
        }
    }

}
