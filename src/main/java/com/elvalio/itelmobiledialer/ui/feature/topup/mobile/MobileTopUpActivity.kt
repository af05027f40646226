/*
 * Runs the mobile top-up screen. The layout, the TopUpState presenter and the TopUpReceiver all
 * share one activity-scoped StatusViewModel, so broadcast answers reach the bound views through
 * it. onCreate registers the receiver, sets the flags to loading, and only then hands the first
 * TopUpTask to Executor. The receiver stays registered until onDestroy. putQuickAmount copies a
 * tapped button's label into the view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.mobile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.db.Executor
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.MobileTopUpBinding
import app.res.LayoutRes
import app.res.StringRes
import app.topup.StatusViewModel
import app.topup.TopUpReceiver
import app.topup.TopUpState
import app.topup.TopUpTask

class MobileTopUpActivity : BaseDialerActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built in onCreate with the same view model the layout binds to, so whatever it writes there
     * shows on screen.
     */
    lateinit var topUpReceiver: TopUpReceiver


    /**
     * Starts at DEFAULT_INDEX, the same index the first TopUpTask is given.
     */
    var position = DEFAULT_INDEX

    // Position of the selected operator in the connector's operator list
    var operatorIndex = 0

    lateinit var connector: Connector

    lateinit var viewModel: StatusViewModel


    override fun handleBackPressed() {
        // Connector.dialog is reached through the class, not this activity's connector, and is
        // dismissed before leaving so it does not outlast this screen.
        Connector.dialog.dismiss()
        super.handleBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 12322 closes this screen; a cancel or any other code
        // leaves it open.
        if (requestCode == 12322 && resultCode == Activity.RESULT_OK) {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MobileTopUpBinding>(
            this,
            LayoutRes.activity_mobile_top_up
        )
        // Scoped to this activity, ViewModelProvider hands back the same StatusViewModel after a
        // configuration change, so flags set by the receiver survive rotation.
        viewModel = ViewModelProvider(this)[StatusViewModel::class.java]
        binding.viewModel = viewModel
        // The presenter gets the same view model instance as the layout and the receiver.
        binding.setPresenter(TopUpState(this, viewModel))
        binding.lifecycleOwner = this

        ChatUtils.setupToolbar(
            this,
            getString(StringRes.mtu_button_new_topup),
            true
        )
        connector = Connector.getInstance(this)
        topUpReceiver = TopUpReceiver(this, viewModel)
        registerTopUpReceiver()
        // The screen starts loading with no error and no success; it stays that way until
        // something else writes these values.
        viewModel.loading.value = true
        viewModel.error.value = false
        viewModel.success.value = false
        // Executor.ex is not awaited here, so onCreate returns while the loading state above is
        // still showing.
        Executor.ex(TopUpTask(this, DEFAULT_INDEX))
    }

    override fun onCreateDialog(id: Int): Dialog {
        // no dialog is built here; any call ends in a NullPointerException
        getDialogBuilder()
        throw NullPointerException()
    }

    override fun onDestroy() {
        // Unregistering mirrors the registration in onCreate. If the pairing is broken, Android
        // throws IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(topUpReceiver)
        super.onDestroy()
    }

    private fun registerTopUpReceiver() {
        // The six top-up actions are handled from before the country request goes out (a near
        // server answers before the screen is resumed) until the screen is closed.
        registerBroadcastReceiver(
            topUpReceiver,
            IntentFilter().apply {
                addAction("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED")
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST")
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST")
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT_LIST")
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT")
                addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_REQUEST_FAILED")
            }
        )
    }

    /**
     * A tapped Button's label, for example "10", becomes viewModel.text. A null view or a
     * non-Button view fails the cast and is only logged as a warning, leaving the text unchanged.
     */
    fun putQuickAmount(v: View?) {
        try {
            val text = (v as Button).text.toString()
            viewModel.text.value = text
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
