/*
 * Shows step-by-step instructions for enabling push notifications and offers buttons that leave
 * for system settings. onCreate fills three text views from HTML string resources formatted with
 * the app name from AppContext. The three public methods taking a View are click handlers that
 * open either this app's settings page or the general Settings screen.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_help

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.BaseInstructionsBinding
import app.helper.DialerUtils
import app.res.LayoutRes
import app.res.StringRes
import java.util.Locale

class TutorialActivity : BaseDialerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<BaseInstructionsBinding>(
            this,
            LayoutRes.activity_tutorial
        )

        val title = getString(StringRes.enable_push_notification)
        ChatUtils.setupToolbar(this, title, true)

        // Bodies 1 and 2 take the app name as two format arguments and body 3 as one; formatting
        // runs before HTML parsing, so the name is inserted into the markup and parsed along with
        // it.
        val instrucBody1: Spanned = HtmlCompat.fromHtml(
            java.lang.String.format(
                Locale.getDefault(),
                getString(StringRes.instruction_body_1), AppContext.access.name, AppContext.access.name
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.instruction1.setText(
            instrucBody1
        )

        val instrucBody2: Spanned = HtmlCompat.fromHtml(
            java.lang.String.format(
                Locale.getDefault(),
                getString(StringRes.instruction_body_2), AppContext.access.name, AppContext.access.name
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.instruction2.setText(
            instrucBody2
        )

        val instrucBody3: Spanned = HtmlCompat.fromHtml(
            java.lang.String.format(
                Locale.getDefault(),
                getString(StringRes.instruction_body_3), AppContext.access.name
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.instruction3.setText(
            instrucBody3
        )

    }


    /**
     * Opens the settings page for this app's own package through DialerUtils.
     */
    fun goToNotificationSettings(view: View) {
        DialerUtils.openAppSettings(this, this.packageName)
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun goToSettingsBackgroundPopUp(view: View) {
        // Copies the phrase to the clipboard with a vibration, then opens the top-level Settings
        // screen rather than a specific page.
        Util.copyToClipboardAndVibrate(this, "Background pop ups")
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun goToSettingsLaunchManager(view: View) {
        // Same flow as goToSettingsBackgroundPopUp, with "Launch manager" as the copied phrase.
        Util.copyToClipboardAndVibrate(this, "Launch manager")
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }
}
