/*
 * Binds the balance-transfer screen's views to a BalanceTransferViewModel and a
 * BalanceTransferViewListenerImpl ui state, with data flowing both ways. Changes to the view
 * model's live data reach onFieldChange, which sets one bit per field in mDirtyFlags; the two
 * variable setters and invalidateAll set their own bits, and each then asks for a rebind.
 * executeBindings takes and clears those bits, then pushes only the affected values into the
 * views. User input goes the other way: numbered listener objects call back with their source id
 * into the click, text and checked handlers, which forward to the ui state or view model. The
 * included current balance layout is a nested binding, and lifecycle owner, pending checks,
 * invalidation and execution are passed on to it.
 */
package app.databinding

import android.text.method.MovementMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LifecycleOwner

import app.R
import app.callback.CheckedChangeListener
import app.callback.ClickCallback
import app.callback.ClickCallback2
import app.callback.ClickListener
import app.callback.LongClickCallbackListener2
import app.callback.TextChangeListener
import app.binding.text.TextBindingAdapter
import app.ui.BalanceLabel
import androidx.appcompat.content.res.AppCompatResources
import app.view.VisibilityAdapter
import app.widget.CheckedAdapter

import com.google.android.material.button.MaterialButton
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CallbackDispatcher
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewListenerImpl
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel

/**
 * The view array has 21 slots filled by mapBindings; each index picks one view for the base class,
 * and slot 0 is the root and slot 20 the included layout.
 */
class BalanceTransferFragmentBinding private constructor(bindingComponent: Any?, root: View, bindings: Array<Any?>) : ViewDataBindingBase(bindingComponent, root, bindings[3] as Button, (bindings[18] as MaterialButton), bindings[11] as Button, bindings[6] as Button, bindings[10] as Button, bindings[8] as Button, bindings[13] as Button, bindings[7] as Button, bindings[16] as AppCompatCheckBox, bindings[15] as LinearLayout, bindings[4] as EditText, bindings[1] as EditText, bindings[2] as ImageView, bindings[19] as ProgressBar, bindings[17] as TextView), ClickCallback, ClickCallback2, LongClickCallbackListener2 {

