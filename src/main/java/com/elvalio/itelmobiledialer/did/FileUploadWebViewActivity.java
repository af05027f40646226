/*
 * Shows a web page in a WebView built at runtime and lets the page pick files through the system
 * file chooser. onCreate inflates the layout, appends the WebView to the root container and sets
 * the toolbar. It then calls readData to fill pageUrl and zoomEnabled from intent extras, and
 * setupWebView configures and loads the page. The chrome client gets this activity, and chooser
 * results come back in onActivityResult under request code 100, where they go to filePathCallback.
 * A back press destroys the WebView before the activity closes.
 */
package com.elvalio.itelmobiledialer.did;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.ui.listeners.LongClickHandler;
import app.ui.listeners.UrlOverrideWebViewClient;
import app.ui.listeners.WebViewChromeClient;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

public class FileUploadWebViewActivity extends BaseDialerActivity {

    public WebView webView;
    /**
     * onActivityResult hands one result to this callback and then sets it back to null, so a later
     * result with no new callback is dropped.
     */
    public ValueCallback filePathCallback;
    public ProgressBar progressBar;
    /**
     * Static, so it outlives the activity: a launch without a url extra loads the URL stored by an
     * earlier launch, or null if there was none.
     */
    public static String pageUrl;
    public boolean zoomEnabled;

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new UrlOverrideWebViewClient(0));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // The clients are attached before loading, so the first navigation already goes through
        // them.
        webView.loadUrl(pageUrl);
        webView.setOnLongClickListener(new LongClickHandler(0));
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is logged, shown as a toast and closes the activity, so no
        // screen is left without a page.
        try {
            webView = new WebView(this);
            setContentView(LayoutRes.activity_web_view);
            LinearLayout webviewContainer = findViewById(ViewIds.rootLayout);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.0f
            );
            webviewContainer.addView(webView, containerParams);
            ChatUtils.setupToolbar(this, getString(StringRes.address_verification_did), true);
            // Must run before setupWebView, which reads pageUrl and zoomEnabled.
            readData();
            progressBar = findViewById(ViewIds.progressBar);
            progressBar.setProgress(0);
            setupWebView();
        } catch (Exception e) {
            Timber.e("WebView error: %s", e.getMessage());
            toastLong(StringRes.webview_not_available);
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void readData() {
        if (getIntent().hasExtra("url"))
            pageUrl = getIntent().getStringExtra("url");
        String pageTitle;
        if (getIntent().hasExtra("title"))
            pageTitle = getIntent().getStringExtra("title");
        else
            pageTitle = getString(StringRes.app_name);
        // Without the extra, zoomEnabled keeps its field default of false; with an extra that is
        // not a boolean, getBooleanExtra returns true.
        if (getIntent().hasExtra("zoomEnable"))
            zoomEnabled = getIntent().getBooleanExtra("zoomEnable", true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the file chooser opened by the chrome client
        if (requestCode == 100) {
            // With no pending callback there is nothing to deliver the result to.
            if (filePathCallback == null)
                return;
            // parseResult gives null when the chooser did not return RESULT_OK, and that null is
            // passed on as well.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    @Override
    public final void onBackPressed() {
        if (webView != null) {
            // The field is nulled after destroy, so a second back press skips this block before
            // super finishes the activity.
            webView.destroy();
            webView = null;
            Timber.d("webview.destroy() called");
        }
        super.onBackPressed();
    }
}
