/*
 * Turns the "Terms of Service" phrase into a link that opens WebViewActivity with the terms URL
 * and title. When drawn, the link has no underline and uses the same blue as the activity's color
 * span, and the terms text view is redrawn.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.elvalio.itelmobiledialer.ui.activity.webview.WebViewActivity
import app.res.StringRes

class TermsLinkSpan(
	private val activity: TermsAndConditionActivity
) : ClickableSpan() {
	override fun onClick(widget: View) {

		activity.startWebViewActivity(
			WebViewActivity::class.java,
			activity.getString(StringRes.termsAndConditionLink),
			null,
			activity.getString(StringRes.term_and_conditions),
			true
		)
	}
	override fun updateDrawState(ds: TextPaint) {
		ds.isUnderlineText = false
		ds.color = Color.parseColor("#007AFF")
		// Redraw the terms text
		activity.binding.termsText.invalidate()
	}
}
