/*
 * Shows a top-up confirmation screen. It binds a ConfirmTopUpViewModel to the layout, reads a
 * mobile number and country, service and operator indexes from the launching intent, and fills the
 * view model's fields from responses cached on the shared Connector. Button clicks go to
 * ConfirmTopUpListenerImpl, which reads mobileNumber, operatorIndex and connector back from this
 * activity, so onCreate must set them before any click. A TaggedBroadcastReceiver listens for two
 * actions between onResume and onPause.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm

import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.data.api.did.Connector
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.TopUpConfirmBinding
import java.text.DecimalFormat

class ConfirmTopUpActivity : BaseDialerActivity() {

    lateinit var viewModel: ConfirmTopUpViewModel
    lateinit var binding: TopUpConfirmBinding
    var mobileNumber: String? = null
    var operatorIndex: Int = 0
    var topUpReceiver: TaggedBroadcastReceiver? = null
    lateinit var connector: Connector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_confirm_top_up)
        viewModel = ViewModelProvider(this).get(ConfirmTopUpViewModel::class.java)
        binding.viewModel = viewModel
        binding.handler = ConfirmTopUpListenerImpl(this)
        binding.lifecycleOwner = this

        val activityTitle = getString(StringRes.confirm)
        ChatUtils.setupToolbar(this, activityTitle, true)

        mobileNumber = intent.getStringExtra("mobile")
        // Each index defaults to 0 when its extra is missing, so the lookups below then pick the
        // first entry of each list.
        val countryIndex = intent.getIntExtra("country_index", 0)
        val serviceIndex = intent.getIntExtra("service_index", 0)
        operatorIndex = intent.getIntExtra("opeartor_index", 0)
        topUpReceiver = TaggedBroadcastReceiver(this, 15, false)
        connector = Connector.getInstance(this)

        viewModel.amount.value = mobileNumber
        // Safe calls turn a missing cached response into the text "null" inside these strings
        // rather than throwing.
        viewModel.receiverNumber.value = "${connector.amountResponse?.topUpAmount} ${connector.operatorListResponse?.currency}"
        viewModel.senderNumber.value = connector.countryListResponse?.countryList?.get(countryIndex)?.name
        viewModel.pin.value = connector.operatorListResponse?.operatorList?.get(operatorIndex)?.name
        viewModel.currency.value = connector.operatorListResponse?.topupTypeList?.get(operatorIndex)?.get(serviceIndex)?.name
        viewModel.operatorName.value = "${connector.amountResponse?.orgCost} ${connector.amountResponse?.systemCurrency}"
        viewModel.note.value = "${viewModel.balanceAmount} ${connector.amountResponse?.systemCurrency}"

        // Balance left after paying the original cost
        var bal = ""
        viewModel.balanceAmount?.let { balance ->
            connector.amountResponse.orgCost?.let { orgCost ->
                if (!TextUtils.isEmpty(balance) && !TextUtils.isEmpty(orgCost)) {
                    val balVal = balance.toDouble() - orgCost.toDouble()
                    bal = DecimalFormat("#.00").format(balVal)
                }
            }
        }
        // If either value is null or empty, bal stays "" and only a space and the currency are
        // shown.
        viewModel.reference.value = "$bal ${connector.amountResponse?.systemCurrency}"
    }

    override fun onPause() {
        // Unregistering before super.onPause pairs with the registration in onResume, so
        // broadcasts arrive only while the screen is in the foreground.
        topUpReceiver?.let { unregisterReceiver(it) }
        super.onPause()
    }

    override fun onResume() {
        topUpReceiver?.let {
            val filter = IntentFilter()
            filter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP")
            filter.addAction("com.elvalio.dialer.dialpad_intent_filter")
            registerBroadcastReceiver(it, filter)
        }
        super.onResume()
    }
}
