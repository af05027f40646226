package app.web

import android.content.Context
import android.content.Intent
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity

/**
 * Opens a page in the app's web view screen. The url, its title and whether zoom is on go in the
 * extras that WebViewActivity reads.
 */
object WebViewLauncher {

    @JvmStatic
    fun open(context: Context, url: String?, title: String?, zoomEnable: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("zoomEnable", zoomEnable)
        context.startActivity(intent)
    }
}
