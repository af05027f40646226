/*
 * Hosts a WebView built in code and added to the root layout. The page address comes from intent
 * extras or DialerService.webUrl, and is loaded by POST when postData is present or by GET with
 * urlParameters appended. handleWebResourceError and showGeneralError share errorShown, so only
 * the first error replaces the page with the empty view. retryLoad, reached by tapping that view
 * or by swipe-to-refresh, resets the error state and loads again.
 */
package com.elvalio.itelmobiledialer.ui.activity.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.ui.listeners.WebViewChromeClient
import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.SwipeListBinding
import filechooser.FileChooserResultCallback
import app.res.LayoutRes
import app.res.StringRes
import webview.WebViewClientImpl
import androidx.activity.result.contract.ActivityResultContracts

class WebViewActivity : BaseDialerActivity() {

	/**
	 * Created in setupWebView and then handed to the WebView; since it is lateinit, reading it
	 * before setupWebView runs throws.
	 */
	lateinit var webChromeClient: WebViewChromeClient

	var zoomEnabled = false
	var cacheEnabled = false
	var overrideBackPressed = true

	/**
	 * When non-null, the first load and every retry POST these bytes to url instead of doing a
	 * GET.
	 */
	var postData: ByteArray? = null

	var urlParameters: String? = null

	var webView: WebView? = null

	var url: String? = DialerService.webUrl

	lateinit var binding: SwipeListBinding

	var errorCode = -1
	var errorShown = false

	val fileChooserEnabled = true

	fun handleWebResourceError() {
		Timber.d("handleWebResourceError")
		// Later calls return here until retryLoad clears the flag, so the first error message
		// stays on screen.
		if (errorShown) {
			Timber.i("Error already found")
			return
		}
		errorShown = true

		webView?.visibility = View.GONE
		binding.progressBar.visibility = View.GONE
		binding.emptyView.visibility = View.VISIBLE

		// -6 and -2 share the server string resource; any other code, including the -1 that
		// retryLoad leaves, gets the generic message.
		binding.emptyView.setEmptyDesc(
			when (errorCode) {
				-15 -> "Too many requests. Please wait and try again."

				-14, -13 -> "File or resource not found."

				-10 -> "This URL scheme is not supported."

				-8 -> "The connection timed out. Please check your network and try again."

				-6 -> getString(StringRes.could_not_communicate_with_server)

				-5 -> "Proxy authentication required to load this page."

				-4, -3 -> "Authentication error occurred while loading the page."

				-2 -> getString(StringRes.could_not_communicate_with_server)

				else -> "An unknown error occurred. Please try again later."
			}
		)
		binding.emptyView.setOnClickListener { retryLoad() }
	}

	/**
	 * Each field changes only when its extra is present. For example, with no "enableCache" extra
	 * cacheEnabled stays false, and setupWebView turns caching off.
	 */
	fun readIntentExtras() {
		getIntent().apply {
			if (this.hasExtra("enableCache")) {
				cacheEnabled = this.getBooleanExtra("enableCache", true)
			}
			if (this.hasExtra("url")) {
				url = this.getStringExtra("url")
			}

			if (this.hasExtra("postData")) {
				postData = this.getByteArrayExtra("postData")
			}

			if (this.hasExtra("urlParameters")) {
				urlParameters = this.getStringExtra("urlParameters")
			}

			if (this.hasExtra("zoomEnable")) {
				zoomEnabled = this.getBooleanExtra("zoomEnable", true)
			}

			if (this.hasExtra("overrideBackPressed")) {
				overrideBackPressed = this.getBooleanExtra("overrideBackPressed", true)
			}


			Timber.i("url = %s", url)

			if (postData != null) {
				Timber.i("post data size %s", postData!!.size)
			} else {
				Timber.i("post data size %s", "post data is null")
			}
		}
	}


	/**
	 * Clears the error state so a new failure can be shown again, and wipes cache and history
	 * before loading. A POST page is posted again with the same bytes; a GET page is reloaded.
	 */
	fun retryLoad() {
		Timber.i("Retrying to load page")
		errorShown = false
		errorCode = -1
		binding.emptyView.visibility = View.GONE
		binding.progressBar.visibility = View.VISIBLE
		binding.progressBar.progress = 0

		webView?.apply {
			this.clearCache(true)
			this.clearHistory()
			postData?.let {
				this.postUrl(this@WebViewActivity.url!!, postData!!)
			} ?: run {
				this.reload()
			}
		}

	}


