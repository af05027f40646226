/*
 * Binds the card recharge screen to a DebitCreditCardViewModel and a RechargeActionHandler, and
 * sends the views' events back to them. The view model and callback setters, and LiveData change
 * notifications, each set a bit in dirtyFlags and ask for a rebind. executeBindings takes and
 * clears those bits under a lock, reads only the LiveData whose bits are set, and then pushes the
 * values into the views and the included balance layout. Clicks, checkbox toggles and text edits
 * come back through the numbered listener objects built in init. Each of those events is handled
 * by reading the current callback or view model at the moment it fires.
 */
package app.databinding

import callbacks.CheckedChangeHandler
import callbacks.ClickCallback
import callbacks.ClickCallbackDelegate
import callbacks.CheckedChangeListener as OnCheckedChangeListener
import callbacks.OnClickListener2
import callbacks.TextChangeHandler
import callbacks.TextWatcherListener
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.RechargeActionHandler
import com.elvalio.logger.Timber
import adapters.ViewBindingAdapters
import app.binding.text.TextBindingAdapter
import app.helper.DialerUtils
import app.signup.IncludeBinding
import app.common.constants.MiscSettings
import app.res.R

/**
 * Takes its views from an array whose indices are fixed by the layout mapping: 0 is the root, 1
 * hosts the include, 12 is the included binding, and the rest are the named widgets passed to the
 * superclass.
 */
class CardPaymentBindingImpl private constructor(root: View, views: Array<Any?>) : CardPaymentBinding(null, root, views[10] as MaterialButton, views[8] as AppCompatCheckBox, views[7] as LinearLayout, views[3] as EditText, views[0] as LinearLayout, views[5] as AutoCompleteTextView, views[4] as TextInputLayout, views[9] as TextView), CheckedChangeHandler, ClickCallback, OnClickListener2, TextChangeHandler {

    /**
     * Maps 13 view slots, the same count used for the include table in the companion.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 13, includes, null))

    /**
     * Each bit is one pending change. 0x1 to 0x10 are the five observed LiveData, 0x20 is the
     * callback, 0x40 is the view model and 0x80 is a full rebind. The init block replaces the
     * starting -1 with 0x80.
     */
    var dirtyFlags: Long = -1L

    val currentBalanceLayout: IconTextBinding

    val balances: TextView

    val button_container: View

    val checkedChangeCallback: OnCheckedChangeListener
    val amountTextCallback: TextWatcherListener
    val confirmClickCallback: ClickCallbackDelegate
    val predefinedAmountTextCallback: TextWatcherListener

    init {
        this.submit_btn_confirm.tag = null
        this.offlineLoadCheckbox.tag = null
        this.helpContainer.tag = null
        this.amountEditText.tag = null
        // The bind result is not kept, so this include gets no variables or rebinding from here.
        val includedView = views[11]
        if (includedView != null) {
            IncludeBinding.bind(includedView as View)
        }
        (views[1] as LinearLayout).tag = null
        // Registered as a contained binding so that lifecycle and pending-binding checks reach the
        // included layout.
        currentBalanceLayout = views[12] as IconTextBinding
        setContainedBinding(currentBalanceLayout)
        balances = views[2] as TextView
        balances.tag = null
        button_container = views[6] as View
        button_container.tag = null
        this.rootLayout.tag = null
        this.amountAutoComplete.tag = null
        this.amountInputLayout.tag = null
        this.resetPassButton.tag = null
        setRootTag(root)
        // The numeric ids are passed back as sourceId, which lets the shared text handler tell the
        // two amount fields apart.
        checkedChangeCallback = OnCheckedChangeListener(this, 3)
        amountTextCallback = TextWatcherListener(this, 1)
        confirmClickCallback = ClickCallbackDelegate(this, 4)
        predefinedAmountTextCallback = TextWatcherListener(this, 2)
        // Must come after all fields are set, because it schedules the first executeBindings,
        // which uses them.
        invalidateAll()
    }

