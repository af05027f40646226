/*
 * Shows the about screen: a data-bound layout with a toolbar, the app's version text posted into
 * the view model's title, and a terms-of-use text that opens the terms page through TermsSpan when
 * tapped.
 */
package com.elvalio.itelmobiledialer.ui.activity.about

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.databinding.AboutBinding
import app.res.LayoutRes
import app.res.StringRes
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber

class AboutActivity : BaseDialerActivity() {
    lateinit var binding: AboutBinding
    private val viewModel by viewModels<AboutViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_about)
        setInsets(binding.rootLayout)
        val title = getString(StringRes.about)
        ChatUtils.setupToolbar(this, title, true)
        binding.setAboutViewModel(AboutActivityCallback(this))
        binding.setAboutListener(viewModel)
        // Lets the binding observe LiveData such as viewModel.title, so the view updates when the
        // version is posted.
        binding.setLifecycleOwner(this)
        val pInfo: PackageInfo
        try {
            pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            val toastText = getString(StringRes.version) + ": " + version
            // For example, a versionName of "2.1" gives the version string, then ": " and "2.1"; a
            // null versionName gives "null" after the colon.
            viewModel.title.postValue(toastText)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d("Failed to retrieve version info: " + e.message)
        }
        val termsOfUse = SpannableString(getString(StringRes.terms_of_use))
        // The span runs from 0 to the full length, so the whole text is one clickable link.
        termsOfUse.setSpan(TermsSpan(this), 0, termsOfUse.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.versionText.text = termsOfUse
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.versionText.movementMethod = LinkMovementMethod.getInstance()
    }
}
