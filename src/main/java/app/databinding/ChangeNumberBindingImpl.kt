/*
 * Binds the change-number screen's views to a ChangeNumberViewModel and a ChangeNumberViewListener
 * through the androidx data binding runtime. LiveData changes reach onFieldChange, which sets one
 * dirty bit per LiveData; setters and invalidateAll set further bits and ask for a rebind.
 * executeBindings then takes and clears those bits, reads only the LiveData whose bits are set,
 * and pushes values into the views through the shared binding adapters and country-picker helpers.
 * Clicks come back through the ClickListener fields into _internalCallbackOnClick, which forwards
 * them to the current listener.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.res.ViewIds
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.viewbinding.AppBarLayoutBinding
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberViewListener
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberViewModel
import app.font.setDialogSearchVisible
import app.font.setDialogShowFlag
import app.font.setDialogShowNameCode
import app.font.setDialogShowPhoneCode

/**
 * Each slot of the os array holds one view found by mapBindings, and the superclass receives them
 * by fixed index. Changing the layout means keeping these indices in step with the casts here and
 * in init.
 */
class ChangeNumberBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) :
    ChangeNumberBinding(bindingComponent, root, os[5] as CountryCodePicker, os[20] as EditText,
         os[12] as EditText, os[1] as LinearLayout, os.get(3) as LinearLayout, os.get(8) as LinearLayout, os[13] as LinearLayout, os.get(6) as LinearLayout,
         os.get(7) as MaterialButton, os.get(10) as TextView, os.get(9) as TextView, os.get(4) as TextView, os[11] as TextView,
    ), ClickCallback2 {
    // view binding
    @JvmField
    val verifyOtpButton: MaterialButton
    @JvmField
    val resendHuaweiButton: MaterialButton
    @JvmField
    val resendWhatsAppButton: MaterialButton
    @JvmField
    val editNumberText: TextView
    @JvmField
    val goToInputButton: MaterialButton

    /**
     * Bit layout: bits 0x1 to 0x200 are the LiveData local field ids 0 to 9, 0x400 is the
     * listener, 0x800 the view model and 0x1000 a full rebind. The higher bits 0x2000 to 0x10000
     * exist only in the local copy inside executeBindings. The starting value of -1 marks every
     * bit dirty until init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * Its second argument matches a sourceId case in _internalCallbackOnClick: 5 leads to
     * onResendWhatsAppOTP. The other ClickListener fields map 1, 6, 2, 3 and 4 to the listener
     * methods in the same way.
     */
    @JvmField
    val mCallback21 = ClickListener(this, 5)
    @JvmField
    val mCallback17 = ClickListener(this, 1)
    @JvmField
    val mCallback22 = ClickListener(this, 6)
    @JvmField
    val mCallback15 = ClickListener(this, 2)
    @JvmField
    val mCallback19 = ClickListener(this, 3)
    @JvmField
    val mCallback20 = ClickListener(this, 4)

    init {
        // Clears the tags that mapBindings used to find each view, so no view keeps a binding tag
        // after setup.
        this.countryPicker.setTag(null)
        this.oldNumberInput.setTag(null)
        this.oldNumberContainer.setTag(null)
        this.newNumberContainer.setTag(null)
        this.countryContainer.setTag(null)
        // Slot 18 may be null when the layout has no app bar include, so the include is bound only
        // when that view exists.
        if (os[18] != null) {
            AppBarLayoutBinding.bind(os[18] as View)
        }
        (os[0] as LinearLayout).setTag(null)
        verifyOtpButton = os[14] as MaterialButton
        verifyOtpButton.setTag(null)
        resendHuaweiButton = os[15] as MaterialButton
        resendHuaweiButton.setTag(null)
        resendWhatsAppButton = os[16] as MaterialButton
        resendWhatsAppButton.setTag(null)
        editNumberText = os[17] as TextView
        editNumberText.setTag(null)
        goToInputButton = os[2] as MaterialButton
        goToInputButton.setTag(null)
        this.buttonContainer.setTag(null)
        this.titleContainer.setTag(null)
        this.submitButton.setTag(null)
        this.subtitleText.setTag(null)
        this.titleText.setTag(null)
        this.oldNumberLabel.setTag(null)
        this.newNumberLabel.setTag(null)
        // Links this binding to the root view. invalidateAll must come after all fields are set,
        // because the rebind it asks for reads them.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Collects 22 view slots from root, using binding tags plus the id-to-slot map in
     * sViewsWithIds.
     */
    constructor(root: View) : this(null, root, ViewDataBinding.mapBindings(null, root, 22, null,
        sViewsWithIds))
    /**
     * @return true if the binding may have more pending updates, false if the binding is guaranteed to be
     * complete.
     */
    override fun hasPendingBindings(): Boolean {
        // True while any dirty bit is set, including the listener bit 0x400, which executeBindings
        // never tests.
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Invalidates all binding expressions. This will schedule a new frame
     * for rebinding the entire UI.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigns the bit rather than ORing it in. This is enough because every mask tested in
            // executeBindings contains 0x1000, so every view is refreshed and click listeners are
            // attached.
            mDirtyFlags = 1L shl 12
        }
        requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration in executeBindings: for example,
     * 1 is hasResendOtpViaWhatsApp and 9 is progressVerifyVisibility. Any unknown id returns
     * false, so nothing is marked dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                return onChangeViewModelLayoutInputVisibility(`object` as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelHasResendOtpViaWhatsApp(`object` as MutableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelLayoutOtpVisibility(`object` as MutableLiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelTxtOtpInstruction(`object` as MutableLiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelLayoutInfoVisibility(`object` as MutableLiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelProgressHolderVisibility(`object` as MutableLiveData<*>?, fieldId)
            }
            6 -> {
                return onChangeViewModelHasResendOtpViaHuawei(`object` as MutableLiveData<*>?, fieldId)
            }
            7 -> {
                return onChangeViewModelFormattedPhoneNumber(`object` as MutableLiveData<*>?, fieldId)
            }
            8 -> {
                return onChangeViewModelTxtNewNumberChange(`object` as MutableLiveData<*>?, fieldId)
            }
            9 -> {
                return onChangeViewModelProgressVerifyVisibility(`object` as MutableLiveData<*>?, fieldId)
            }
            else -> false
        }
    }

    private fun onChangeViewModelLayoutInputVisibility(viewModelLayoutInputVisibility: MutableLiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0x1 (1 shl
        // localFieldId). Every sibling handler below follows the same pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHasResendOtpViaWhatsApp(viewModelHasResendOtpViaWhatsApp: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLayoutOtpVisibility(viewModelLayoutOtpVisibility: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTxtOtpInstruction(viewModelTxtOtpInstruction: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelLayoutInfoVisibility(viewModelLayoutInfoVisibility: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelProgressHolderVisibility(viewModelProgressHolderVisibility: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHasResendOtpViaHuawei(viewModelHasResendOtpViaHuawei: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFormattedPhoneNumber(viewModelFormattedPhoneNumber: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTxtNewNumberChange(viewModelTxtNewNumberChange: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelProgressVerifyVisibility(viewModelProgressVerifyVisibility: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            return true
        }
        return false
    }


    /**
     * 36 and 47 are the variable ids for listener and viewModel; any other id returns false to
     * tell the caller the variable does not belong to this binding.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setListener(variable as ChangeNumberViewListener?)
        } else if (47 == variableId) {
            setViewModel(variable as ChangeNumberViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setListener(Listener: ChangeNumberViewListener?) {
        // No mask in executeBindings includes 0x400, so a new listener updates no views. The click
        // callbacks read the listener field at click time, so the new value still takes effect on
        // the next click.
        this.listener = Listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ChangeNumberViewModel?) {
        // Bit 0x800 is in every data mask, so a new view model re-reads all of its LiveData and
        // moves the registrations over to the new instances.
        this.viewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        // Uses the safe call on listener, so a click made before a listener is set does nothing.
        // Unknown sourceIds are ignored.
        when (sourceId) {
            1 -> {
                listener?.onGoToInputLayout()
            }
            2 -> {
                listener?.onRequestForOTP()
            }
            3 -> {
                listener?.onVerifyOTPClick()
            }
            4 -> {
                listener?.onResendHuaweiOTP()
            }
            5 -> {
                listener?.onResendWhatsAppOTP()
            }
            6 -> {
                listener?.onEditNumberAgain()
            }
        }
    }

    public override fun executeBindings() {
        var flags: Long
        // Takes a snapshot of the flags and resets them under the lock. Changes that arrive during
        // this pass set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Reads the view model once, so every block in this pass sees the same instance. When it
        // is null, the locals keep their false or null defaults.
        val localviewModel = viewModel
        var viewModelShowFlagCompatUtilsSetDialogShowFlage = false
        var viewModelShowNameCodeCompatUtilsSetDialogShowNameC = false
        var viewModelShowFlagOnDialogCompatUtilsSetDialogShowFlagO = false
        var viewModelShowArrowIViewBindingAdaptersSetVisibilityLo = false
        var viewModelShowPhoneCodeCompatUtilsSetDialogShowPhoneCo = false
        var localviewModelTxtOtpInstruction: String? = null
        var localviewModelLayoutOtpVisibility = false
        var localviewModelLayoutInputVisibility = false
        var viewModelProgressVerifyVisibilityViewModelShowProgr = false
        var viewModelProgressVerifyVisibilityViewModelShowProgrHide = false
        var verifyActionsVisible = false
        var stringNewNumberStringFormatViewModelTxtNewNumberChange: String? = null
        var stringPhoneNoStringFormatViewModelFormattedPhoneNumb: String? = null
        var viewModelHasResendOtpViaHuaweiViewModelShowResendOtpV = false
        var viewModelLayoutInfoVisibility = false
        var viewModelHasResendOtpViaWhatsAppViewModelShowResendOt = false
        var viewModelProgressHolderVisibility = false
        // 0x1bff is every dirty bit except the listener bit 0x400. A pass caused only by
        // setListener skips all of this reading.
        if (flags and 0x1bffL != 0L) {
            // These plain properties are read only on a view-model change or a full rebind
            // (0x1800), because they are not LiveData and fire no change events.
            if (flags and 0x1800L != 0L && localviewModel != null) {
                viewModelShowFlagCompatUtilsSetDialogShowFlage = localviewModel.showFlag
                viewModelShowNameCodeCompatUtilsSetDialogShowNameC = localviewModel.showNameCode
                viewModelShowFlagOnDialogCompatUtilsSetDialogShowFlagO = localviewModel.showFlagOnDialog
                viewModelShowArrowIViewBindingAdaptersSetVisibilityLo = localviewModel.showArrow
                viewModelShowPhoneCodeCompatUtilsSetDialogShowPhoneCo = localviewModel.showPhoneCode
            }
            if (flags and 0x1801L != 0L) {
                val layoutInputVisibilityLiveData = localviewModel?.layoutInputVisibility
                // Registering under id 0 links later changes of this LiveData to bit 0x1 through
                // onFieldChange. safeUnbox turns a null value into false.
                updateLiveDataRegistration(0, layoutInputVisibilityLiveData)
                localviewModelLayoutInputVisibility = ViewDataBinding.safeUnbox(layoutInputVisibilityLiveData?.value)
            }
            if (flags and 0x1804L != 0L) {
                val layoutOtpVisibilityLiveData = localviewModel?.layoutOtpVisibility
                updateLiveDataRegistration(2, layoutOtpVisibilityLiveData)
                localviewModelLayoutOtpVisibility = ViewDataBinding.safeUnbox(layoutOtpVisibilityLiveData?.value)
            }
            if (flags and 0x1808L != 0L) {
                val txtOtpInstructionLiveData = localviewModel?.txtOtpInstruction
                updateLiveDataRegistration(3, txtOtpInstructionLiveData)
                localviewModelTxtOtpInstruction = txtOtpInstructionLiveData?.value
            }
            if (flags and 0x1810L != 0L) {
                val layoutInfoVisibilityLiveData = localviewModel?.layoutInfoVisibility
                updateLiveDataRegistration(4, layoutInfoVisibilityLiveData)
                viewModelLayoutInfoVisibility = ViewDataBinding.safeUnbox(layoutInfoVisibilityLiveData?.value)
            }
            if (flags and 0x1820L != 0L) {
                val progressHolderVisibilityLiveData = localviewModel?.progressHolderVisibility
                updateLiveDataRegistration(5, progressHolderVisibilityLiveData)
                viewModelProgressHolderVisibility = ViewDataBinding.safeUnbox(progressHolderVisibilityLiveData?.value)
            }
            if (flags and 0x1880L != 0L) {
                val formattedPhoneNumberLiveData = localviewModel?.formattedPhoneNumber
                updateLiveDataRegistration(7, formattedPhoneNumberLiveData)
                stringPhoneNoStringFormatViewModelFormattedPhoneNumb = formattedPhoneNumberLiveData?.value
            }
            if (flags and 0x1900L != 0L) {
                val txtNewNumberChangeLiveData = localviewModel?.txtNewNumberChange
                updateLiveDataRegistration(8, txtNewNumberChangeLiveData)
                stringNewNumberStringFormatViewModelTxtNewNumberChange = txtNewNumberChangeLiveData?.value
            }
            // The mask also holds 0x2 and 0x40, the two resend LiveData bits. The resend buttons
            // depend on progressVerifyVisibility too, so a change in a resend flag re-reads it.
            // Example: only hasResendOtpViaHuawei changes, flags = 0x40, and 0x40 & 0x1a42 is
            // nonzero.
            if (flags and 0x1a42L != 0L) {
                val progressVerifyVisibilityLiveData = localviewModel?.progressVerifyVisibility
                updateLiveDataRegistration(9, progressVerifyVisibilityLiveData)
                viewModelProgressVerifyVisibilityViewModelShowProgr = ViewDataBinding.safeUnbox(progressVerifyVisibilityLiveData?.value)
                viewModelProgressVerifyVisibilityViewModelShowProgrHide = !viewModelProgressVerifyVisibilityViewModelShowProgr
                // Extra dirty bits select which resend flags have to be read below
                if (flags and 0x1a02L != 0L) {
                    // 0x4000 means the resend flag must be read; 0x2000 means it need not be.
                    // Example: progressVerifyVisibility is true, so Hide is false, flags gains
                    // 0x2000, and the WhatsApp LiveData is skipped.
                    flags = if (viewModelProgressVerifyVisibilityViewModelShowProgrHide) flags or 0x4000L else flags or 0x2000L
                }
                if (flags and 0x1a40L != 0L) {
                    flags = if (viewModelProgressVerifyVisibilityViewModelShowProgrHide) flags or 0x10000L else flags or 0x8000L
                }
                if (flags and 0x1a00L != 0L) {
                    // verifyOtpButton and editNumberText are shown only while the progress value
                    // is false.
                    verifyActionsVisible = viewModelProgressVerifyVisibilityViewModelShowProgrHide
                }
            }
        }
        // This block runs only when progress is not shown and a relevant bit was set, because only
        // then does the WhatsApp flag affect the view.
        if (flags and 0x4000L != 0L) {
            val viewModelHasResendOtpViaWhatsApp = localviewModel?.hasResendOtpViaWhatsApp
            updateLiveDataRegistration(1, viewModelHasResendOtpViaWhatsApp)
            viewModelHasResendOtpViaWhatsAppViewModelShowResendOt = ViewDataBinding.safeUnbox(viewModelHasResendOtpViaWhatsApp?.value)
        }
        if (flags and 0x10000L != 0L) {
            val viewModelHasResendOtpViaHuawei = localviewModel?.hasResendOtpViaHuawei
            updateLiveDataRegistration(6, viewModelHasResendOtpViaHuawei)
            viewModelHasResendOtpViaHuaweiViewModelShowResendOtpV = ViewDataBinding.safeUnbox(viewModelHasResendOtpViaHuawei?.value)
        }
        // Forces the resend visibility to false when its inputs were not re-read or progress is
        // showing. This way the value pushed at the resendWhatsAppButton binding never comes from
        // a skipped read.
        if (flags and 0x1a02L == 0L || !viewModelProgressVerifyVisibilityViewModelShowProgrHide) {
            viewModelHasResendOtpViaWhatsAppViewModelShowResendOt = false
        }
        if (flags and 0x1a40L == 0L || !viewModelProgressVerifyVisibilityViewModelShowProgrHide) {
            viewModelHasResendOtpViaHuaweiViewModelShowResendOtpV = false
        }
        // The country picker options change only with the view model or a full rebind. Each helper
        // receives the plain property read above, or false when the view model is null.
        if (flags and 0x1800L != 0L) {
            setDialogShowFlag(countryPicker, viewModelShowFlagOnDialogCompatUtilsSetDialogShowFlagO)
            setDialogShowNameCode(countryPicker, viewModelShowNameCodeCompatUtilsSetDialogShowNameC)
            setDialogShowPhoneCode(countryPicker, viewModelShowPhoneCodeCompatUtilsSetDialogShowPhoneCo)
            countryPicker.showFlag(viewModelShowFlagCompatUtilsSetDialogShowFlage)
            if (viewModelShowArrowIViewBindingAdaptersSetVisibilityLo) {
                countryPicker.showArrow(true)
            } else {
                countryPicker.showArrow(false)
            }
        }
        if (flags and 0x1880L != 0L) {
            // The same formatted number goes into three views, so all three refresh on bit 0x80.
            TextBindingAdapter.setText(oldNumberInput, stringPhoneNoStringFormatViewModelFormattedPhoneNumb)
            TextBindingAdapter.setText(titleText, stringPhoneNoStringFormatViewModelFormattedPhoneNumb)
            TextBindingAdapter.setText(oldNumberLabel, stringPhoneNoStringFormatViewModelFormattedPhoneNumb)
        }
        if (flags and 0x1810L != 0L) {
            ViewBindingAdapters.setVisibility(oldNumberContainer, viewModelLayoutInfoVisibility)
        }
        if (flags and 0x1801L != 0L) {
            ViewBindingAdapters.setVisibility(newNumberContainer, localviewModelLayoutInputVisibility)
        }
        if (flags and 0x1804L != 0L) {
            ViewBindingAdapters.setVisibility(countryContainer, localviewModelLayoutOtpVisibility)
        }
        // Click listeners are attached only on a full rebind (0x1000); they do not depend on the
        // view model or the listener.
        if (flags and 0x1000L != 0L) {
            verifyOtpButton.setOnClickListener(mCallback19)
            resendHuaweiButton.setOnClickListener(mCallback20)
            resendWhatsAppButton.setOnClickListener(mCallback21)
            editNumberText.setOnClickListener(mCallback22)
            goToInputButton.setOnClickListener(mCallback17)
            submitButton.setOnClickListener(mCallback15)
        }
        // buttonContainer gets the raw progress value, while the two verify controls get its
        // negation. Example: progress true gives true to buttonContainer and false to
        // verifyOtpButton and editNumberText.
        if (flags and 0x1a00L != 0L) {
            ViewBindingAdapters.setVisibility(verifyOtpButton, verifyActionsVisible)
            ViewBindingAdapters.setVisibility(editNumberText, verifyActionsVisible)
            ViewBindingAdapters.setVisibility(buttonContainer, viewModelProgressVerifyVisibilityViewModelShowProgr)
        }
        if (flags and 0x1a40L != 0L) {
            // The value is true only when progress is hidden and hasResendOtpViaHuawei holds true;
            // a null flag counts as false.
            ViewBindingAdapters.setVisibility(resendHuaweiButton, viewModelHasResendOtpViaHuaweiViewModelShowResendOtpV)
        }
        if (flags and 0x1a02L != 0L) {
            ViewBindingAdapters.setVisibility(resendWhatsAppButton, viewModelHasResendOtpViaWhatsAppViewModelShowResendOt)
        }
        // titleContainer follows progressHolderVisibility, not progressVerifyVisibility.
        if (flags and 0x1820L != 0L) {
            ViewBindingAdapters.setVisibility(titleContainer, viewModelProgressHolderVisibility)
        }
        if (flags and 0x1900L != 0L) {
            TextBindingAdapter.setText(subtitleText, stringNewNumberStringFormatViewModelTxtNewNumberChange)
        }
        if (flags and 0x1808L != 0L) {
            TextBindingAdapter.setText(newNumberLabel, localviewModelTxtOtpInstruction)
        }
    }

    /**
     * Maps layout view ids to slots 19 to 21 of the mapBindings array, for views found by id
     * rather than by binding tag. Slot 20 is the EditText passed second to the superclass.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.content, 19)
            sViewsWithIds.put(ViewIds.etNewPhone, 20)
            sViewsWithIds.put(ViewIds.layout_number_change, 21)
        }
    }

}
