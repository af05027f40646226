/*
 * Binds a dialpad layout to three variables (a view model exposing LiveData, a number watcher that
 * holds the fragment, and a contacts adapter) and routes the screen's clicks, long clicks and text
 * edits back into dialing logic. Setters and LiveData change notices OR bits into mDirtyFlags
 * under a lock and request a rebind. executeBindings then takes those flags, resets them to zero
 * and updates only the views whose mask bits are set. Listeners are built once in init with
 * numeric source ids, and the dispatch methods switch on those ids. They read mPadDialpad at event
 * time, so every handler does nothing while it is null. The two included child bindings are
 * invalidated, given the lifecycle owner and executed together with this one.
 */
package app.databinding

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBinding.IncludedLayouts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import app.binding.ViewBindingAdapters
import app.binding.ViewBindingListener
import app.binding.text.TextBindingAdapter
import app.callback.ClickCallbackDelegate
import app.callback.ClickCallbackImpl
import app.callback.LongClickCallback
import app.callback.LongClickCallbackListener
import app.callback.OnClickListener2
import app.callback.OnTextChangedListener
import app.dialer.tasks.SwitchTaskRunnable
import app.helper.DialerUtils
import app.res.LayoutRes
import app.res.StringRes
import app.res.ViewIds
import app.common.constants.DialerSettings

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.config.ViewConfig
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.common.CommonData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.NativeContactUtil
import com.elvalio.itelmobiledialer.customview.NumberView
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadContactsAdapter
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadLookupTask
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadNumberWatcher
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadPopupClickListener
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel
import com.elvalio.itelmobiledialer.dialer.dialpad.LastDialerNumberTask
import com.elvalio.itelmobiledialer.types.DialerType
import com.elvalio.itelmobiledialer.types.GuiType
import com.elvalio.itelmobiledialer.util.CallLauncher
import com.elvalio.logger.Timber

/**
 * The superclass receives views picked from the mapped array by slot. Slots follow the layout
 * order plus the sIncludes and sViewsWithIds tables, so a mismatched index fails with a
 * ClassCastException during construction.
 */
