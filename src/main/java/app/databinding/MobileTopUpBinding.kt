/*
 * Binds the mobile top-up screen's views to a StatusViewModel and sends user actions on them to a
 * TopUpState presenter. The constructor fills fourteen binding slots from the inflated layout.
 * invalidateAll then schedules a first executeBindings pass, which attaches every listener and
 * pushes the current view model values into the views. After that, each observed LiveData change
 * sets one bit in dirtyFlags through onFieldChange, and the next pass updates only the views tied
 * to the set bits. Clicks, spinner selections and text edits return through numbered callbacks
 * that read the presenter when they fire, post values into its view model, show toasts or queue
 * tasks on Executor.
 */
package app.databinding

import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.databinding.ViewDataBinding
import app.binding.list.ListBindingAdapters
import app.binding.spinner.SpinnerBindingAdapters
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.callbacks.ClickCallback2
import app.callbacks.LongClickCallbackListener2
import app.callbacks.OnClickCallback
import app.callbacks.OnClickListener
import app.callbacks.OnItemSelected
import app.callbacks.OnTextChanged
import app.dispatch2.CallbackTask
import app.layout.LayoutBinder
import app.res.StringRes
import app.topup.StatusViewModel
import app.topup.TopUpRequestTask
import app.topup.TopUpState
import com.google.android.material.button.MaterialButton
import com.solnetro.base.data.api.topup.CountryListResponse
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.types.ContactType
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity
import com.elvalio.logger.Timber

/**
 * Acts as the listener target for its own views. Each listener field carries this binding and an
 * id, and that id selects a branch in the callback methods below.
 */
class MobileTopUpBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(
    null, root, 14
), OnClickCallback, ClickCallback2, LongClickCallbackListener2 {

    /**
     * mapBindings collects the layout's views into a 14-slot array, and the field initializers
     * below read that array by index (0 through 13).
     */
    constructor(root: View) : this(root, mapBindings(null, root, 14, null, null))

    /**
     * This is the view model that executeBindings reads. The click and selection callbacks use
     * handler.viewModel instead, and only the text watcher posts into this one.
     */
    @JvmField
    var viewModel: StatusViewModel? = null
    /**
     * Callbacks check this for null on every event. If no presenter is set, clicks and selections
     * do nothing.
     */
    @JvmField
    var handler: TopUpState? = null

    /**
     * Its visibility follows viewModel.refreshing (bit 2).
     */
    @JvmField
    val containerLayout: LinearLayout = bindings[10] as LinearLayout
    @JvmField
    val pickContactButton: MaterialButton = bindings[6] as MaterialButton
    @JvmField
    val useOwnNumberButton: MaterialButton = bindings[7] as MaterialButton
    /**
     * Its visibility follows viewModel.error (bit 12).
     */
    @JvmField
    val submitButton: MaterialButton = bindings[12] as MaterialButton
    /**
     * Its visibility follows viewModel.loading (bit 3).
     */
    @JvmField
    val nextButton: MaterialButton = bindings[11] as MaterialButton
    /**
     * Its visibility follows viewModel.success (bit 6).
     */
    @JvmField
    val serviceLayout: LinearLayout = bindings[2] as LinearLayout
    @JvmField
    val denominationSpinner: Spinner = bindings[9] as Spinner
    @JvmField
    val countrySpinner: Spinner = bindings[1] as Spinner
    @JvmField
    val operatorSpinner: Spinner = bindings[3] as Spinner
    @JvmField
    val serviceTypeSpinner: Spinner = bindings[4] as Spinner
    @JvmField
    val amountEdit: EditText = bindings[8] as EditText
    @JvmField
    val mobileNumberEdit: EditText = bindings[5] as EditText

    // Bits 0-13 track the observed LiveData fields, 0x4000 the handler,
    // 0x8000 the view model and 0x10000 a full rebind.
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Clears the tags of views that mapBindings has already placed in the array.
     */
    init {
        containerLayout.tag = null
        pickContactButton.tag = null
        useOwnNumberButton.tag = null
        submitButton.tag = null
        nextButton.tag = null
        serviceLayout.tag = null
        // Slot 13 can be null. It is handed to LayoutBinder only when present.
        val includedView = bindings[13]
        if (includedView != null) {
            LayoutBinder.bind(includedView as View)
        }
        (bindings[0] as LinearLayout).tag = null
        denominationSpinner.tag = null
        countrySpinner.tag = null
        operatorSpinner.tag = null
        serviceTypeSpinner.tag = null
        amountEdit.tag = null
        mobileNumberEdit.tag = null
        // Stores this binding on the root view so the view can later be traced back to this
        // binding.
        setRootTag(root)
    }

    /**
     * The ids used here are 1, 2, 3 and 7 for the spinners, 4 for the mobile-number watcher and 5,
     * 6, 8 and 9 for the buttons. The callback methods switch on these same ids.
     */
    @JvmField
    val operatorSelectListener = OnItemSelected(this, 2)
    @JvmField
    val useOwnNumberListener = OnClickListener(this, 6)
    @JvmField
    val serviceTypeListener = OnItemSelected(this, 3)
    @JvmField
    val denominationListener = OnItemSelected(this, 7)
    @JvmField
    val mobileTextWatcher = OnTextChanged(this, 4)
    @JvmField
    val nextListener = OnClickListener(this, 8)
    @JvmField
    val contactPickListener = OnClickListener(this, 5)
    @JvmField
    val countryListener = OnItemSelected(this, 1)
    @JvmField
    val submitListener = OnClickListener(this, 9)

    /**
     * This block sits after the listener fields so they are already assigned when a rebind reads
     * them. Kotlin runs initializers and init blocks in textual order.
     */
    init {
        invalidateAll()
    }

    /**
     * Handles the four button clicks by id (9 submit, 8 next, 6 own number, 5 contact picker). Any
     * other id is ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            9 -> {
                val handler = this.handler
                if (handler != null) {
                    val activity: MobileTopUpActivity = handler.activity
                    val viewModel = handler.viewModel
                    // The mobile number is compared untrimmed. The amount check below trims first.
                    if (viewModel.hint.getValue() == "") {
                        activity.toastLong(StringRes.please_entery_mobile_number)
                    } else {
                        // a missing amount is not treated as empty here
                        val amount = (viewModel.text.getValue() as String?)?.trim { it <= ' ' }
                        // For example, an amount of "  " trims to "" and shows the amount toast. A
                        // null amount skips this check and continues to the operator check.
                        if (amount == "") {
                            activity.toastLong(StringRes.please_enter_topup_amount)
                        } else if (activity.connector.operatorListResponse == null) {
                            activity.toastShort(StringRes.operator_not_loaded)
                        } else {
                            // The submit path queues TopUpRequestTask with 0. The next path below
                            // uses 1.
                            Executor.ex(TopUpRequestTask(activity, handler, 0))
                        }
                    }
                }
            }
            8 -> {
                val handler = this.handler
                if (handler != null) {
                    val activity: MobileTopUpActivity = handler.activity
                    val countryListResponse: CountryListResponse? = activity.connector.countryListResponse
                    // The country list must exist and be non-empty. Otherwise the user is asked to
                    // restart.
                    if (countryListResponse != null && countryListResponse.countryList.size != 0) {
                        val viewModel = handler.viewModel
                        // These values go out through postValue, so they reach observers
                        // asynchronously on the main thread. The visibility bindings then pick
                        // them up: nextButton follows loading, submitButton follows error,
                        // serviceLayout follows success, and countrySpinner's enabled state
                        // follows active.
                        viewModel.loading.postValue(false)
                        viewModel.error.postValue(true)
                        viewModel.success.postValue(true)
                        viewModel.active.postValue(false)
                        Executor.ex(TopUpRequestTask(activity, handler, 1))
                    } else {
                        activity.toastShort(StringRes.country_not_loaded_please_restart)
                    }
                }
            }
            6 -> {
                val handler = this.handler
                if (handler != null) {
                    // For example, a user name of "123" becomes "+123". Because hint is bit 13,
                    // the next pass writes this into mobileNumberEdit.
                    handler.viewModel.hint.postValue("+" + PreferenceDataManager.getUserName())
                }
            }
            // Opens the contact picker, passing a callback object built with the handler and
            // activity.
            5 -> {
                val handler = this.handler
                if (handler != null) {
                    val activity: MobileTopUpActivity = handler.activity
                    ContactPickerActivity.startPicker(activity, ContactType.ALL, null, 1, false, true, androidx.camera.core.SharedCallback(16, handler, activity))
                }
            }
        }
    }

    /**
     * Every keystroke posts the whole field text into hint. This is the value that the submit
     * check reads, through the presenter's view model. The sourceId is not checked.
     */
    override fun _internalCallbackOnTextChanged(sourceId: Int, callbackArg_0: CharSequence, callbackArg_1: Int, callbackArg_2: Int, callbackArg_3: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.hint.postValue(callbackArg_0.toString())
        }
    }

    /**
     * Handles spinner selections by id (7 denomination, 3 service type, 2 operator, 1 country).
     * Any other id is ignored.
     */
    override fun onItemSelected(sourceId: Int, callbackArg_0: AdapterView<*>, callbackArg_1: Int) {
        when (sourceId) {
            7 -> {
                val handler = this.handler
                if (handler != null) {
                    // The chosen denomination's text becomes viewModel.text, which binds to
                    // amountEdit (bit 9) and is the amount the submit check reads.
                    handler.viewModel.text.postValue(callbackArg_0.getItemAtPosition(callbackArg_1).toString())
                }
            }
            3 -> {
                val handler = this.handler
                if (handler != null) {
                    // Only the position is stored. The service type name is not read here.
                    handler.viewModel.position = callbackArg_1
                    Timber.Forest.debug("onServiceTypeItemSelect selectedServiceTypePosition " + callbackArg_1)
                }
            }
            2 -> {
                val handler = this.handler
                if (handler != null) {
                    val viewModel = handler.viewModel
                    val operatorName = callbackArg_0.getItemAtPosition(callbackArg_1).toString()

                    // The selected operator name is kept as the query for the CallbackTask queued
                    // below.
                    viewModel.query = operatorName
                    Timber.Forest.debug(operatorName)

                    val activity: MobileTopUpActivity = handler.activity
                    // index of the selected operator, or the list size if it is not found
                    var index = 0
                    // This is a linear search by exact name. For example, with operators [A, B,
                    // C], choosing "B" stops at index 1.
                    for (nameID in activity.connector.operatorListResponse.operatorList) {
                        if ((nameID.name) == (operatorName)) {
                            break
                        }
                        index++
                    }
                    // topupTypeList is indexed in parallel with operatorList, so index 1 gives
                    // operator B's service types.
                    val lists = activity.connector.operatorListResponse.topupTypeList.get(index)
                    val serviceTypes: ArrayList<String> = ArrayList()
                    for (nameID in lists) {
                        serviceTypes.add(nameID.name)
                    }

                    Timber.Forest.debug("serviceTypes: " + serviceTypes)
                    // Posting to message (bit 0) refills serviceTypeSpinner's entries on the next
                    // pass.
                    viewModel.message.postValue(serviceTypes)

                    val query = viewModel.query
                    Timber.Forest.debug(query)
                    // The CallbackTask is queued with id 4, the presenter and the stored operator
                    // query.
                    Executor.ex(CallbackTask(4, handler, query))
                }
            }
            1 -> {
                val handler = this.handler
                if (handler != null) {
                    val viewModel = handler.viewModel
                    // Only the position is stored. The country name is read for the log line
                    // alone.
                    viewModel.selectedIndex = callbackArg_1
                    val country = callbackArg_0.getItemAtPosition(callbackArg_1).toString()
                    Timber.Forest.debug("selectedCountry " + country + " selectedCountryPosition " + viewModel.selectedIndex)
                }
            }
        }
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, so a change that arrives
     * during this pass sets bits for the next pass instead of being lost.
     */
    public override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        // All locals start as null or false. If a bit is not set, its value is not read, and the
        // matching view update below is skipped by the same mask.
        val viewModel = this.viewModel
        var messageList: ArrayList<*>? = null
        var mobileVisible = false
        var refreshing = false
        var loading = false
        var active = false
        var selectionList: ArrayList<*>? = null
        var success = false
        var amountVisible = false
        var dataList: ArrayList<*>? = null
        var amountText: String? = null
        var denominationVisible = false
        var denominationList: ArrayList<*>? = null
        var error = false
        var mobileNumber: String? = null

        // 0x1bfff covers bits 0 to 13, 0x8000 and 0x10000, but not the handler bit 0x4000. A
        // handler change alone therefore reads no LiveData.
        if ((dirtyFlags and 0x1bfffL) != 0L) {
            // Each mask is one field bit plus 0x8000 and 0x10000. For example, 0x18001 means
            // message changed, the view model was replaced, or a full rebind is pending. In any of
            // these cases the observer is re-registered on the current LiveData, and a null view
            // model clears it.
            if ((dirtyFlags and 0x18001L) != 0L) {
                val message = viewModel?.message
                updateLiveDataRegistration(0, message)
                messageList = message?.getValue() as ArrayList<*>?
            }
            if ((dirtyFlags and 0x18002L) != 0L) {
                val mobileVisibleData = viewModel?.mobileVisible
                updateLiveDataRegistration(1, mobileVisibleData)
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the view.
                mobileVisible = safeUnbox(mobileVisibleData?.value as Boolean?)
            }
            if ((dirtyFlags and 0x18004L) != 0L) {
                val refreshingData = viewModel?.refreshing
                updateLiveDataRegistration(2, refreshingData)
                refreshing = safeUnbox(refreshingData?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x18008L) != 0L) {
                val loadingData = viewModel?.loading
                updateLiveDataRegistration(3, loadingData)
                loading = safeUnbox(loadingData?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x18010L) != 0L) {
                val activeData = viewModel?.active
                updateLiveDataRegistration(4, activeData)
                active = safeUnbox(activeData?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x18020L) != 0L) {
                val selection = viewModel?.selection
                updateLiveDataRegistration(5, selection)
                selectionList = selection?.getValue() as ArrayList<*>?
            }
            if ((dirtyFlags and 0x18040L) != 0L) {
                val successData = viewModel?.success
                updateLiveDataRegistration(6, successData)
                success = safeUnbox(successData?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x18080L) != 0L) {
                val amountVisibleData = viewModel?.amountVisible
                updateLiveDataRegistration(7, amountVisibleData)
                amountVisible = safeUnbox(amountVisibleData?.value as Boolean?)
            }
            if ((dirtyFlags and 0x18100L) != 0L) {
                val data = viewModel?.data
                updateLiveDataRegistration(8, data)
                dataList = data?.getValue() as ArrayList<*>?
            }
            if ((dirtyFlags and 0x18200L) != 0L) {
                val text = viewModel?.text
                updateLiveDataRegistration(9, text)
                amountText = text?.getValue() as String?
            }
            if ((dirtyFlags and 0x18400L) != 0L) {
                val denominationVisibleData = viewModel?.denominationVisible
                updateLiveDataRegistration(10, denominationVisibleData)
                denominationVisible = safeUnbox(denominationVisibleData?.value as Boolean?)
            }
            if ((dirtyFlags and 0x18800L) != 0L) {
                val denominations = viewModel?.denominations
                updateLiveDataRegistration(11, denominations)
                denominationList = denominations?.value as ArrayList<*>?
            }
            if ((dirtyFlags and 0x19000L) != 0L) {
                val errorData = viewModel?.error
                updateLiveDataRegistration(12, errorData)
                error = safeUnbox(errorData?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x1a000L) != 0L) {
                val hint = viewModel?.hint
                updateLiveDataRegistration(13, hint)
                mobileNumber = hint?.getValue() as String?
            }
        }

        if ((dirtyFlags and 0x18004L) != 0L) {
            ViewBindingAdapters.setVisible(this.containerLayout, refreshing)
        }
        // Listeners are attached only on a full rebind from invalidateAll. Replacing the view
        // model or the presenter does not reattach them.
        if ((dirtyFlags and 0x10000L) != 0L) {
            this.pickContactButton.setOnClickListener(contactPickListener)
            this.useOwnNumberButton.setOnClickListener(useOwnNumberListener)
            this.submitButton.setOnClickListener(submitListener)
            this.nextButton.setOnClickListener(nextListener)
            SpinnerBindingAdapters.setOnItemSelectedListener(this.denominationSpinner, denominationListener)
            SpinnerBindingAdapters.setOnItemSelectedListener(this.countrySpinner, countryListener)
            SpinnerBindingAdapters.setOnItemSelectedListener(this.operatorSpinner, operatorSelectListener)
            SpinnerBindingAdapters.setOnItemSelectedListener(this.serviceTypeSpinner, serviceTypeListener)
            TextBindingAdapter.setTextWatcher(this.mobileNumberEdit, mobileTextWatcher, null, null)
        }
        if ((dirtyFlags and 0x19000L) != 0L) {
            ViewBindingAdapters.setVisible(this.submitButton, error)
        }
        if ((dirtyFlags and 0x18008L) != 0L) {
            ViewBindingAdapters.setVisible(this.nextButton, loading)
        }
        if ((dirtyFlags and 0x18040L) != 0L) {
            ViewBindingAdapters.setVisible(this.serviceLayout, success)
        }
        // The entries and visibility of each spinner use separate bits, so either one can change
        // without redoing the other.
        if ((dirtyFlags and 0x18800L) != 0L) {
            ListBindingAdapters.setEntries(this.denominationSpinner, denominationList)
        }
        if ((dirtyFlags and 0x18400L) != 0L) {
            ViewBindingAdapters.setVisible(this.denominationSpinner, denominationVisible)
        }
        if ((dirtyFlags and 0x18010L) != 0L) {
            // This is the only binding that sets enabled rather than visibility. It follows
            // viewModel.active (bit 4).
            this.countrySpinner.isEnabled = active
        }
        if ((dirtyFlags and 0x18020L) != 0L) {
            ListBindingAdapters.setEntries(this.countrySpinner, selectionList)
        }
        if ((dirtyFlags and 0x18100L) != 0L) {
            ListBindingAdapters.setEntries(this.operatorSpinner, dataList)
        }
        if ((dirtyFlags and 0x18001L) != 0L) {
            ListBindingAdapters.setEntries(this.serviceTypeSpinner, messageList)
        }
        if ((dirtyFlags and 0x18080L) != 0L) {
            ViewBindingAdapters.setVisible(this.amountEdit, amountVisible)
        }
        // amountEdit text follows viewModel.text, which the denomination selection posts into.
        if ((dirtyFlags and 0x18200L) != 0L) {
            TextBindingAdapter.setText(this.amountEdit, amountText)
        }
        if ((dirtyFlags and 0x18002L) != 0L) {
            ViewBindingAdapters.setVisible(this.mobileNumberEdit, mobileVisible)
        }
        // mobileNumberEdit text follows hint. Both the text watcher and the own-number button
        // write hint.
        if ((dirtyFlags and 0x1a000L) != 0L) {
            TextBindingAdapter.setText(this.mobileNumberEdit, mobileNumber)
        }
    }

    /**
     * Returns true while any bit is set, including the full-rebind bit left by invalidateAll.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // This overwrites rather than ORs the flags. 0x10000 is part of every mask in
            // executeBindings, so the next pass still reads and applies everything.
            dirtyFlags = 65536L
        }
        requestRebind()
    }

    /**
     * @param presenter: Presenter used for binding
     */
    fun setPresenter(presenter: TopUpState?) {
        // No binding expression uses the presenter, so the rebind requested here updates no views.
        // Callbacks read handler when they fire, so the new presenter takes effect on the next
        // event.
        handler = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4000L
        }
        // The id matches the one setVariable routes to setPresenter.
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Local field ids 0 to 13 match the updateLiveDataRegistration slots in executeBindings. Each
     * id maps to bit 1 shl id; for example, id 9 (text) maps to 0x200. Returning true lets the
     * base class schedule a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x1L)
            }
            1 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x2L)
            }
            2 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x4L)
            }
            3 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x8L)
            }
            4 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x10L)
            }
            5 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x20L)
            }
            6 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x40L)
            }
            7 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x80L)
            }
            8 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x100L)
            }
            9 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x200L)
            }
            10 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x400L)
            }
            11 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x800L)
            }
            12 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x1000L)
            }
            13 -> {
                observable as androidx.lifecycle.MutableLiveData<*>?
                markDirty(fieldId, 0x2000L)
            }
            else -> false
        }
    }

    /**
     * Only a change reported with fieldId 0 sets the bit. Any other fieldId leaves the flags
     * unchanged and returns false.
     */
    private fun markDirty(fieldId: Int, flag: Long): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or flag
            }
            return true
        }
        return false
    }

    /**
     * @param viewModel: Variable for the viewModel
     */
    fun setViewModel(viewModel: StatusViewModel?) {
        // Setting 0x8000 makes the next pass re-register and re-read all fourteen LiveData fields,
        // because every field mask includes that bit.
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8000L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * Id 36 goes to setPresenter and id 47 goes to setViewModel. Any other id returns false. A
     * value of the wrong type throws ClassCastException from the cast.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (36 == variableId) {
            setPresenter(variable as TopUpState?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(variable as StatusViewModel?)
        }
        return true
    }
}