    /**
     * The callback is read at click time. If no handler is set, the click does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        val callback = this.callback
        if (callback != null) {
            // Logging
            Timber.log("onConfirmClick called")
            val enableLogs = MiscSettings.enableLogs

            callback.handleConfirm()
        }
    }

    /**
     * postValue delivers the new values on the main thread later, so the LiveData do not change
     * within this call.
     */
    override fun onCheckedChanged(sourceId: Int, isChecked: Boolean) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.termChecked.postValue(isChecked)
            // With an empty amount the submit state is left untouched. With an amount present, the
            // button follows the checkbox.
            if (!TextUtils.isEmpty(viewModel.amountText.value as CharSequence?)) {
                viewModel.enableSubmitButton.postValue(isChecked)
            }
        }
    }

    /**
     * The flags are copied and cleared inside the lock. A change that arrives during the view
     * updates below then sets fresh bits for the next pass and is not lost.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel1 = this.viewModel
        var viewModelAmountTitleTextGetValue: String? = null
        var viewModelBalance: String? = null
        var viewModelMovementMethod: MovementMethod? = null
        var viewModelShowPredefinedAmountGetValue = false
        var viewModelShowPredefinedAmountInverse = false
        var viewModelPaymentDrawableGetValue: Drawable? = null
        var viewModelAmountHintTextGetValue: String? = null
        var viewModelSubmitEnabled = false
        // 0xdf is every bit except 0x20, so setting only the callback reads no values at all.
        if (dirtyFlags and 0xdfL != 0L) {
            // Every mask also contains 0x40 and 0x80. For example, setViewModel sets 0x40, which
            // re-registers and re-reads all five LiveData. A change in enableSubmitButton sets
            // only 0x10, so only the 0xd0 branches run.
            if (dirtyFlags and 0xc1L != 0L) {
                val viewModelAmountTitleText: LiveData<*>? = if (viewModel1 != null) {
                    viewModel1.amountTitleText
                } else {
                    null
                }
                // Moves the observer from any older LiveData to this one. A null argument just
                // drops the observation.
                updateLiveDataRegistration(0, viewModelAmountTitleText)
                if (viewModelAmountTitleText != null) {
                    viewModelAmountTitleTextGetValue = viewModelAmountTitleText.value as String?
                }
            }
            // Balance and movement method are not LiveData, so they refresh only on a new view
            // model or a full rebind. With a null view model both stay null.
            if (dirtyFlags and 0xc0L != 0L && viewModel1 != null) {
                val balance: String = DialerUtils.getFormattedBalance()
                viewModelBalance = balance
                viewModelMovementMethod = viewModel1.movementMethod()
            }
            if (dirtyFlags and 0xc2L != 0L) {
                val viewModelShowPredefinedAmount: LiveData<*>? = if (viewModel1 != null) {
                    viewModel1.showPredefinedAmount
                } else {
                    null
                }
                updateLiveDataRegistration(1, viewModelShowPredefinedAmount)
                // safeUnbox turns a null value into false. A missing view model therefore shows
                // amountEditText and hides amountInputLayout.
                viewModelShowPredefinedAmountGetValue = ViewDataBinding.safeUnbox(if (viewModelShowPredefinedAmount != null) viewModelShowPredefinedAmount.value as Boolean? else null)
                viewModelShowPredefinedAmountInverse = ViewDataBinding.safeUnbox(!viewModelShowPredefinedAmountGetValue)
            }
            if (dirtyFlags and 0xc4L != 0L) {
                val viewModelPaymentDrawable: LiveData<*>? = if (viewModel1 != null) {
                    viewModel1.paymentDrawable
                } else {
                    null
                }
                updateLiveDataRegistration(2, viewModelPaymentDrawable)
                if (viewModelPaymentDrawable != null) {
                    viewModelPaymentDrawableGetValue = viewModelPaymentDrawable.value as Drawable?
                }
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val amountHintText2: LiveData<*>? = if (viewModel1 != null) {
                    viewModel1.amountHintText
                } else {
                    null
                }
                updateLiveDataRegistration(3, amountHintText2)
                if (amountHintText2 != null) {
                    viewModelAmountHintTextGetValue = amountHintText2.value as String?
                }
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val viewModelEnableSubmitButton: LiveData<*>? = if (viewModel1 != null) {
                    viewModel1.enableSubmitButton
                } else {
                    null
                }
                updateLiveDataRegistration(4, viewModelEnableSubmitButton)
                // A null value, or no view model, leaves the submit button disabled.
                viewModelSubmitEnabled = ViewDataBinding.safeUnbox(if (viewModelEnableSubmitButton != null) viewModelEnableSubmitButton.value as Boolean? else null)
            }
        }
        if (dirtyFlags and 0xd0L != 0L) {
            this.submit_btn_confirm.isEnabled = viewModelSubmitEnabled
        }
        // Listeners and static settings are applied only on a full rebind, which is set by
        // invalidateAll in init.
        if (dirtyFlags and 0x80L != 0L) {
            this.submit_btn_confirm.setOnClickListener(confirmClickCallback)
            this.offlineLoadCheckbox.setOnCheckedChangeListener(checkedChangeCallback)
            ViewBindingAdapters.bindVisibility(this.helpContainer, MiscSettings.showHelp)
            TextBindingAdapter.bindTextWatcher(this.amountEditText, null, amountTextCallback, null)
            this.currentBalanceLayout.setVisible(MiscSettings.autoUpdate)
            this.currentBalanceLayout.setSelected(false)
            val buttonContainer = this.button_container
            // The container's visibility comes from a resource boolean, so it can differ by
            // resource qualifier.
            ViewBindingAdapters.bindVisibility(buttonContainer, buttonContainer.resources.getBoolean(R.bool.buttonAlignmentBottom))
            TextBindingAdapter.bindTextWatcher(this.amountAutoComplete, null, predefinedAmountTextCallback, null)
        }
        // Both amount fields share one hint, whichever of them is currently visible.
        if (dirtyFlags and 0xc8L != 0L) {
            val amountHintText = viewModelAmountHintTextGetValue
            this.amountEditText.hint = amountHintText
            this.amountAutoComplete.hint = amountHintText
        }
        if (dirtyFlags and 0xc2L != 0L) {
            ViewBindingAdapters.bindVisibility(this.amountEditText, viewModelShowPredefinedAmountInverse)
            ViewBindingAdapters.bindVisibility(this.amountInputLayout, viewModelShowPredefinedAmountGetValue)
        }
        if (dirtyFlags and 0xc4L != 0L) {
            this.currentBalanceLayout.setDrawable(viewModelPaymentDrawableGetValue)
        }
        if (dirtyFlags and 0xc0L != 0L) {
            this.currentBalanceLayout.setText(viewModelBalance)
            this.resetPassButton.movementMethod = viewModelMovementMethod
        }
        if (dirtyFlags and 0xc1L != 0L) {
            TextBindingAdapter.setText(this.balances, viewModelAmountTitleTextGetValue)
        }
        // Runs the included layout's own pending bindings after its variables were set above.
        ViewDataBinding.executeBindingsOn(this.currentBalanceLayout)
    }

    /**
     * Both amount fields end in the same handler call. The ids 1 and 2 only pick the branch.
     */
    override fun _internalCallbackAfterTextChanged(sourceId: Int, s: Editable) {
        when (sourceId) {
            1 -> {
                val callback = this.callback
                if (callback != null) {
                    callback.onAmountChanged(s)
                }
            }
            2 -> {
                val callback = this.callback
                if (callback != null) {
                    callback.onAmountChanged(s)
                }
            }
        }
    }

    /**
     * The answer is also true while the included layout still has pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        if (this.currentBalanceLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Assigns rather than ORs, because 0x80 alone already matches every branch in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x80L
        }
        this.currentBalanceLayout.invalidateAll()
        requestRebind()
    }

    override fun setCallback(callback: RechargeActionHandler?) {
        this.callback = callback
        synchronized(this) {
            // No branch in executeBindings tests 0x20, because the events read the callback when
            // they fire.
            this.dirtyFlags = this.dirtyFlags or 0x20L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Turns an observed LiveData slot into its dirty bit. Returning true tells the base class that
     * a rebind is needed. Unknown slots and non-zero field ids report no change.
     */
    public override fun onFieldChange(index: Int, observable: Any?, fieldId: Int): Boolean {
        val changedFlag: Long
        when (index) {
            0 -> changedFlag = 0x1L
            1 -> changedFlag = 0x2L
            2 -> changedFlag = 0x4L
            3 -> changedFlag = 0x8L
            4 -> changedFlag = 0x10L
            else -> return false
        }
        observable as MutableLiveData<*>?
        if (fieldId != 0) return false
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or changedFlag
        }
        return true
    }

    override fun setViewModel(viewModel: DebitCreditCardViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 0x40L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Forwarded so that LiveData in the included layout also observe this owner.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.currentBalanceLayout.setLifecycleOwner(owner)
    }

    /**
     * Id 36 routes to setCallback and id 47 routes to setViewModel. Any other id returns false, so
     * the caller can see it was not accepted.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (36 == variableId) {
            setCallback(value as RechargeActionHandler?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(value as DebitCreditCardViewModel?)
        }
        return true
    }

    companion object {

        /**
         * Sized like the mapped view array in the secondary constructor.
         */
        private val variableCount = 13

        private val includes: ViewDataBinding.IncludedLayouts

        init {
            includes = ViewDataBinding.IncludedLayouts(variableCount)
            // Places current_balance_layout inside view slot 1 and stores its binding at index 12,
            // which init reads as currentBalanceLayout.
            includes.setIncludes(1, arrayOf("current_balance_layout"), intArrayOf(12), intArrayOf(R.layout.current_balance_layout))
        }
    }
}
