/*
 * Shows the delete-account screen and uses itself as the layout's click callback. A tap asks for
 * confirmation first. If the user confirms, it shows a progress message and dispatches the
 * delete-account event. A receiver for the account-deleted action is registered in each onStart
 * and unregistered in the matching onStop, so it only listens while the screen is started.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account

import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.core.view.WindowInsetsCompat
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.DeleteAccountBindingBase
import app.res.LayoutRes
import app.res.StringRes

class DeleteMyAccountActivity : BaseDialerActivity(), DeleteAccountCallback {

    companion object {
        const val ACTION_CODE = 0
    }

    private var binding: DeleteAccountBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(
                this,
                LayoutRes.activity_delete_my_account
            ) as DeleteAccountBindingBase

        // The container keeps the navigation bar's height as its bottom padding; the insets are
        // passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.llContainer) { v, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only the bottom padding changes; the other sides keep their current values.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBars.bottom)
            insets
        }
        val toolbarTitle = getString(StringRes.delete_my_account)
        ChatUtils.setupToolbar(this, toolbarTitle, true)

        // Set ViewModel
        binding!!.viewModel = this
    }
    /**
     * Called through the layout binding, since the activity itself is set as the binding's
     * viewModel.
     */
    override fun onDeleteMyAccountClick() {
        val confirm = getString(StringRes.confirm)
        val areYouSure =
            getString(StringRes.are_you_sure_you_want_to_delete_this_account)
        val ok = getString(StringRes.ok)
        val cancel = getString(StringRes.cancel)
        alert(
            confirm,
            areYouSure,
            false,
            ok,
            {
                // Progress is shown before the event goes out, so the user sees it while the
                // request runs. The cancel branch's empty lambda does nothing beyond closing the
                // alert.
                showProgress(getString(StringRes.deleting_account_msg))
                DialerEventHook.getInstance()
                    .dispatchEvent(DialerEvent.SendDeleteMyAccountWsMessage, null)
            },
            cancel,
            {}
        )
    }

    /**
     * Kept in a field so the same receiver instance is registered in onStart and unregistered in
     * onStop.
     */
    private val deleteAccountReceiver =
        TaggedBroadcastReceiver(this, 10)


    override fun onDestroy() {
        // Clearing the binding drops the reference to the views once the activity is destroyed.
        binding = null
        super.onDestroy()
    }

    override fun onStop() {
        // Each onStop undoes the registration made in the matching onStart, so registrations never
        // pile up across restarts.
        unregisterReceiver(deleteAccountReceiver)
        super.onStop()
    }

    override fun onStart() {
        // This action must match the one the account-deleted broadcast is sent with, or the
        // receiver never fires.
        val intentFilterAccountDeleted = IntentFilter("com.elvalio.itelmobiledialer.deleteaccount")
        registerBroadcastReceiver(deleteAccountReceiver, intentFilterAccountDeleted)
        super.onStart()
    }
}
