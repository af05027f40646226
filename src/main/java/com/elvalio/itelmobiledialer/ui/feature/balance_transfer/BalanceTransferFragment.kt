/*
 * Runs the balance transfer form and reacts to the two stages of a transfer. It binds the view
 * model and a BalanceTransferViewListenerImpl to the layout. It registers a
 * TaggedBroadcastReceiver built on the view model for two intent actions. It then observes the
 * request response and the OTP submit response. A request response of 199 opens a PIN dialog, and
 * a later submit response ends the flow with a success or error alert. observeViewModel must run
 * after the view exists, because it observes with viewLifecycleOwner. onDestroyView unregisters
 * the receiver and clears the shared view model state.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.work.impl.model.ReferencePair
import app.databinding.ViewDataBindingBase
import app.dialogs.DialogClickListener
import app.dialog.DialogClickListener as FragmentDialogClickListener
import app.res.LayoutRes
import app.res.StringRes
import app.dialer.tasks.DialogClickHandler
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.util.IntentFactory

class BalanceTransferFragment : BaseFragment() {

    /**
     * Set to null in onDestroyView so the fragment holds no views while it has no view.
     */
    private var binding: ViewDataBindingBase? = null
    /**
     * Scoped to this fragment by viewModels(). TransferSubmitClickAction reads it through this
     * public property.
     */
    val viewModel: BalanceTransferViewModel by viewModels()
    private var receiver: TaggedBroadcastReceiver? = null
    /**
     * Read from the arguments. When the activity starts this fragment, the value is never null,
     * but it may be empty.
     */
    private var number: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            number = it.getString("number")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate<ViewDataBindingBase>(inflater, LayoutRes.fragment_balance_transfer, container, false)
        binding!!.setViewModel(viewModel)
        binding!!.setUiState(BalanceTransferViewListenerImpl(this))
        binding!!.lifecycleOwner = this

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field so onDestroyView can unregister the same instance.
        val newReceiver = TaggedBroadcastReceiver(viewModel)
        val filter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent")
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(newReceiver, filter)
        receiver = newReceiver

        observeViewModel()
    }

    override fun observeViewModel() {
        // postValue applies these values later on the main thread. The submit button starts
        // disabled, and the receiver field is prefilled from the argument.
        viewModel.enableSubmitButton.postValue(false)
        viewModel.receiverNumber.postValue(number)

        // Observers tied to viewLifecycleOwner are removed with the view. The let skips the null
        // that onDestroyView writes.
        viewModel.balanceTransferOTPResponse.observe(viewLifecycleOwner) { response ->
            dismissProgress()

            response?.let {
                when (it.statusCode) {
                    // Codes 0 and 118 take the same success path. It sends a forced registration,
                    // keeps submit disabled and shows the alert.
                    0, 118 -> {
                        IntentFactory.sendForcedRegistration(requireContext())
                        viewModel.enableSubmitButton.postValue(false)
                        alert("", String.format(getString(StringRes.any_successful), getString(StringRes.balanceTransfer)), false, false, true)
                    }
                    // 199: an OTP has to be entered to confirm the transfer
                    199 -> {
                        // The view's b field is cast to LinearLayout for the dialog, so any other
                        // type throws here. Because the dialog is not cancelable, only its three
                        // buttons close it.
                        val pinView = ReferencePair.r(layoutInflater)
                        getDialogBuilder().setTitle(getString(StringRes.enterThePinCode))
                            .setMessage(getString(StringRes.enter_otp_msg))
                            .setPositiveButton(getString(StringRes.continue_button), DialogClickListener(pinView, this))
                            .setNeutralButton(getString(StringRes.resend), FragmentDialogClickListener(this, 6))
                            .setNegativeButton(getString(StringRes.cancel), DialogClickHandler(26))
                            .setView(pinView.b as LinearLayout)
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                    else -> {
                        // Every other code shows the failure text with the response message
                        // formatted in.
                        alert(String.format(getString(StringRes.any_failed), getString(StringRes.balanceTransfer), it.message))
                    }
                }
            }
        }

        // Second stage of the transfer. Here only 0 counts as success, while the first stage also
        // accepts 118.
        viewModel.onBalanceTransferOTPSubmitResponse.observe(viewLifecycleOwner) { response ->
            dismissProgress()

            response?.let {
                when (it.statusCode) {
                    0 -> {
                        IntentFactory.sendForcedRegistration(requireContext())
                        viewModel.enableSubmitButton.postValue(false)
                        alert("", "${getString(StringRes.balanceTransfer)} ${getString(StringRes.successful)}", false, false, true)
                    }
                    else -> alert(getString(StringRes.error_title), String.format(getString(StringRes.balance_transfer_failed), it.message))
                }
            }
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing the menu leaves this screen with no option items.
        menu.clear()
    }

    override fun onDestroyView() {
        // Uses the instance stored in onViewCreated, before the field is cleared below.
        requireContext().unregisterReceiver(receiver)

        // LiveData hands its last value to each new observer. Resetting these values synchronously
        // keeps a recreated view from repeating old alerts or showing old input.
        viewModel.busy.setValue(false)
        viewModel.balanceTransferOTPResponse.setValue(null)
        viewModel.onBalanceTransferOTPSubmitResponse.setValue(null)
        viewModel.amount.setValue("")
        viewModel.receiverNumber.setValue("")

        receiver = null
        binding = null
        super.onDestroyView()
    }
}
