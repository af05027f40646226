/*
 * Turns text into a link that opens the terms-and-conditions URL in WebViewActivity through the
 * owning AboutActivity.
 */
package com.elvalio.itelmobiledialer.ui.activity.about

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.res.StringRes
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity

class TermsSpan(val activity: AboutActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startWebViewActivity(WebViewActivity::class.java, activity.getString(
            StringRes.termsAndConditionLink), null, activity.getString(
            StringRes.term_and_conditions), true)
    }

    /**
     * super is not called, so the text gets an underline but not the default link colour.
     */
    override fun updateDrawState(ds: TextPaint) {
        val paint = ds
        paint.isUnderlineText = true
    }
}
