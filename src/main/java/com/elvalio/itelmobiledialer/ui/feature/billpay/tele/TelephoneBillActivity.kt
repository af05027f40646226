/*
 * Runs the telephone or GPON bill payment screen. The isGponBill intent extra picks which one,
 * setting both the toolbar title and the view model's isGpon flag. The layout is bound to the view
 * model, to this activity as presenter and to a TelephoneBillAdapter as callback. Three LiveData
 * observers drive the screen. Bill responses feed the first bill group into the adapter, fetch
 * states toggle progress and alert on failure, and payment states open the OTP dialog or report
 * the result.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.databinding.TelephoneBillBinding
import app.dialer.tasks.DialogClickHandler as CancelClickHandler
import app.dialer.ui.DialogClickHandler
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.itelmobiledialer.util.IntentFactory

class TelephoneBillActivity : BaseDialerActivity(), TeleBillState {

    private lateinit var binding: TelephoneBillBinding
    val viewModel by viewModels<TelephoneBillViewModel>()
    private lateinit var adapter: TelephoneBillAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TelephoneBillBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to false, so the screen falls back to telephone bills.
        val isFromGpon=intent.getBooleanExtra("isGponBill",false)
        val toolbarTitle=if (isFromGpon) StringRes.gpon_bill else StringRes.telephone_bill
        ChatUtils.setupToolbar(this, getString(toolbarTitle), true)

        // Set up the data binding
        viewModel.isGpon.value = isFromGpon
        adapter = TelephoneBillAdapter(this,viewModel)
        binding.callback = adapter
        binding.viewModel = viewModel
        binding.presenter = this
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when
        // their values change.
        binding.lifecycleOwner = this
        viewModel.billResponses.observe(this) { response ->
            if (response != null) {
                // Only the first group of the response is listed; removeBill in the view model
                // reassigns the response, so this observer refreshes the list after a removal.
                adapter.submitList(response.bills[0])
            }
        }
        viewModel.otpStateLive.observe(this) { state ->
            when (state) {
                is BillFetchLoading -> showProgress(true)
                is BillFetchSuccess -> showProgress(false)
                is BillFetchFailure -> {
                    showProgress(false)
                    // The alert text is the fetch-failure template with the state's message filled
                    // in.
                    alert(getString(StringRes.failed), String.format(Supplier.getString(StringRes.failed_to_fetch_bill), state.message),false)
                }
                else -> {}
            }
        }
        viewModel.paymentStateLive.observe(this) { state ->
            when (state) {
                is PaymentLoading -> showProgress(true)
                is OtpRequired -> {
                    val bill = state.bill
                    val otpView = androidx.work.impl.model.ReferencePair.r(LayoutInflater.from(this))
                    // Because the dialog is not cancelable, back presses and outside taps cannot
                    // dismiss it, so it closes only through its continue or cancel buttons.
                    getDialogBuilder()
                        .setTitle(getString(StringRes.enterThePinCode))
                        .setMessage(getString(StringRes.enter_otp_msg))
                        .setView(otpView.b as LinearLayout)
                        .setPositiveButton(getString(StringRes.continue_button), DialogClickHandler(otpView, 1, this, bill))
                        .setNegativeButton(getString(StringRes.cancel), CancelClickHandler(27))
                        .setCancelable(false)
                        .show()
                }
                is PaymentSuccess -> {
                    showProgress(false)
                    alert(getString(StringRes.successful), getString(StringRes.bill_pay_success),false)
                    // This is called only on success, after the success alert is shown.
                    IntentFactory.sendForcedRegistration(this)
                }
                is PaymentFailure -> {
                    showProgress(false)
                    alert(getString(StringRes.failed), String.format(Supplier.getString(StringRes.failed_to_payment), state.message),false)
                }
                else -> {}
            }
        }
    }

    companion object{
        const val requestCode=0
    }
}