	/** Hands the page to the device's browser, for when this WebView can no longer show it. */
	fun openBrowser() {
		val page = url ?: return
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(page)))
	}

	/**
	 * Same screen switch as handleWebResourceError but with a message from the caller. Because
	 * both share errorShown, whichever reports first is shown.
	 */
	fun showGeneralError(generalizedErrorMessage: String?) {
		Timber.d("GeneralizedErrorMessage: $generalizedErrorMessage")
		if (errorShown) {
			Timber.i("Error already found")
			return
		}
		errorShown = true
		webView?.visibility = View.GONE
		binding.progressBar.visibility = View.GONE
		binding.emptyView.visibility = View.VISIBLE
		binding.emptyView.setEmptyDesc(generalizedErrorMessage)
		binding.emptyView.setOnClickListener { retryLoad() }

	}

	/**
	 * If overrideBackPressed is true and there is history, the WebView goes back one page and the
	 * event is consumed. If it is false, the WebView is destroyed and dropped before the default
	 * back handling runs.
	 */
	override fun handleBackPressed() {
		webView?.apply {
			if (overrideBackPressed) {
				if (this.canGoBack()) {
					webView?.goBack()
					return
				}
			} else {
				this.destroy()
				webView = null
			}
		}

		super.handleBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, LayoutRes.activity_web_view)


		(getIntent().getStringExtra("title").takeUnless { Util.isEmptyString(it) } ?: getString(StringRes.app_name)).apply {
			ChatUtils.setupToolbar(this@WebViewActivity, this, true)
		}

		setInsets(binding.rootLayout, applyBottom = true)
		// Any exception while creating, adding or configuring the WebView is caught, and the empty
		// view shows the webView_unavailable title instead.
		try {
			webView = WebView(this)
			binding.rootLayout.addView(webView!!, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f))

			webView?.let {
				setInsets(it)
				it.visibility = View.GONE
			}
			// Extras must be read first, because setupWebView uses cacheEnabled, zoomEnabled,
			// postData, urlParameters and url.
			readIntentExtras()
			setupWebView()

		} catch (e: Exception) {
			Timber.d("WebView error: ${e.message}")

			binding.progressBar.visibility = View.GONE
			binding.emptyView.visibility = View.VISIBLE
			binding.emptyView.setEmptyTitle(getString(StringRes.webView_unavailable))
			binding.emptyView.setOnClickListener { retryLoad() }
		}

		binding.swipeRefresh.setOnRefreshListener { retryLoad() }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			finish()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	fun setupWebView() {

		webChromeClient = WebViewChromeClient(this)
		webView?.apply {
			if (!cacheEnabled) {
				Timber.i("Cache disabled for this webview")
				settings.cacheMode = WebSettings.LOAD_NO_CACHE
				clearCache(true)
				clearHistory()
			}

			settings.builtInZoomControls = zoomEnabled
			settings.javaScriptEnabled = true
			settings.allowFileAccess = false
			settings.domStorageEnabled = true
			settings.allowContentAccess = true
			settings.useWideViewPort = true
			settings.loadWithOverviewMode = true
			settings.setSupportMultipleWindows(true)
			settings.javaScriptCanOpenWindowsAutomatically = true
			settings.userAgentString =
				"Mozilla/5.0 (iPhone; CPU iPhone OS 9_3 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13E233 Safari/601.1"

			webViewClient = WebViewClientImpl(this@WebViewActivity)
			// Inside apply, the left side is the WebView's own property and the right side is the
			// activity's field created above.
			webChromeClient = this@WebViewActivity.webChromeClient
			postData?.let {
				postUrl(this@WebViewActivity.url!!, postData!!)
			} ?: run {
				if (urlParameters != null) {
					Timber.i("Loading url: ${this@WebViewActivity.url}$urlParameters")
					// No separator is added, so urlParameters must carry its own leading
					// character; for example, "…/page" plus "?id=5" gives "…/page?id=5".
					loadUrl(this@WebViewActivity.url + urlParameters)
				} else {
					loadUrl(this@WebViewActivity.url!!)
				}
			}
			// Returning true consumes long presses, so the WebView's own long-press handling, such
			// as text selection, does not start.
			setOnLongClickListener { true }
			isLongClickable = false
			isHapticFeedbackEnabled = false
		}
	}

	var filePathCallback: ValueCallback<Array<Uri>>? = null
	var cameraImageUri: Uri? = null

	/**
	 * Registered as a property initializer, so it exists before the activity reaches STARTED, as
	 * the Activity Result API requires.
	 */
	val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FileChooserResultCallback(this))

	companion object {
		/** The Compose compiler's stability flag of this class, which the navigation drawer reads. */
		const val stability: Int = 0
	}
}
