/*
 * Shows the bill pay screen. It inflates the data-bound layout, gets a BalanceViewModel, sets the
 * toolbar title, and binds the view model as the list actions and a BillPaymentHandler as the list
 * state.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils

import app.databinding.ListBinding
import app.dialogs.BalanceViewModel
import app.dialogs.BillPaymentHandler
import app.res.LayoutRes
import app.res.StringRes

class BillPayActivity : BaseDialerActivity() {
    lateinit var viewModel: BalanceViewModel
    lateinit var binding: ListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_bill_pay)
        // Using the activity's own viewModelStore keeps the same BalanceViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[BalanceViewModel::class.java]
        ChatUtils.setupToolbar(this, this.getString(StringRes.bill_pay), true)

        binding.listActions = viewModel
        binding.listState = BillPaymentHandler(this)
        // Without a lifecycle owner, LiveData used in the layout bindings would not update the
        // views.
        binding.lifecycleOwner = this
    }
}