class DialpadFragmentBinding private constructor(view: View, os: Array<Any?>) :
    DialpadBinding(null, view, os[6] as TextView, os[1] as ConstraintLayout,
        os[27] as EmptyStateBinding, os[3] as ImageView, os[5] as ImageView, os[12] as ImageView,
        os[11] as ImageView, os[13] as ImageView, os[4] as NumberView, os[26] as StatusItemBinding,
        os[2] as RecyclerView, os[29] as TableLayout), OnClickListener2, LongClickCallback,
    OnTextChangedListener {

    /**
     * Maps the inflated view tree into a 30-slot array once; both the superclass call and init
     * read that same array.
     */
    constructor(view: View) : this(view, mapBindings(view))

    /**
     * Handed to setTextWatcher in executeBindings together with mCallback11.
     */
    val rebindListener: ViewBindingListener = ViewBindingListener(this)

    // Pending binding bits; -1 until the first invalidateAll()
    var mDirtyFlags: Long = -1L

    /**
     * Each listener field holds this binding and a source id, and the id decides which dispatch
     * branch runs. For example, mCallback8 carries id 1 and is set on ivCallButton, so a tap there
     * takes the save-contact branch of _internalCallbackOnClick.
     */
    val mCallback13: ClickCallbackDelegate
    val mCallback10: LongClickCallbackListener
    val mCallback14: ClickCallbackDelegate
    val mCallback11: ClickCallbackImpl
    val mCallback15: ClickCallbackDelegate
    val mCallback12: ClickCallbackDelegate
    val mCallback9: LongClickCallbackListener
    val mCallback8: ClickCallbackDelegate

    init {
        this.dialpadTitle.setTag(null)
        this.dialpadLayout.setTag(null)
        setContainedBinding(this.dialpadHeader)
        this.ivCallButton.setTag(null)
        this.ivDeleteButton.setTag(null)
        this.ivBackButton.setTag(null)
        this.ivSpeakerButton.setTag(null)
        this.ivContactButton.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        (os[10] as TableRow).setTag(null)
        // Slots 14 through 25 hold the twelve dial key includes; each one is bound only when its
        // slot is non-null.
        os[23]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[24]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[25]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        (os[7] as TableRow).setTag(null)
        os[14]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[15]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[16]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        (os[8] as TableRow).setTag(null)
        os[17]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[18]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[19]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        (os[9] as TableRow).setTag(null)
        os[20]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[21]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }
        os[22]?.let {
            org.bouncycastle.i18n.DialpadKeyBinding.bind(it as View)
        }

        this.numberView.setTag(null)
        setContainedBinding(this.dialpadSearch)
        this.recyclerSuggestions.setTag(null)
        setRootTag(view)
        // listeners
        mCallback13 = ClickCallbackDelegate(this, 6)
        mCallback10 = LongClickCallbackListener(this, 2)
        mCallback14 = ClickCallbackDelegate(this, 7)
        mCallback11 = ClickCallbackImpl(this, 3)
        mCallback15 = ClickCallbackDelegate(this, 8)
        mCallback12 = ClickCallbackDelegate(this, 4)
        mCallback9 = LongClickCallbackListener(this, 5)
        mCallback8 = ClickCallbackDelegate(this, 1)
        // Must run after the callbacks are assigned, because the rebind it requests attaches them
        // in the 0x1000-only block of executeBindings.
        invalidateAll()
    }

    /**
     * Click dispatch by source id: 8 is ivContactButton, 4 is ivDeleteButton, 1 is ivCallButton, 7
     * is ivBackButton and 6 is ivSpeakerButton, as wired in executeBindings. Unknown ids fall
     * through with no effect.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View?) {
        when (sourceId) {
            8 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                if (dialpadNumberWatcher != null) {
                    val dialpadViewModel = dialpadNumberWatcher.viewModel
                    // Reads the view model's searchQuery, not the NumberView text; a null value is
                    // treated as an empty string just below.
                    val phoneNumberWithCountryCode: String? = dialpadViewModel.searchQuery.getValue() as String?
                    val string: String = phoneNumberWithCountryCode ?: ""
                    val isEmpty: Boolean = TextUtils.isEmpty(string)
                    val fragment: DialpadFragment = dialpadNumberWatcher.fragment
                    if (!isEmpty) {
                        // *22*<number>*1# is a call forwarding request
                        if (string.startsWith("*22*") && string.endsWith("*1#")) {
                            // With "*22*5551*1#" the remainder is "5551*1#", which has 7
                            // characters, so the handler returns without a toast or a task.
                            val number1 = string.substring("*22*".length)
                            if (number1.length > 3)
                                return
                        }
                        if (!dialpadViewModel.isValidDialNumber(string)) {
                            fragment.toastShort(fragment.getString(StringRes.sorryInvalidNumber))
                        } else {
                            // Valid numbers are translated with the user's stored country code,
                            // then SwitchTaskRunnable is queued on Executor with the raw string
                            // and the value 12.
                            val translatedNumber = PhoneNumberUtil.translateNumber(
                                string,
                                PreferenceDataManager.getUserCountryCode()
                            )
                            Executor.ex(SwitchTaskRunnable(translatedNumber, fragment, string, 12))
                        }
                    } else {
                        fragment.toastShort(StringRes.enter_number)
                    }
                }
            }
            4 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                // Deletes the character just before the cursor in the fragment's NumberView, which
                // is a different view reference from this binding's numberView.
                if (dialpadNumberWatcher != null) {
                    val nvNumber: NumberView = dialpadNumberWatcher.fragment.numberView!!
                    val startDigits: String = if (nvNumber.text != null) nvNumber.text.toString() else ""
                    val length: Int = startDigits.length
                    val startSelection: Int = nvNumber.selectionStart
                    // A selection of 0 (cursor at the start) or -1 (no selection) deletes nothing.
                    if (startSelection > 0) {
                        if (startSelection < length) {
                            // For "12345" with the cursor at 3, this gives "12" + "45" = "1245"
                            // and moves the cursor to 2.
                            val finalDigits: String = startDigits.substring(0, startSelection - 1) +
                                    startDigits.substring(startSelection, length)
                            nvNumber.setText(finalDigits)
                            nvNumber.setSelection(startSelection - 1)
                        } else {
                            // With the cursor at the end of "12345", the last digit is dropped to
                            // give "1234", and the cursor goes to the new end at 4.
                            val finalDigits: String = startDigits.substring(0, length - 1)
                            nvNumber.setText(finalDigits)
                            nvNumber.setSelection(nvNumber.length())
                        }
                    }
                }
            }
            1 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                if (dialpadNumberWatcher != null) {
                    val activity: FragmentActivity =
                        dialpadNumberWatcher.fragment.requireActivity()
                    // Passes the current search query, which may be null, to
                    // NativeContactUtil.saveContact.
                    NativeContactUtil.saveContact(
                        activity,
                        dialpadNumberWatcher.viewModel.searchQuery.getValue() as String?
                    )
                }
            }
            7 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                // Main dial action. Unlike id 8, it reads the NumberView text rather than the view
                // model's searchQuery.
                if (dialpadNumberWatcher != null) {
                    val fragment: DialpadFragment = dialpadNumberWatcher.fragment
                    val editable = fragment.numberView!!.text
                    // A fixed key sequence only shows a toast and stops here, so the matching
                    // checks in both branches below are never reached with that input.
                    if (editable != null && editable.toString() == "***#**##*###") {
                        fragment.toastShort("Hi from the DEVS")
                        return
                    }
                    var dialNumber: String = editable?.toString() ?: ""
                    // Set only when the input has both the "*22*" prefix and the "*1#" suffix and
                    // more than three characters follow the prefix.
                    var isCallForward = false
                    try {
                        if (dialNumber.startsWith("*22*") && dialNumber.endsWith("*1#")) {
                            val number1 = dialNumber.substring("*22*".length)
                            if (number1.length > 3)
                                isCallForward = true
                        }
                    } catch (ignored: Exception) {
                    }
                    // Number between the "*22*" prefix and the "*1#" suffix
                    val forwardNumber: String = try {
                        // "*22*5551*1#" gives "5551*1#" and then drops its last three characters
                        // to yield "5551". Input shorter than the prefix throws in substring and
                        // falls back to the whole dialNumber, but forwardNumber is used only when
                        // isCallForward is true.
                        dialNumber.substring("*22*".length)
                            .substring(0, dialNumber.substring("*22*".length).length - 3)
                    } catch (e: Exception) {
                        dialNumber
                    }
                    val dialpadViewModel: DialpadViewModel = dialpadNumberWatcher.viewModel
                    // For this one GUI type, valid numbers are translated and looked up through
                    // DialpadLookupTask instead of being called directly.
                    if (ViewConfig.getDialPad() == GuiType.Ajura) {
                        if (!TextUtils.isEmpty(dialNumber)) {
                            if (dialNumber == "***#**##*###") {
                                fragment.toastShort("Hi from the DEVS")
                            } else if (isCallForward) {
                                fragment.sendCallForwardingRequest(forwardNumber)
                            } else if (!dialpadViewModel.isValidDialNumber(dialNumber)) {
                                fragment.toastShort(fragment.getString(StringRes.sorryInvalidNumber))
                            } else {
                                val translatedNumber = PhoneNumberUtil.translateNumber(
                                    dialNumber,
                                    PreferenceDataManager.getUserCountryCode()
                                )
                                Executor.ex(DialpadLookupTask(fragment, translatedNumber))
                            }
                        } else {
                            // An empty input runs LastDialerNumberTask with mode 0; the other GUI
                            // branch passes 1.
                            Executor.ex(
                                LastDialerNumberTask(
                                    dialpadNumberWatcher,
                                    fragment,
                                    0
                                )
                            )
                        }
                    } else {
                        // The first match wins, in this order: the fixed sequence, call
                        // forwarding, an invalid number toast, a paid call for one dialer type,
                        // support numbers, and then the GUI-specific call paths.
                        if (!TextUtils.isEmpty(dialNumber)) {
                            if (dialNumber == "***#**##*###") {
                                fragment.toastShort("Hi from the DEVS")
                            } else if (isCallForward) {
                                fragment.sendCallForwardingRequest(forwardNumber)
                            } else if (!dialpadViewModel.isValidDialNumber(dialNumber)) {
                                fragment.toastShort(fragment.getString(StringRes.sorryInvalidNumber))
                            } else if (DialerSettings.dialerType == DialerType.Express) {
                                CallLauncher.makePaidCall(fragment.activity, dialNumber)
                            } else if (DialerUtils.isSupportNumber(dialNumber)) {
                                // Support numbers lose a leading "+", so "+123" becomes "123"
                                // before runCallTask is called with false.
                                if (dialNumber.startsWith("+")) {
                                    dialNumber = dialNumber.substring(1)
                                }
                                CallLauncher.runCallTask(
                                    fragment.activity,
                                    dialNumber,
                                    false
                                )
                            } else {
                                // Three GUI types show the call options dialog. Its subscriber
                                // flag is computed from the country-code-translated number, while
                                // the dialog itself gets the raw dialNumber.
                                if (ViewConfig.getDialPad() == GuiType.Vertex || ViewConfig.getDialPad() == GuiType.CallMama
                                    || ViewConfig.getDialPad() == GuiType.Agni
                                ) {
                                    CallLauncher.showAllCallOptionsAlertDialog(
                                        fragment.activity,
                                        dialNumber,
                                        CommonData.isSubscriber(
                                            PhoneNumberUtil.translateNumber(
                                                dialNumber,
                                                PreferenceDataManager.getUserCountryCode()
                                            )
                                        )
                                    )
                                } else if (ViewConfig.getDialPad() == GuiType.Alaap) {
                                    Timber.Forest.debug(
                                        "dialNumber: " + dialNumber + ", " +
                                                Util.isSpecialPrefixNumber(dialNumber) + ", " +
                                                Util.getTranslatedAlaapNumber(dialNumber)
                                    )
                                    // Numbers with a special prefix skip the options dialog and
                                    // start a free audio call at once.
                                    if (Util.isSpecialPrefixNumber(dialNumber)) {
                                        CallLauncher.makeFreeAudioCall(
                                            fragment.activity,
                                            dialNumber
                                        )
                                    } else {
                                        CallLauncher.showAllCallOptionsAlertDialog(
                                            fragment.activity,
                                            dialNumber,
                                            CommonData.isSubscriber(
                                                PhoneNumberUtil.translateNumber(
                                                    dialNumber,
                                                    PreferenceDataManager.getUserCountryCode()
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    // Any GUI type not matched above starts the call directly.
                                    CallLauncher.startCall(
                                        fragment.activity,
                                        dialNumber
                                    )
                                }
                            }
                        } else {
                            // An empty input here runs LastDialerNumberTask with mode 1.
                            Executor.ex(
                                LastDialerNumberTask(
                                    dialpadNumberWatcher,
                                    fragment,
                                    1
                                )
                            )
                        }

                    }
                }
            }
            6 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                if (dialpadNumberWatcher != null) {
                    Timber.Forest.debug("Dialpad Hide")
                    // This button sends a back press through the activity's dispatcher rather than
                    // acting on the dialpad itself.
                    dialpadNumberWatcher.fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * Bound through mCallback11 as the NumberView text watcher. Every edit forwards the new text
     * to filterInput, with null passed as an empty string; the other arguments are ignored.
     */
    override fun _internalCallbackOnTextChanged(
        sourceId: Int, callbackArg0: CharSequence?, callbackArg1: Int,
        callbackArg2: Int, callbackArg3: Int
    ) {
        // localize variables for thread safety
        val dialpadNumberWatcher: DialpadNumberWatcher? = mPadDialpad
        if (dialpadNumberWatcher != null) {
            dialpadNumberWatcher.filterInput(callbackArg0 ?: "")
        }
    }

    /**
     * Flag bits: 0x2 and 0x8 through 0x100 are the view model's LiveData fields, 0x400 is the
     * adapter, 0x800 is the view model itself and 0x1000 is a full invalidation. Each view block
     * runs when any bit of its mask is set.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Takes and clears the flags in one locked step. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val inputDialpad: DialpadContactsAdapter? = mInputDialpad
        val baseDialpad: DialpadViewModel? = mBaseDialpad
        // 0x1400 matches a new adapter or a full invalidation.
        val inputDialpadFlags: Long = dirtyFlags and 0x1400L
        var showHints = false
        var dialedNumber: String? = null
        var searchQuery: String? = null
        var isEnabled = false
        var cursorPosition = 0
        var emptyMessage: String? = null
        var isBusy = false
        var errorMessage = 0
        var hasNumber = false
        var canCall = false
        // 0x19fa is the union of the view-model bits, so the view model is read only if something
        // it feeds has changed. A searchQuery notice sets just 0x8, which passes this check and
        // the 0x1808 test but no other inner block.
        if ((dirtyFlags and 0x19faL) != 0L) {
            // showHints is a plain property, not LiveData, so it refreshes only when the view
            // model is replaced (0x800) or everything is invalidated.
            showHints = if ((dirtyFlags and 0x1800L) != 0L && baseDialpad != null) baseDialpad.showHints else false
            if ((dirtyFlags and 0x1802L) != 0L) {
                val dialedNumber1: androidx.lifecycle.LiveData<*>? = baseDialpad?.dialedNumber
                // The registration id matches the localFieldId in onFieldChange and selects a bit,
                // here 1 → 0x2. Re-registering on each pass moves the observer onto the current
                // view model's LiveData.
                updateLiveDataRegistration(1, dialedNumber1)
                dialedNumber = dialedNumber1?.getValue() as String?
            }
            if ((dirtyFlags and 0x1808L) != 0L) {
                val searchQuery1: androidx.lifecycle.LiveData<*>? = baseDialpad?.searchQuery
                updateLiveDataRegistration(3, searchQuery1)
                searchQuery = searchQuery1?.getValue() as String?
                val length: Int = searchQuery?.length ?: 0
                // hasNumber is false for a null or "" query and true for "5"; it drives the call
                // and delete buttons below.
                hasNumber = length > 0
                canCall = length >= 0
            }
            if ((dirtyFlags and 0x1810L) != 0L) {
                val isEnabled1: androidx.lifecycle.LiveData<*>? = baseDialpad?.isEnabled
                updateLiveDataRegistration(4, isEnabled1)
                // safeUnbox turns a null Boolean into false, and below a null Int into 0.
                isEnabled = ViewDataBinding.safeUnbox(isEnabled1?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x1820L) != 0L) {
                val cursorPosition1: androidx.lifecycle.LiveData<*>? = baseDialpad?.cursorPosition
                updateLiveDataRegistration(5, cursorPosition1)
                cursorPosition = ViewDataBinding.safeUnbox(cursorPosition1?.getValue() as Int?)
            }
            if ((dirtyFlags and 0x1840L) != 0L) {
                val emptyMessage1: androidx.lifecycle.LiveData<*>? = baseDialpad?.emptyMessage
                updateLiveDataRegistration(6, emptyMessage1)
                emptyMessage = emptyMessage1?.getValue() as String?
            }
            if ((dirtyFlags and 0x1880L) != 0L) {
                val isBusy1: androidx.lifecycle.LiveData<*>? = baseDialpad?.isBusy
                updateLiveDataRegistration(7, isBusy1)
                isBusy = ViewDataBinding.safeUnbox(isBusy1?.getValue() as Boolean?)
            }
            if ((dirtyFlags and 0x1900L) != 0L) {
                val errorMessage1: androidx.lifecycle.LiveData<*>? = baseDialpad?.errorMessage
                updateLiveDataRegistration(8, errorMessage1)
                errorMessage = ViewDataBinding.safeUnbox(errorMessage1?.getValue() as Int?)
            }
        }
        if ((dirtyFlags and 0x1800L) != 0L) {
            // Runs on a view model swap or full invalidation. The title always gets
            // setSelected(false), and showHints sets the speaker button's visibility.
            ViewBindingAdapters.setSelected(this.dialpadTitle, false)
            ViewBindingAdapters.setVisibility(this.ivSpeakerButton, showHints)
        }
        if ((dirtyFlags and 0x1802L) != 0L) {
            TextBindingAdapter.setText(this.dialpadTitle, dialedNumber)
        }
        if ((dirtyFlags and 0x1840L) != 0L) {
            // emptyMessage, errorMessage and isEnabled feed the dialpadHeader child binding's
            // title, count and loading state.
            dialpadHeader.setTitle(emptyMessage)
        }
        if ((dirtyFlags and 0x1900L) != 0L) {
            dialpadHeader.setCount(errorMessage)
        }
        if ((dirtyFlags and 0x1810L) != 0L) {
            dialpadHeader.setLoading(isEnabled)
        }
        if ((dirtyFlags and 0x1808L) != 0L) {
            // A non-empty query shows the call and delete buttons and makes them clickable; the
            // NumberView text is also set from the same query.
            ViewBindingAdapters.setVisibility(this.ivCallButton, hasNumber)
            this.ivCallButton.setOnClickListener(mCallback8)
            this.ivCallButton.setClickable(hasNumber)
            this.ivDeleteButton.setFocusable(hasNumber)
            ViewBindingAdapters.setVisibility(this.ivDeleteButton, hasNumber)
            this.ivDeleteButton.setOnClickListener(mCallback12)
            this.ivDeleteButton.setClickable(hasNumber)
            this.ivContactButton.setOnClickListener(mCallback15)
            this.ivContactButton.setClickable(canCall)
            TextBindingAdapter.setText(this.numberView, searchQuery)
        }
        // Only 0x1000 reaches this block, and only invalidateAll sets it, so these long-click,
        // click and text-watcher hookups happen once per full invalidation.
        if ((dirtyFlags and 0x1000L) != 0L) {
            this.ivDeleteButton.setOnLongClickListener(mCallback9)
            this.ivBackButton.setOnClickListener(mCallback14)
            this.ivSpeakerButton.setOnClickListener(mCallback13)
            this.numberView.setOnLongClickListener(mCallback10)
            TextBindingAdapter.setTextWatcher(this.numberView, mCallback11, null, rebindListener)
        }
        if ((dirtyFlags and 0x1820L) != 0L) {
            // Pushes the view model's cursorPosition into the NumberView selection; a null value
            // becomes 0.
            this.numberView.setSelection(cursorPosition)
        }
        if ((dirtyFlags and 0x1880L) != 0L) {
            // isBusy sets the selected state of the dialpadSearch child binding.
            dialpadSearch.setSelected(isBusy)
        }
        if (inputDialpadFlags != 0L) {
            // Replacing the adapter updates only the suggestions list; a null adapter clears it.
            this.recyclerSuggestions.adapter = inputDialpad
        }
        // Child bindings run after this binding's values have been pushed into them.
        executeBindingsOn(dialpadSearch)
        executeBindingsOn(dialpadHeader)
    }

    /**
     * Reports pending work if this binding has any dirty bit or either child binding still has
     * one.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }

        if (dialpadSearch.hasPendingBindings()) {
            return true
        }
        if (dialpadHeader.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Long-click dispatch: id 5 is the delete button and id 2 is the NumberView. Any other id
     * returns false, which leaves the event unconsumed.
     */
    override fun onLongClick(sourceId: Int): Boolean {
        when (sourceId) {
            5 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                // The event counts as consumed only when a watcher is present.
                val result = dialpadNumberWatcher != null
                if (dialpadNumberWatcher != null) {
                    // Holding delete clears the whole number in one step.
                    dialpadNumberWatcher.fragment.numberView!!.setText("")
                }
                return result
            }
            2 -> {
                // localize variables for thread safety
                val dialpadNumberWatcher = mPadDialpad
                val result = dialpadNumberWatcher != null
                if (dialpadNumberWatcher != null) {
                    val fragment: DialpadFragment = dialpadNumberWatcher.fragment
                    Timber.i("nvNumber onLongClick called")
                    // The anchor comes from the fragment's own binding, which is not necessarily
                    // this instance.
                    val anchor: View = fragment.binding!!.numberView
                    val context: Context = fragment.requireContext()
                    val popupWindow: PopupWindow = PopupWindow(context)
                    val popupView: View = fragment.layoutInflater.inflate(LayoutRes.tooltip_layout, null)
                    // -2 is WRAP_CONTENT
                    popupWindow.height = -2
                    popupWindow.width = -2
                    // A focusable popup takes input focus while it is shown.
                    popupWindow.isFocusable = true
                    popupWindow.contentView = popupView
                    popupWindow.setBackgroundDrawable(null)
                    popupWindow.elevation = 32f
                    val location: IntArray = IntArray(2)
                    anchor.getLocationOnScreen(location)
                    // The anchor's screen bounds, built from its on-screen top-left corner plus
                    // its width and height.
                    val anchorRect: Rect = Rect(
                        location[0], location[1],
                        location[0] + anchor.width, location[1] + anchor.height
                    )
                    popupView.measure(-2, -2)
                    val popupWidth: Int = popupView.measuredWidth
                    val paddingPx: Int = (fragment.resources.displayMetrics.density * 16f).toInt()
                    // With the anchor at (100, 500) and a size of 400×120, a density of 2 and a
                    // popup width of 200: padding is 32 and the offset is 60 − 32 = 28. The popup
                    // is then placed at x = 300 − 100 = 200 and y = 620 − 28 = 592.
                    val verticalOffsetInPx: Int =
                        anchorRect.height() / 2 - paddingPx
                    val showX: Int = anchorRect.centerX() - ((popupWidth / 2))
                    val showY: Int = anchorRect.bottom - verticalOffsetInPx
                    // Gravity 0 means showX and showY are absolute screen coordinates measured
                    // from the top-left corner.
                    popupWindow.showAtLocation(anchor, 0, showX, showY)
                    val copy_button: View = popupView.findViewById(ViewIds.copy_button)
                    // Copy and paste share one listener type, and each receives the fragment, this
                    // popup and mode 0 or 1.
                    copy_button.setOnClickListener(
                        DialpadPopupClickListener(
                            fragment,
                            popupWindow,
                            0
                        )
                    )
                    val paste_button: View = popupView.findViewById(ViewIds.paste_button)
                    paste_button.setOnClickListener(
                        DialpadPopupClickListener(
                            fragment,
                            popupWindow,
                            1
                        )
                    )
                    val select_all_button: View =
                        popupView.findViewById(ViewIds.select_all_button)
                    // Select-all gets a different listener, built from the fragment and the value
                    // 8.
                    select_all_button.setOnClickListener(
                        com.google.android.material.datepicker.s_2(
                            fragment,
                            8
                        )
                    )
                }
                return result
            }
        }
        return false
    }

    /**
     * Assigns rather than ORs, replacing any pending bits with 0x1000, which every view block's
     * mask includes.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000L
        }
        dialpadSearch.invalidateAll()
        dialpadHeader.invalidateAll()
        requestRebind()
    }


    /**
     * Marks only bit 0x400, so the next pass reassigns only the suggestions adapter.
     */
    override fun setInputDialpad(inputDialpad: DialpadContactsAdapter?) {
        this.mInputDialpad = inputDialpad
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        // Property ids 1, 36 and 47 match the ids that setVariable dispatches on.
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Maps each observed field to one dirty bit, 1 shl localFieldId; for example, id 3
     * (searchQuery) sets 0x8. Only fieldId 0 (all properties) marks it dirty, and the true result
     * tells the caller to request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as StatusItemBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                `object` as EmptyStateBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
            6 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            7 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                    }
                    return true
                }
                return false
            }
            8 -> {
                `object` as androidx.lifecycle.MutableLiveData<Any?>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }


    /**
     * Bit 0x200 is in none of the masks in executeBindings, so this setter refreshes no view. The
     * click and long-click handlers read mPadDialpad directly at event time instead.
     */
    override fun setPadDialpad(padDialpad: DialpadNumberWatcher?) {
        this.mPadDialpad = padDialpad
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 512L
        }

        this.notifyPropertyChanged(36)
        super.requestRebind()
    }


    /**
     * Bit 0x800 reruns every view-model block, which re-registers all its LiveData observers on
     * the new instance; passing null leaves those views at their default values.
     */
    override fun setBaseDialpad(viewModel: DialpadViewModel?) {
        mBaseDialpad = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * The included bindings need the same owner so that their LiveData observers follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        dialpadSearch.setLifecycleOwner(lifecycleOwner)
        dialpadHeader.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for any variable id other than 36, 1 or 47, leaving the caller to handle it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (36 == variableId) {
            setPadDialpad(variable as DialpadNumberWatcher?)
        } else if (1 == variableId) {
            setInputDialpad(variable as DialpadContactsAdapter?)
        } else if (47 == variableId) {
            setBaseDialpad(variable as DialpadViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Thirty slots, matching the array size used by mapBindings.
         */
        private val sIncludes: IncludedLayouts = ViewDataBinding.IncludedLayouts(30)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slot 1 (dialpadLayout) includes two layouts whose bindings land in slots 26 and 27,
            // the same slots the superclass call casts to StatusItemBinding and EmptyStateBinding.
            sIncludes.setIncludes(
                1, arrayOf<String>("rate_and_talktime", "empty_list_layout"),
                intArrayOf(26, 27),
                intArrayOf(LayoutRes.rate_and_talktime, LayoutRes.empty_list_layout)
            )
            // Views with these ids are stored at slots 28 and 29; slot 29 becomes the TableLayout
            // passed to the superclass.
            sViewsWithIds.put(ViewIds.keyPadHolder, 28)
            sViewsWithIds.put(ViewIds.tableLayout, 29)
        }

        private fun mapBindings(view: View): Array<Any?> {
            // Fills a 30-entry array by walking the view tree once, using the include and id
            // tables above.
            return ViewDataBinding.mapBindings(null, view, 30, sIncludes, sViewsWithIds)
        }
    }

}
