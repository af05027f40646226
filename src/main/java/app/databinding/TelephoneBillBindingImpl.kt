/*
 * Binds a telephone bill search screen made of an input field, a search button, a title, an
 * included balance row, and a bill list that takes the place of the input container when payment
 * is enabled. Setters and seven view-model LiveData slots OR bits into dirtyFlags under the lock.
 * executeBindings snapshots and clears those bits, re-reads only the values whose own bit,
 * view-model bit or first-pass bit is set, pushes them to the views, and runs the contained
 * balance binding last. Typing writes the number and its validity back to the view model, and
 * tapping the button either shows a no-network alert or starts a pending-bill fetch.
 */
package app.databinding

import app.binding.text.TextBindingAdapter
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickCallbackDelegate
import callback.ClickCallbackListener
import callback.OnTextChangedListener
import callback.TextChangedCallbackListener
import com.google.android.material.button.MaterialButton
import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.BillFetchLoading
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillAdapter
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillFetchListener
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillHandler
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillViewModel
import app.common.constants.MiscSettings
import delegate.ViewBindingAdapters
import app.helper.DialerUtils
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import util.IncludedViews

/**
 * Slots 0 to 5 of the mapped array go to the superclass constructor; slots 6 to 11 are handled in
 * init.
 */
class TelephoneBillBindingImpl private constructor(view: View, bindings: Array<Any?>) : TelephoneBillBinding(
    null, view,
    bindings[1] as LinearLayout,
    bindings[4] as MaterialButton,
    bindings[3] as EditText,
    bindings[2] as TextView,
    bindings[0] as LinearLayout,
    bindings[5] as RecyclerView
), TextChangedCallbackListener, ClickCallbackListener {

    /**
     * Maps 12 slots using INCLUDES and VIEWS, so the included balance layout lands in slot 7 and
     * the four id-only views land in slots 8 to 11.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, INCLUDES, VIEWS))

    // bits 0x1..0x40: view model live data, 0x80: activity, 0x100: adapter, 0x200: view model, 0x400: initial binding
    var dirtyFlags: Long = -1

     /**
      * Binding of the included balance layout. This binding forwards pending checks, invalidation,
      * the lifecycle owner and execution to it.
      */
     val currentBalanceBinding: IconTextBinding

    /**
     * The text watcher carries source id 1 and the click delegate carries 2. Both callbacks ignore
     * the id, because each has only one source.
     */
    val textWatcher: OnTextChangedListener

    val payClickListener: ClickCallbackDelegate

    init {

        val checkBox = bindings[9] as AppCompatCheckBox
        val checkBoxRow = bindings[8] as LinearLayout
        val progressBar = bindings[11] as ProgressBar
        val noBillFound = bindings[10] as TextView
        container.setTag(null)
        button.setTag(null)
        editText.setTag(null)
        titleView.setTag(null)
        // Slot 6 can be null, so the included view is bound only when present.
        bindings[6]?.let {
            IncludedViews.bind(it as View)
        }
        // Per the INCLUDES table, slot 7 holds the included layout's binding rather than a plain
        // view.
        currentBalanceBinding = bindings[7] as IconTextBinding
        setContainedBinding(currentBalanceBinding)
        checkBoxRow.setTag(null)
        recyclerView.setTag(null)
        setRootTag(view)
        textWatcher = OnTextChangedListener(this, 1)
        payClickListener = ClickCallbackDelegate(this, 2)

        // Starts with only the first-pass bit 0x400 set.
        invalidateAll()
    }


    /**
     * Reports pending work if this binding has dirty bits or the contained balance binding reports
     * any.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (currentBalanceBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Overwrites the flags with 0x400 and invalidates the contained binding too. Every LiveData
     * mask includes 0x400, so the next pass re-reads all seven values.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L
        }
        currentBalanceBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Bit 0x100 matters only for the adapter assignment, through mask 0x500.
     */
    override fun setCallback(adapter: TelephoneBillAdapter?) {
        this.callback = adapter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * No mask in executeBindings tests bit 0x80; the presenter is read only when the button is
     * tapped.
     */
    override fun setPresenter(activity: TelephoneBillHandler?) {
        this.presenter = activity
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x200 lies in every 0x6xx mask, so a new view model re-registers all seven LiveData
     * slots and recomputes the balance text.
     */
    override fun setViewModel(viewModel: TelephoneBillViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Forwarding the owner lets the included binding's own LiveData observers follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        currentBalanceBinding.lifecycleOwner = lifecycleOwner

    }

    /**
     * Ids 36, 1 and 47 map to the presenter, the callback and the view model; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setPresenter(variable as TelephoneBillHandler?)
        } else if (1 == variableId) {
            setCallback(variable as TelephoneBillAdapter?)
        } else if (47 == variableId) {
            setViewModel(variable as TelephoneBillViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }


    /**
     * Each local field id equals the slot passed to updateLiveDataRegistration in executeBindings,
     * and each handler sets bit 1 shl id; for example slot 5 sets 0x20.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelHint(`object` as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeViewModelRequestType(`object` as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeViewModelTitle(`object` as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeViewModelErrorDrawable(`object` as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeViewModelSettingsTitle(`object` as LiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeViewModelShowNoBillFoundScreen(`object` as MutableLiveData<*>?, fieldId)
            }
            6 -> {
                return onChangeViewModelSearchBtnEnableState(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * All seven handlers follow one rule: only fieldId 0 marks the bit and returns true, and any
     * other fieldId leaves the flags unchanged.
     */
    private fun onChangeViewModelHint(ViewModelHint: LiveData<*>?,
                                      fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelRequestType(ViewModelRequestType: LiveData<*>?,
                                             fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelTitle(ViewModelTitle: LiveData<*>?,
                                       fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelErrorDrawable(ViewModelErrorDrawable: LiveData<*>?,
                                               fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSettingsTitle(ViewModelSettingsTitle: LiveData<*>?,
                                               fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelShowNoBillFoundScreen(ViewModelShowNoBillFoundScreen: MutableLiveData<*>?,
                                                       fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSearchBtnEnableState(ViewModelSearchBtnEnableState: LiveData<*>?,
                                                      fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }


    /**
     * The presenter is cast to TelephoneBillActivity, so any other TelephoneBillHandler throws
     * ClassCastException here. A null presenter makes the tap do nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {


        presenter?.let { handler ->
            val activity = handler as TelephoneBillActivity
            // Without a network, only an alert is shown and no request is sent.
            if (!DialerUtils.isNetworkAvailable(activity)) {
                activity.run {
                    val title = getString(StringRes.failed)
                    val content = getString(StringRes.no_internet_message)
                     alert(title, content, false)

                }
            } else {

                val model = activity.viewModel
                // The loading state is set before the request is issued. The listener receives the
                // model, so the fetch reports back through it.
                model.otpState.setValue(BillFetchLoading)
                val instance = BTCLTelephoneBillPayApi.getInstance()
                val listener = TelephoneBillFetchListener(model)
                // A null number is sent as an empty string. Only a check-box value of exactly true
                // counts as checked; null or false sends false.
                val number = model.telephoneNumber.value as String?
                instance.getPendingBills(listener, number ?: "", model.isChecked.value == true)
            }
        }

    }
    /**
     * Every change writes the full text to telephoneNumber and marks the input valid when it has
     * at least one character. A null CharSequence changes nothing. telephoneNumber is observed in
     * slot 2, so each write returns as bit 0x4 and a setText on the same field in the next pass.
     */
    override fun _internalCallbackOnTextChanged(sourceId:Int, s:CharSequence?,
                                                start:Int, before:Int, count:Int) {

        viewModel?.let {viewModel ->

            s?.toString()?.let {
                viewModel.telephoneNumber.setValue(it)
                viewModel.isSearchInputValid.setValue(it.length > 0)
            }

        }

    }

    /**
     * Locals keep their null or false defaults when their group is skipped, and each one is
     * applied only under the same mask that computed it.
     */
    override fun executeBindings() {
        var viewModelHint:String?=null
        var viewModelBalanceVisible:Boolean=false
        var javaLangStringB:String? = null
        var javaLangStringP:String? = null
        var viewModelDHField:Boolean=false
        var viewModelHHFalse=false
        var javaLangStringStyledBalance:String? = null
        var javaLangIntegerR:Int?=null
        var viewModelHH:Boolean=false
        var viewModelODrawable:Drawable? = null
        var dirtyFlags = 0L
        // dirtyFlags is read and cleared under the lock first, so updates arriving during the pass
        // set new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val adapter = callback
        val viewModel = viewModel
        val dirtyFlags_0x400 = dirtyFlags and 0x400L
        if (dirtyFlags_0x400 != 0L) {
            // showBalance is read only on the first pass.
            viewModelBalanceVisible = MiscSettings.showBalance
        }
        val dirtyFlags_0x500 = dirtyFlags and 0x500L

        val dirtyFlags_0x601 = dirtyFlags and 0x601L
        // Each 0x6xx mask is the slot's own bit plus the view-model bit 0x200 and the first-pass
        // bit 0x400. For example, a telephoneNumber update arrives as local field 2 and sets 0x4,
        // and 0x4 & 0x604 = 0x4 selects only that group.
        if (dirtyFlags_0x601 != 0L) {
            val viewModelQ = viewModel?.invoiceHint
            updateLiveDataRegistration(0, viewModelQ)
            viewModelHint = viewModelQ?.value as String?
        }

        val dirtyFlags_0x602 = dirtyFlags and 0x602L
        if (dirtyFlags_0x602 != 0L) {
            val viewModelR = viewModel?.inputType
            updateLiveDataRegistration(1, viewModelR)
            javaLangIntegerR = viewModelR?.value as Int?
        }

        val dirtyFlags_0x604 = dirtyFlags and 0x604L
        if (dirtyFlags_0x604 != 0L) {

                val viewModelB = viewModel?.telephoneNumber
                updateLiveDataRegistration(2, viewModelB)
                javaLangStringB = viewModelB?.value as String?

        }

        val dirtyFlags_0x608 = dirtyFlags and 0x608L
        if (dirtyFlags_0x608 != 0L) {
            val viewModelO = viewModel?.logoResource
            updateLiveDataRegistration(3, viewModelO)
             viewModelODrawable = viewModelO?.value as Drawable?
        }

        val dirtyFlags_0x610 = dirtyFlags and 0x610L
        if (dirtyFlags_0x610 != 0L) {
            val viewModelP = viewModel?.invoiceTitle
            updateLiveDataRegistration(4, viewModelP)
            javaLangStringP = viewModelP?.value as String?
        }

        val dirtyFlags_0x620 = dirtyFlags and 0x620L
        if (dirtyFlags_0x620 != 0L) {
            val viewModelH = viewModel?.isPaymentEnabled
            updateLiveDataRegistration(5, viewModelH)
            // safeUnbox maps a null payment flag to false, which shows the input container and
            // hides the list.
            viewModelHH = ViewDataBinding.safeUnbox(viewModelH?.value as Boolean?)
            viewModelHHFalse = !viewModelHH

        }
        val dirtyFlags_0x640 = dirtyFlags and 0x640L
        if (dirtyFlags_0x640 != 0L) {
            val viewModelD = viewModel?.isSearchInputValid
            updateLiveDataRegistration(6, viewModelD)
            viewModelDHField = ViewDataBinding.safeUnbox(viewModelD?.value as Boolean?)
        }

        // balanceAmount is a plain property, not LiveData. It is re-read only on the first pass or
        // after a view-model change, and it stays null when the view model is null.
        if ((dirtyFlags and 0x600L) != 0L && viewModel != null) {
                javaLangStringStyledBalance = viewModel.balanceAmount
        }


        if (dirtyFlags_0x620 != 0L) {
            // The container and the list are mutually exclusive: payment enabled shows the list
            // and hides the container.
            ViewBindingAdapters.setVisible(container,viewModelHHFalse)
            ViewBindingAdapters.setVisible(recyclerView,viewModelHH)
        }

        if (dirtyFlags_0x640 != 0L) {
            // The button is enabled only while the search input is valid, which the text watcher
            // sets when the text is non-empty.
            button.isEnabled = viewModelDHField
        }

        // The click delegate, the text watcher, balance visibility and the unselected state are
        // applied once, on the first pass.
        if (dirtyFlags_0x400 != 0L) {
            button.setOnClickListener(payClickListener)
            TextBindingAdapter.setTextWatcher(editText,textWatcher, null, null)
            currentBalanceBinding.setVisible(viewModelBalanceVisible)
            currentBalanceBinding.setSelected(false)
        }

        if (dirtyFlags_0x601 != 0L) {
                editText.hint = viewModelHint

        }

        if (dirtyFlags_0x602 != 0L) {

                // A null input type leaves the field's current input type unchanged.
                javaLangIntegerR?.let {
                    editText.inputType = it
                }

        }

        if (dirtyFlags_0x604 != 0L) {
            TextBindingAdapter.setText(editText,javaLangStringB)
        }

        if (dirtyFlags_0x610 != 0L) {
            TextBindingAdapter.setText(titleView,javaLangStringP)

        }

        if (dirtyFlags_0x608 != 0L) {

                currentBalanceBinding.setDrawable(viewModelODrawable)
        }

        // Runs on the first pass or after a view-model change; a null view model sends null text
        // to the balance row.
        if ((dirtyFlags and 0x600L) != 0L) {
            currentBalanceBinding.setText(javaLangStringStyledBalance)
        }

        // 0x500 = 0x400 | 0x100: first pass or setCallback.
        if (dirtyFlags_0x500 != 0L) {
            recyclerView.adapter = adapter
        }


        // The contained balance binding runs last, after its drawable, text and visibility were
        // set above.
        ViewDataBinding.executeBindingsOn(currentBalanceBinding)
    }

    companion object {


        /**
         * INCLUDES tells mapBindings that the layout at slot 0 holds one include, the balance
         * layout, in slot 7.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(12)
        @JvmField
        val VIEWS: SparseIntArray

        init {
            INCLUDES.setIncludes(0, arrayOf("current_balance_layout"), intArrayOf(7),
                intArrayOf(LayoutRes.current_balance_layout))
            // VIEWS assigns slots 8 to 11 to views that are found only by id, with no binding
            // expressions of their own.
            VIEWS = SparseIntArray()
            VIEWS.put(ViewIds.check_box_and_text, 8)
            VIEWS.put(ViewIds.checkBox, 9)
            VIEWS.put(ViewIds.tvTerms, 10)
            VIEWS.put(ViewIds.progress, 11)
        }
    }
}
