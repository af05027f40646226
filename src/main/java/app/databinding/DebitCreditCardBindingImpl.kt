/*
 * Binds the card recharge form to a DebitCreditCardViewModel and a RechargeActionHandler, and
 * forwards checkbox and text input back to them. The constructor maps 21 slots, including a
 * current_balance_layout binding in slot 10. This binding passes its lifecycle owner, pending
 * state, invalidation and execution on to that child. Variable setters and the two observed
 * LiveData values set bits in mDirtyFlags. executeBindings clears those bits and updates the
 * submit button, the balance icon and text, and the hint's movement method. Checkbox changes are
 * written into the view model's LiveData, and those changes return through onFieldChange to enable
 * or disable scanButton.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.method.MovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import app.helper.DialerUtils
import app.binding.ViewBindingAdapters
import app.common.constants.MiscSettings
import app.include.IncludedLayoutBinding
import app.res.LayoutRes
import app.res.ViewIds
import app.binding.text.TextBindingAdapter
import callbacks.AfterTextChangedHandler
import callbacks.CheckedChangeHandler
import callbacks.CheckedChangeListener
import callbacks.TextWatcherListener
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.RechargeActionHandler

class DebitCreditCardBindingImpl private constructor(view: View, bindings: Array<Any?>) :
    DebitCreditCardBinding(
        null,
        view,
        bindings[18] as TextView,
        bindings[17] as MaterialButton,
        bindings[15] as MaterialButton,
        bindings[4] as AppCompatCheckBox,
        bindings[3] as LinearLayout,
        bindings[11] as EditText,
        bindings[6] as MaterialButton,
        bindings[8] as ConstraintLayout,
        bindings[13] as ProgressBar,
        bindings[0] as LinearLayout,
        bindings[2] as AutoCompleteTextView,
        bindings[7] as TextView,
        bindings[5] as TextView
    ), AfterTextChangedHandler, CheckedChangeHandler {
    /**
     * Dirty bits: 0x1 is paymentDrawable, 0x2 enableSubmitButton, 0x4 handler, 0x8 viewModel and
     * 0x10 a full rebind; all access is guarded by synchronized(this).
     */
    var mDirtyFlags: Long = -1

    val mCallback48: TextWatcherListener
    val mCallback47: CheckedChangeListener
    /**
     * Child binding for the included current_balance_layout in slot 10. It shares its lifecycle
     * owner, pending state and invalidation with this binding.
     */
    val currentBalanceBinding: IconTextBinding

    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 21, includeViewIds, viewIdToIndex)
    )

    init {
        this.autoCompleteSim1Dropdown.setTag(null)
        this.cardFormLayout.setTag(null)
        this.scanButton.setTag(null)
        // Slot 9 is bound as an included layout, but the result is not kept.
        bindings[9]?.let { IncludedLayoutBinding.bind(it as View) }
        (bindings[1] as LinearLayout).setTag(null)
        currentBalanceBinding = bindings[10] as IconTextBinding
        setContainedBinding(currentBalanceBinding)
        rootLayout.setTag(null)
        expiryLayout.setTag(null)
        cardTypeInput.setTag(null)
        errorText.setTag(null)
        hintText.setTag(null)
        setRootTag(view)
        // listeners
        mCallback48 = TextWatcherListener(this, 1)
        mCallback47 = CheckedChangeListener(this, 2)
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Passing the owner on lets the child's own LiveData observers follow the same lifecycle.
        currentBalanceBinding.lifecycleOwner = lifecycleOwner
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Also reports pending when only the child has unapplied changes.
        return if (currentBalanceBinding.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        // The child is invalidated as well, so a full rebind also refreshes the balance layout.
        currentBalanceBinding.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelPaymentDrawable(
                `object` as MutableLiveData<Drawable>?,
                fieldId
            )
            1 -> return onChangeViewModelEnableSubmitButton(
                `object` as MutableLiveData<Boolean>?,
                fieldId
            )
        }
        return false
    }

    private fun onChangeViewModelEnableSubmitButton(
        viewModelEnableSubmitButton: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelPaymentDrawable(
        viewModelPaymentDrawable: MutableLiveData<Drawable>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    /**
     * Takes a snapshot of the bits and clears them under the lock. Example: after setViewModel the
     * bits hold 0x8. The masks 0x18, 0x19 and 0x1a all match, so the balance text, drawable and
     * button state are recomputed, while the 0x10 block of listeners and fixed visibilities is
     * skipped.
     */
    override fun executeBindings() {
        var flag: Long
        synchronized(this) {
            flag = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = this.viewModel
        var stringValue: String? = null
        var drawablePaymentDrawable: Drawable? = null
        var movementMethod: MovementMethod? = null
        var enabledSubmitButton = false
        if (flag and 0x1bL != 0L) {
            // The formatted balance needs no view model, but a null viewModel leaves both values
            // null, so the balance text and the hint's movement method are cleared.
            if (flag and 0x18L != 0L && viewModel != null) {
                stringValue = DialerUtils.getFormattedBalance()
                movementMethod = viewModel.movementMethod()
            }
            if (flag and 0x19L != 0L) {
                val viewModelPaymentDrawable =
                    if (viewModel != null) viewModel.paymentDrawable else null
                // Re-registering slot 0 on each matching pass keeps the observer on the current
                // view model's LiveData.
                updateLiveDataRegistration(0, viewModelPaymentDrawable)
                drawablePaymentDrawable = viewModelPaymentDrawable?.value
            }
            if (flag and 0x1aL != 0L) {
                val viewModelEnableSubmitButton = (if (viewModel != null) viewModel.enableSubmitButton else null)
                updateLiveDataRegistration(1, viewModelEnableSubmitButton)
                // A null view model or value unboxes to false, which disables scanButton.
                enabledSubmitButton = safeUnbox(viewModelEnableSubmitButton?.value)
            }
        }
        // Runs only on a full rebind: the listeners and the MiscSettings-driven visibilities are
        // set here.
        if (flag and 0x10L != 0L) {
            // bindings for android.widget.CheckBox
            autoCompleteSim1Dropdown.setOnCheckedChangeListener(mCallback47)
            ViewBindingAdapters.setVisible(cardFormLayout, MiscSettings.helpVisibility)
            // bindings for current_balance_layout
            currentBalanceBinding.setVisible(MiscSettings.balanceVisibility)
            currentBalanceBinding.setSelected(false)
            ViewBindingAdapters.setVisible(rootLayout, false)
            // bindings for android.widget.EditText
            TextBindingAdapter.setTextWatcher(cardTypeInput, null, mCallback48, null)
            ViewBindingAdapters.setVisible(errorText, false)
        }
        if (flag and 0x1aL != 0L) {
            scanButton.isEnabled = enabledSubmitButton
        }
        if (flag and 0x19L != 0L) {
            currentBalanceBinding.setDrawable(drawablePaymentDrawable)
        }
        if (flag and 0x18L != 0L) {
            currentBalanceBinding.setText(stringValue)
            hintText.movementMethod = movementMethod
        }
        // Runs the child's pending bindings after its drawable and text were set above, so they
        // appear in the same pass.
        ViewDataBinding.executeBindingsOn(currentBalanceBinding)
    }

    /**
     * No mask in executeBindings tests bit 0x4; the handler is read only when the text changes.
     */
    override fun setHandler(handler: RechargeActionHandler?) {
        this.VAR_handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: DebitCreditCardViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * 36 and 47 are the same ids that the two setters report through notifyPropertyChanged.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when {
            36 == variableId -> setHandler(value as RechargeActionHandler?)
            47 == variableId -> setViewModel(value as DebitCreditCardViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * sourceId is ignored. With no handler the change is dropped; with a handler, callbackArg must
     * not be null because of the !! applied to it.
     */
    override fun _internalCallbackAfterTextChanged(sourceId: Int, callbackArg: Editable?) {
        // handler != null
        var handlerJavaLangObjectNull = false
        // handler
        var handler = VAR_handler
        handlerJavaLangObjectNull = handler != null
        if (handlerJavaLangObjectNull) {
            handler!!.onAmountChanged(callbackArg!!)
        }
    }

    /**
     * Writes the checkbox state back to the view model. Example: checking the box while amountText
     * is "50" sets termChecked and enableSubmitButton to true. That LiveData change reaches
     * onFieldChange as slot 1 and sets 0x2, and the next pass enables scanButton. With an empty
     * amount, only termChecked changes.
     */
    override fun onCheckedChanged(sourceId: Int, callbackArg: Boolean) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.termChecked.value = callbackArg
            // The submit button follows the checkbox only once an amount is entered
            if (!TextUtils.isEmpty(viewModel.amountText.value)) {
                viewModel.enableSubmitButton.value = callbackArg
            }
        }
    }

    companion object {
        private val includeViewIds = ViewDataBinding.IncludedLayouts(21)

        @JvmField
        val viewIdToIndex = SparseIntArray()

        init {
            // The include sits inside the view in slot 1, and its binding is stored in slot 10.
            includeViewIds.setIncludes(
                1,
                arrayOf("current_balance_layout"),
                intArrayOf(10),
                intArrayOf(LayoutRes.current_balance_layout)
            )
            // Views with ids but no expressions get slots 11 to 20. Of these, only 11, 13, 15, 17
            // and 18 are cast into fields by the primary constructor.
            viewIdToIndex.put(ViewIds.etMpesaID, 11)
            viewIdToIndex.put(ViewIds.spinner_container, 12)
            viewIdToIndex.put(ViewIds.mpesaProgress, 13)
            viewIdToIndex.put(ViewIds.textView12, 14)
            viewIdToIndex.put(ViewIds.business_id_copy, 15)
            viewIdToIndex.put(ViewIds.tvBusinessMpesa, 16)
            viewIdToIndex.put(ViewIds.account_copy, 17)
            viewIdToIndex.put(ViewIds.AccountMpesa, 18)
            viewIdToIndex.put(ViewIds.textView17, 19)
            viewIdToIndex.put(ViewIds.textView18, 20)
        }
    }
}
