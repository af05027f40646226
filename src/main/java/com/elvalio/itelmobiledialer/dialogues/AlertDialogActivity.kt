/*
 * Shows an alert built from the launching intent over a transparent window, and handles later
 * intents the same way through onNewIntent. handleIntent stores the two logout flags on the
 * activity so that DialogClickListener can read them. It then shows either the end-to-end logout
 * alert or a plain message alert, and finishes the activity when neither applies. A receiver for
 * the "popup" action is registered in onCreate and unregistered in onDestroy.
 */
package com.elvalio.itelmobiledialer.dialogues

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.TaggedBroadcastReceiver
import app.res.LayoutRes
import app.res.StringRes
import app.dialer.tasks.DialogClickHandler
import com.solnetro.base.apputil.dialog.DialogFactory
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.logger.Timber

class AlertDialogActivity : BaseDialerActivity() {
    /**
     * Read by DialogClickListener's message branch to decide whether OK also logs the user out.
     */
    var logoutEvent = false
    var e2eLogoutEvent = false
    val popupReceiver = TaggedBroadcastReceiver(this, 5)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(LayoutRes.layout_alert_dialog)
        handleIntent(getIntent())
        val popupFilter = IntentFilter("popup")
        registerBroadcastReceiver(popupReceiver, popupFilter)
    }

    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val message = intent.getStringExtra("message")
        logoutEvent = intent.getBooleanExtra("sendLogoutEvent", false)
        e2eLogoutEvent = intent.getBooleanExtra("sendE2ELogoutEvent", false)
        Timber.d("handleIntent: message=" + message + ", sendLogout=" + logoutEvent + ", sendE2eLogout=" + e2eLogoutEvent)

        // The e2e flag wins over any message, so an intent carrying both shows only this alert,
        // which cannot be cancelled and must be closed with a button.
        if (e2eLogoutEvent) {
            Timber.d("showE2ELogOutAlert")
            val builder = DialogFactory.getDialogBuilder(this)
            builder.setTitle(getString(StringRes.logged_out_e2e))
            builder.setMessage(getString(StringRes.logged_out_long_e2e))
            builder.setPositiveButton(StringRes.ok, DialogClickListener(this, 0))
            builder.setNegativeButton(StringRes.neverMind, DialogClickHandler(11))
            builder.setCancelable(false)
            builder.create().show()
        } else if (message != null && !message.isBlank()) {
            Timber.d("showMessageAlert: $message")
            val builder = DialogFactory.getDialogBuilder(this)
            builder.setMessage(message)

            val title = intent.getStringExtra("title")
            if (title != null) {
                builder.setTitle(title)
            }

            builder.setPositiveButton(getString(StringRes.ok_button), DialogClickListener(this, 1))
            builder.setCancelable(false)
            // No dialog is shown once the activity is finishing.
            if (!isFinishing) builder.create().show()
        } else {
            finish()
        }
    }

    public override fun onDestroy() {
        unregisterReceiver(popupReceiver)
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
