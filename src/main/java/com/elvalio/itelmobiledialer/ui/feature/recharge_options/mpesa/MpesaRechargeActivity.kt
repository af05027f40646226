/*
 * Hosts the mobile-money recharge screen, reusing the debit/credit card view model and binding
 * class. onCreate wires the binding, the amount dropdown, the title and three click listeners. It
 * then starts collecting the view model's nonce events into RechargeResponseCollector, which
 * updates the same binding. The binding and viewModel fields are public so the listeners and the
 * collector can read the inputs and toggle the progress bar through them.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.mpesa

import android.content.ClipboardManager
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.RechargeActionHandler
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.databinding.DebitCreditCardBinding
import kotlinx.coroutines.launch
import resources.R

class MpesaRechargeActivity : BaseDialerActivity() {

    /**
     * This stays null until onCreate sets it, and the listeners and the collector use !!, so they
     * must only run after onCreate.
     */
    var binding: DebitCreditCardBinding? = null

    lateinit var viewModel: DebitCreditCardViewModel

    override fun observeViewModel() {
        // Collection is tied to lifecycleScope and is cancelled when the activity is destroyed,
        // but it is not paused while the activity is in the background.
        lifecycleScope.launch {
            viewModel.nonceEvents
                .collect(RechargeResponseCollector(activity = this@MpesaRechargeActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) returns the same instance across configuration changes, so
        // in-flight events survive rotation.
        viewModel = ViewModelProvider(this)[DebitCreditCardViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mpesa_recharge)
        val clickListener = RechargeActionHandler(this, viewModel)

        binding!!.handler = clickListener
        binding!!.viewModel = viewModel
        // A lifecycle owner is required for LiveData used in binding expressions to refresh the
        // views.
        binding!!.lifecycleOwner = this

        val mpesaRechargeHeader = getString(R.string.mpesa)
        ChatUtils.setupToolbar(this, mpesaRechargeHeader, true)

        val adapter = ArrayAdapter.createFromResource(
            this, R.array.recharge_value_mpesa, android.R.layout.simple_dropdown_item_1line
        )

        binding!!.amountInput.setAdapter(adapter)
        binding!!.progressBar.isVisible = false
        // The title inserts the stored user name into the mpesa_text3 format string.
        binding!!.titleText.text = String.format(
            getString(R.string.mpesa_text3), PreferenceDataManager.getUserName()
        )

        binding!!.saveButton.setOnClickListener(RechargeClickListener(this))
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The cancel button and the save-card checkbox act as copy buttons: cancel copies the
        // business ID and the checkbox copies the account ID, and both share one clipboard.
        binding!!.cancelButton.setOnClickListener(
            CopyClickListener(
                this,
                clipboard
            )
        )
        binding!!.saveCardCheckBox.setOnClickListener(
            CopyClickListener(
                this,
                clipboard,
                copyAccountId = true
            )
        )

        // This runs last because the collector dereferences binding and viewModel, which must
        // already be set.
        observeViewModel()
    }
}