    /**
     * Public entry point: maps the inflated view tree into the 21-slot array, using sIncludes to
     * resolve the included balance layout.
     */
    constructor(view: View) : this(null, view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 21, sIncludes, null))

    /**
     * Nested binding for the included current_balance_layout; it is registered as contained so
     * that its own bindings run with this one.
     */
    @JvmField
    val currentBalanceLayout: IconTextBinding

    @JvmField
    val balanceLayout: LinearLayout

    @JvmField
    val contactLayout: LinearLayout

    @JvmField
    val dividerView: View

    // Bits 0-5 follow the view model's live data, 0x40 the ui state, 0x80 the view model, 0x100 a full rebind.
    @JvmField
    var mDirtyFlags: Long = -1

    @JvmField
    val transferLayout: LinearLayout

    @JvmField
    val checkedListener: CheckedChangeListener

    @JvmField
    val clickListener_2: ClickListener

    @JvmField
    val clickListener_3: ClickListener

    @JvmField
    val clickListener_5: ClickListener

    @JvmField
    val clickListener_6: ClickListener

    @JvmField
    val clickListener_7: ClickListener

    @JvmField
    val clickListener_8: ClickListener

    @JvmField
    val clickListener_9: ClickListener

    @JvmField
    val clickListener_10: ClickListener

    @JvmField
    val clickListener_12: ClickListener

    @JvmField
    val textListener_4: TextChangeListener

    @JvmField
    val textListener_1: TextChangeListener

    /**
     * Clears each mapped view's layout tag once it is held in a field, then creates one listener
     * per interactive view. The number given to each listener is the sourceId that later picks its
     * branch in the callback handlers.
     */
    init {
        pickContactButton.setTag(null)
        submitButton.setTag(null)
        quickAmountFiveView.setTag(null)
        quickAmountOneView.setTag(null)
        quickAmountFourView.setTag(null)
        quickAmountThreeView.setTag(null)
        quickAmountSixView.setTag(null)
        quickAmountTwoView.setTag(null)
        checkBox.setTag(null)
        amountLayout.setTag(null)
        amountEditText.setTag(null)
        receiverEditText.setTag(null)
        contactPickIcon.setTag(null)
        // Slot 20 holds the binding object for the include, not a plain view, so it is cast to
        // IconTextBinding.
        currentBalanceLayout = bindings[20] as IconTextBinding
        setContainedBinding(currentBalanceLayout)
        (bindings[0] as LinearLayout).setTag(null)
        balanceLayout = bindings[12] as LinearLayout
        balanceLayout.setTag(null)
        dividerView = bindings[14] as View
        dividerView.setTag(null)
        transferLayout = bindings[5] as LinearLayout
        transferLayout.setTag(null)
        contactLayout = bindings[9] as LinearLayout
        contactLayout.setTag(null)
        progressBar.setTag(null)
        infoText.setTag(null)
        setRootTag(root)
        // The checked listener's id is not used, because onCheckedChanged ignores sourceId.
        checkedListener = CheckedChangeListener(this, 11)
        clickListener_7 = ClickListener(this, 7)
        clickListener_3 = ClickListener(this, 3)
        clickListener_8 = ClickListener(this, 8)
        textListener_4 = TextChangeListener(this, 4)
        clickListener_12 = ClickListener(this, 12)
        textListener_1 = TextChangeListener(this, 1)
        clickListener_9 = ClickListener(this, 9)
        clickListener_5 = ClickListener(this, 5)
        clickListener_10 = ClickListener(this, 10)
        clickListener_6 = ClickListener(this, 6)
        clickListener_2 = ClickListener(this, 2)
        // Replaces the initial -1 with only the full-rebind bit; every update mask in
        // executeBindings contains 0x100, so the first pass still refreshes everything.
        invalidateAll()
    }

    /**
     * The nested binding needs the same owner, or its live data would not be observed with this
     * screen's lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.currentBalanceLayout.lifecycleOwner = lifecycleOwner
    }

    /**
     * Reads the flags under the lock, then asks the nested binding outside it; either one having
     * pending work counts.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (this.currentBalanceLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns rather than ORs the flag. That loses nothing, because a full rebind recomputes every
     * value that any other bit would select.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
            mDirtyFlags = 256L
        }
        this.currentBalanceLayout.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0 to 5),
     * and each handler sets bit 1 shl id. Unknown ids return false, so no rebind is requested.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 ->
                return onChangeViewModelBusy(`object` as androidx.lifecycle.MutableLiveData<Boolean>?, fieldId)
            1 ->
                return onChangeViewModelReceiverNumber(`object` as androidx.lifecycle.MutableLiveData<String>?, fieldId)
            2 ->
                return onChangeViewModelVisibleProgress(`object` as androidx.lifecycle.MutableLiveData<Boolean>?, fieldId)
            3 ->
                return onChangeViewModelBalance(`object` as androidx.lifecycle.MutableLiveData<String>?, fieldId)
            4 ->
                return onChangeViewModelAmount(`object` as androidx.lifecycle.MutableLiveData<String>?, fieldId)
            5 ->
                return onChangeViewModelEnableSubmitButton(`object` as androidx.lifecycle.MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelBusy(viewModelBusy: androidx.lifecycle.MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        // fieldId 0 means the whole observed object changed; any other field id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelReceiverNumber(viewModelReceiverNumber: androidx.lifecycle.MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelVisibleProgress(viewModelVisibleProgress: androidx.lifecycle.MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelBalance(viewModelBalance: androidx.lifecycle.MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelAmount(viewModelAmount: androidx.lifecycle.MutableLiveData<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelEnableSubmitButton(viewModelEnableSubmitButton: androidx.lifecycle.MutableLiveData<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * The two numeric ids pick which variable is assigned. Any other id returns false, so the
     * caller can tell the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (36 == variableId) {
            setUiState(variable as BalanceTransferViewListenerImpl?)
        } else if (47 == variableId) {
            setViewModel(variable as BalanceTransferViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Only bit 0x40 is set. That bit is outside the 0x1BF update mask, so executeBindings changes
     * no view for it; the ui state is read only when a click arrives.
     */
    override fun setUiState(uiState: BalanceTransferViewListenerImpl?): Unit {
        this.uiState = uiState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in every field mask, so a new view model re-registers all six live data sources
     * and refreshes every bound view, but it does not re-attach listeners.
     */
    override fun setViewModel(viewModel: BalanceTransferViewModel?): Unit {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Copies the checkbox state into busy, then passes the current receiver, amount and the new
     * state to onTextChanged so that all three inputs are checked together. The busy change comes
     * back through field 0 and sets the checkbox to the same value.
     */
    override fun onCheckedChanged(sourceId: Int, pressed: Boolean): Unit {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.busy.setValue(pressed)
            viewModel.onTextChanged(viewModel.receiverNumber.value, viewModel.amount.value, pressed)
        }
    }

    /**
     * Each branch reads this.uiState at the moment of the click, so a ui state set after binding
     * is still used. A null ui state or fragment turns the click into a no-op.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?): Unit {
        when(sourceId) {
            2 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val uiStateUiFragment: BalanceTransferFragment? = uiState.fragment
                    if (uiStateUiFragment != null) {
                        // requireActivity throws if the fragment is not attached to an activity
                        // when the click happens.
                        val activity = uiStateUiFragment.requireActivity()
                        val fragmentViewModel: BalanceTransferViewModel = uiStateUiFragment.viewModel
                        val exceptList = ArrayList<String>()
                        val callback = CallbackDispatcher(uiStateUiFragment, 2)
                        // Opens the contact picker with an empty exclusion list; the result is
                        // routed back to the fragment through CallbackDispatcher with code 2.
                        ContactPickerActivity.startPickerWithExceptList(activity, fragmentViewModel.contactType, exceptList, false, callback)
                    }
                }
            }
            // The pick-contact button (id 3) does exactly what the contact icon (id 2) does.
            3 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val uiStateUiFragment: BalanceTransferFragment? = uiState.fragment
                    if (uiStateUiFragment != null) {
                        val activity = uiStateUiFragment.requireActivity()
                        val fragmentViewModel: BalanceTransferViewModel = uiStateUiFragment.viewModel
                        val exceptList = ArrayList<String>()
                        val callback = CallbackDispatcher(uiStateUiFragment, 2)
                        ContactPickerActivity.startPickerWithExceptList(activity, fragmentViewModel.contactType, exceptList, false, callback)
                    }
                }
            }
            // Ids 5 to 10 are the six quick-amount views in order one to six; the tapped view's
            // own text is passed as the requested amount.
            5 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountOneView: TextView? = this.quickAmountOneView
                    if (quickAmountOneView != null) {
                        val value: CharSequence = quickAmountOneView.text
                        uiState.onRequestAmountClick(quickAmountOneView.text)
                    }
                }
            }
            6 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountTwoView: TextView? = this.quickAmountTwoView
                    if (quickAmountTwoView != null) {
                        val value: CharSequence = quickAmountTwoView.text
                        uiState.onRequestAmountClick(quickAmountTwoView.text)
                    }
                }
            }
            7 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountThreeView: TextView? = this.quickAmountThreeView
                    if (quickAmountThreeView != null) {
                        val value: CharSequence = quickAmountThreeView.text
                        uiState.onRequestAmountClick(quickAmountThreeView.text)
                    }
                }
            }
            8 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountFourView: TextView? = this.quickAmountFourView
                    if (quickAmountFourView != null) {
                        val value: CharSequence = quickAmountFourView.text
                        uiState.onRequestAmountClick(quickAmountFourView.text)
                    }
                }
            }
            9 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountFiveView: TextView? = this.quickAmountFiveView
                    if (quickAmountFiveView != null) {
                        val value: CharSequence = quickAmountFiveView.text
                        uiState.onRequestAmountClick(quickAmountFiveView.text)
                    }
                }
            }
            10 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    val quickAmountSixView: TextView? = this.quickAmountSixView
                    if (quickAmountSixView != null) {
                        val value: CharSequence = quickAmountSixView.text
                        uiState.onRequestAmountClick(quickAmountSixView.text)
                    }
                }
            }
            12 -> {
                val uiState = this.uiState
                if (uiState != null) {
                    uiState.onTransferSubmitClick()
                }
            }
        }
    }

    /**
     * Id 1 is the receiver field and id 4 the amount field; a busy value of null is treated as
     * false.
     */
    override fun _internalCallbackOnTextChanged(sourceId: Int, s: CharSequence, start: Int, before: Int, count: Int): Unit {
        when(sourceId) {
            1 -> {
                val viewModel: BalanceTransferViewModel? = this.viewModel
                if (viewModel != null) {
                    // The typed receiver text goes only to onTextChanged; receiverNumber is not
                    // written here.
                    viewModel.onTextChanged(s.toString(), viewModel.amount.value, viewModel.busy.getValue() == true)
                }
            }
            4 -> {
                val viewModel: BalanceTransferViewModel? = this.viewModel
                if (viewModel != null) {
                    // postValue applies later, so the fresh text s is passed to onTextChanged
                    // directly instead of re-reading amount, which would still hold the old value.
                    viewModel.amount.postValue(s.toString())
                    viewModel.onTextChanged(viewModel.receiverNumber.value, s.toString(), viewModel.busy.getValue() == true)
                }
            }
        }
    }

    /**
     * All locals start as false or null, and with a null view model safeUnbox turns the missing
     * Booleans into false. For example, with no view model the submit button ends up disabled and
     * the progress bar hidden.
     */
    public override fun executeBindings(): Unit {
        var busy: Boolean = false
        var viewModelReceiverNumber: String? = null
        var visibleProgress: Boolean = false
        var buttonStatus: Boolean = false
        var balance: String? = null
        var movementMethod: MovementMethod? = null
        var amount: String? = null
        var enableSubmitButton: Boolean = false
        var dirtyFlags: Long = 0
        // Takes the flags and clears them under the lock. Changes that arrive while binding set
        // fresh bits and cause another pass, not a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel: BalanceTransferViewModel? = this.viewModel
        // 0x1BF is every bit except the ui-state bit 0x40, so values are computed only when a live
        // data field, the view model or a full rebind is pending.
        if ((0x1BFL and dirtyFlags) != 0L) {
            // Each mask is the field's own bit plus 0x80 and 0x100; for example 0x181 reacts to
            // busy, a new view model or a full rebind. Registering null drops the observer on the
            // previous source.
            if ((0x181L and dirtyFlags) != 0L) {
                val viewModelBusy = viewModel?.busy
                this.updateLiveDataRegistration(0, viewModelBusy)
                val viewModelBusyD: Boolean? = viewModelBusy?.getValue()
                busy = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBusyD)
            }
            if ((0x182L and dirtyFlags) != 0L) {
                val viewModelReceiverNumberD = viewModel?.receiverNumber
                this.updateLiveDataRegistration(1, viewModelReceiverNumberD)
                viewModelReceiverNumber = viewModelReceiverNumberD?.value
            }
            if ((0x184L and dirtyFlags) != 0L) {
                val viewModelVisibleProgress: androidx.lifecycle.MutableLiveData<Boolean>? = viewModel?.visibleProgress
                this.updateLiveDataRegistration(2, viewModelVisibleProgress)
                val viewModelVisibleProgressD: Boolean? = viewModelVisibleProgress?.getValue()
                visibleProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibleProgressD)
                // Submit visibility is the inverse of progress: visibleProgress true gives
                // buttonStatus false, so the progress bar replaces the button.
                buttonStatus = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!visibleProgress))
            }
            if ((0x188L and dirtyFlags) != 0L) {
                val viewModelBalance: androidx.lifecycle.MutableLiveData<String>? = viewModel?.balance
                this.updateLiveDataRegistration(3, viewModelBalance)
                val viewModelBalanceD: String? = viewModelBalance?.getValue()
                balance = viewModelBalanceD
            }
            if ((0x190L and dirtyFlags) != 0L) {
                val viewModelAmount = viewModel?.amount
                this.updateLiveDataRegistration(4, viewModelAmount)
                val viewModelAmountD: String? = viewModelAmount?.getValue()
                amount = viewModelAmountD
            }
            // The movement method is fetched only when the view model is replaced or on a full
            // rebind, never when live data changes.
            movementMethod = if ((0x180L and dirtyFlags) != 0L && viewModel != null) viewModel.movementMethod() else null
            if ((0x1A0L and dirtyFlags) != 0L) {
                val viewModelEnableSubmitButton: androidx.lifecycle.MutableLiveData<Boolean>? = viewModel?.enableSubmitButton
                this.updateLiveDataRegistration(5, viewModelEnableSubmitButton)
                val viewModelEnableSubmitButtonD: Boolean? = viewModelEnableSubmitButton?.getValue()
                enableSubmitButton = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableSubmitButtonD)
            }
        }
        // Runs only on a full rebind: attaches every listener once and sets the fixed visibility
        // of the layout sections. The divider's visibility comes from the buttonAlignmentBottom
        // boolean resource.
        if ((0x100L and dirtyFlags) != 0L) {
            this.pickContactButton.setOnClickListener(this.clickListener_3)
            this.submitButton.setOnClickListener(this.clickListener_12)
            this.quickAmountFiveView.setOnClickListener(this.clickListener_9)
            this.quickAmountOneView.setOnClickListener(this.clickListener_5)
            this.quickAmountFourView.setOnClickListener(this.clickListener_8)
            this.quickAmountThreeView.setOnClickListener(this.clickListener_7)
            this.quickAmountSixView.setOnClickListener(this.clickListener_10)
            this.quickAmountTwoView.setOnClickListener(this.clickListener_6)
            this.checkBox.setOnCheckedChangeListener(checkedListener)
            VisibilityAdapter.setVisible(this.amountLayout, false)
            TextBindingAdapter.setTextWatcher(this.amountEditText, textListener_4, null, null)
            TextBindingAdapter.setTextWatcher(this.receiverEditText, textListener_1, null, null)
            this.contactPickIcon.setOnClickListener(this.clickListener_2)
            VisibilityAdapter.setVisible(this.contactPickIcon, true)
            this.currentBalanceLayout.setDrawable(AppCompatResources.getDrawable(this.root.context, R.drawable.ic_more_balance_transfer))
            // On a full rebind the balance block further down runs in the same pass and replaces
            // this label with the balance value.
            this.currentBalanceLayout.setText(BalanceLabel.TRANSFER)
            this.currentBalanceLayout.setSelected(false)
            VisibilityAdapter.setVisible(this.balanceLayout, false)
            val rootResourcesInlineGetBoolean: android.content.res.Resources = this.dividerView.resources
            VisibilityAdapter.setVisible(this.dividerView, rootResourcesInlineGetBoolean.getBoolean(R.bool.buttonAlignmentBottom))
            VisibilityAdapter.setVisible(this.transferLayout, false)
            VisibilityAdapter.setVisible(this.contactLayout, false)
        }
        // Each block below updates only the views whose mask matches, and reuses the same masks as
        // the computation above so that the locals it reads are current.
        if ((0x1A0L and dirtyFlags) != 0L) {
            this.submitButton.isEnabled = enableSubmitButton
        }
        if ((0x184L and dirtyFlags) != 0L) {
            VisibilityAdapter.setVisible(this.submitButton, buttonStatus)
            VisibilityAdapter.setVisible(this.progressBar, visibleProgress)
        }
        if ((0x181L and dirtyFlags) != 0L) {
            CheckedAdapter.setChecked(this.checkBox, busy)
        }
        if ((0x190L and dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.amountEditText, amount)
        }
        if ((0x182L and dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.receiverEditText, viewModelReceiverNumber)
        }
        if ((0x188L and dirtyFlags) != 0L) {
            this.currentBalanceLayout.setText(balance)
        }
        if ((0x180L and dirtyFlags) != 0L) {
            this.infoText.setMovementMethod(movementMethod)
        }
        // Runs the nested layout's pending bindings after its drawable and text are set, so they
        // show in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.currentBalanceLayout)
    }

    public companion object {
        /**
         * One include entry: the root layout (index 0) includes current_balance_layout, which is
         * mapped into slot 20 of the 21-slot array.
         */
        private val sIncludes: androidx.databinding.ViewDataBinding.IncludedLayouts = androidx.databinding.ViewDataBinding.IncludedLayouts(21)

        init {
            sIncludes.setIncludes(0, arrayOf("current_balance_layout"), intArrayOf(20), intArrayOf(R.layout.current_balance_layout))
        }
    }
}
