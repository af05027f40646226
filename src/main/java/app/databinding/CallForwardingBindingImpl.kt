/*
 * Binds the call-forwarding settings screen's views to a CallForwardingViewModel's live data and
 * sends three row clicks back to a CallForwardingController. Setters and live-data callbacks OR
 * bits into dirtyFlags and request a rebind. executeBindings then takes the flags and zeroes them
 * under the lock, recomputes only the values whose bits are set, and pushes them into switches,
 * visibility and text. Bits 0x1 to 0x100 belong to the nine observed live-data slots, 0x200 to the
 * listener, 0x400 to the view model and 0x800 to a full invalidate; 0x1000 and 0x2000 are added
 * only to the local copy, to pick the status-text source.
 */
package app.databinding

import android.util.DisplayMetrics
import android.util.SparseIntArray
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding
import app.common.constants.FeatureFlags
import app.binding.text.TextBindingAdapter
import app.lock.BiometricPromptCompat
import app.res.LayoutRes
import app.res.ViewIds
import app.delegate.ViewBindingAdapters
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingController
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingFragment
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingOptionClickListener
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.VoiceMailStatusListener
import com.elvalio.logger.Timber

/**
 * binds is the array from mapBindings, indexed by the layout's binding slots. Slot 0 is the root
 * RelativeLayout and slot 5 is the callForwardingLayout kept in this class. Slots 12 and 13 are
 * filled from VIEW_ID_INDICES and passed to no field.
 */
class CallForwardingBindingImpl private constructor(view: View, binds: Array<Any?>) :
    CallForwardingBinding(
        null,
        view,
        binds[2] as SwitchCompat,
        binds[9] as LinearLayout,
        binds[11] as RelativeLayout,
        binds[1] as LinearLayout,
        binds[3] as LinearLayout,
        binds[4] as TextView,
        binds[6] as SwitchCompat,
        binds[10] as SwitchCompat,
        binds[8] as TextView,
        binds[7] as LinearLayout
    ), ClickCallback2 {

    /**
     * Collects 14 views in one pass over the hierarchy. Views carrying the ids listed in
     * VIEW_ID_INDICES land at indexes 12 and 13.
     */
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(null, view, 14, null, VIEW_ID_INDICES)
    )

    /**
     * Pending-change bit mask, read and written only inside synchronized(this). It starts at -1
     * (every bit set), but the invalidateAll call in init replaces it with 0x800.
     */
    @JvmField
    var dirtyFlags: Long = -1

    val callForwardingLayout: LinearLayout

    /**
     * Each ClickListener forwards to _internalCallbackOnClick with its source id, and that id, not
     * the field name, decides which branch runs.
     */
    val switchClickListener: ClickListener
    val voiceMailClickListener: ClickListener
    val forwardClickListener: ClickListener

    init {
        // Clears the layout tags on the bound views before setRootTag marks the root with this
        // binding.
        this.forwardingSwitch.setTag(null as Any?)
        this.llForwardAll.setTag(null as Any?)
        (binds[0] as RelativeLayout).setTag(null as Any?)
        this.callForwardingLayout = binds[5] as LinearLayout
        this.callForwardingLayout.setTag(null as Any?)
        this.rlBusy.setTag(null as Any?)
        this.llNoAnswer.setTag(null as Any?)
        this.llNotDefined.setTag(null as Any?)
        this.tvNotDef.setTag(null as Any?)
        this.forwardingSwitchForBusy.setTag(null as Any?)
        this.forwardingSwitchForNoAnswer.setTag(null as Any?)
        this.ringStatus.setTag(null as Any?)
        this.llVoice.setTag(null as Any?)
        setRootTag(view)

        this.switchClickListener = ClickListener(this, 1)
        this.voiceMailClickListener = ClickListener(this, 3)
        this.forwardClickListener = ClickListener(this, 2)
        // Queues the first full pass, so every view gets its initial state and its click listener.
        invalidateAll()
    }

    /**
     * True whenever a setter, field change or invalidateAll has set a bit that executeBindings has
     * not consumed yet.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x800 alone reaches every group in executeBindings, because each value mask includes
            // the 0xc00 bits. One full pass therefore recomputes all values and attaches the
            // listeners again.
            dirtyFlags = 2048
        }

        requestRebind()
    }

    /**
     * Maps each observed live-data slot n (0 to 8), as registered in executeBindings, to bit 1 shl
     * n. For example, slot 6 (callForwardingNumber) sets 64 (0x40). An unknown slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var handled = true
        when (localFieldId) {
            0 -> {
                // Only a whole-value change (fieldId == 0) marks the field dirty; any other property id
                // is reported as unhandled.
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
            }
            1 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2
                }
            }
            2 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4
                }
            }
            3 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8
                }
            }
            4 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 16
                }
            }
            5 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 32
                }
            }
            6 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 64
                }
            }
            7 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 128
                }
            }
            8 -> {
                if (fieldId != 0) return false
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 256
                }
            }
            else -> return false
        }
        return handled
    }

    /**
     * 36 and 47 are the variable ids for the listener and the view model. Any other id returns
     * false, so the caller knows this binding did not take the variable.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setForwardListener(value as CallForwardingController?)
        } else if (47 == variableId) {
            setViewModel(value as CallForwardingViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x200 lies outside the 0xdff mask, so a listener change triggers a rebind that updates
     * no view. The listener is read only when a click arrives.
     */
    override fun setForwardListener(forwardListener: CallForwardingController?) {
        this.forwardListener = forwardListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 512
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x400 is part of every value mask, so a new view model re-reads all nine live-data
     * sources and registers them again.
     */
    override fun setViewModel(viewModel: CallForwardingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1024
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking the flags and clearing them under the lock means a change made during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        val voiceMailVisible: Boolean
        val isLoading: Boolean
        val isDialogLoading: Boolean
        val btclError: String?
        val voiceMailEnabled: Boolean
        val btclConditionSaved: Boolean
        val btclForwarded: Boolean
        val gsmForwardEnabled: Boolean
        val voiceMailLoading: Boolean
        // 0xdff covers every value bit except the listener bit 0x200. When none is set, every
        // value keeps its default and no live data is touched.
        if ((dirtyFlags and 0xdffL) != 0L) {
            if ((dirtyFlags and 0xc01L) != 0L) {
                val btclConditionSavedData = viewModel?.btclConditionSaved
                // updateLiveDataRegistration attaches the observer for slot 0 and drops the
                // previous source when it differs. With a null view model the source is null and
                // the value falls back to false.
                updateLiveDataRegistration(0, btclConditionSavedData)
                btclConditionSaved = ViewDataBinding.safeUnbox(btclConditionSavedData?.getValue() as Boolean?)
            } else {
                btclConditionSaved = false
            }
            if ((dirtyFlags and 0xc02L) != 0L) {
                val gsmForwardEnabledData = viewModel?.gsmForwardEnabled
                updateLiveDataRegistration(1, gsmForwardEnabledData)
                gsmForwardEnabled = (gsmForwardEnabledData?.getValue() as Boolean?) ?: false
            } else {
                gsmForwardEnabled = false
            }
            // This is read only on a viewModel change or full invalidate. A null viewModel hides
            // llForwardAll whatever the feature flag says.
            voiceMailVisible =
                if ((dirtyFlags and 0xc00L) != 0L && viewModel != null) FeatureFlags.voiceMailSupported else false
            if ((dirtyFlags and 0xc04L) != 0L) {
                val isLoadingData = viewModel?.isLoading
                updateLiveDataRegistration(2, isLoadingData)
                isLoading = ViewDataBinding.safeUnbox(isLoadingData?.getValue() as Boolean?)
            } else {
                isLoading = false
            }
            // 0xc48 includes callForwardingNumber's bit 0x40 as well as isSaving's 0x8. A number
            // change therefore also re-reads isSaving and picks the text source again.
            if ((dirtyFlags and 0xc48L) != 0L) {
                val voiceMailLoadingData = viewModel?.isSaving
                updateLiveDataRegistration(3, voiceMailLoadingData)
                voiceMailLoading = ViewDataBinding.safeUnbox(voiceMailLoadingData?.value as Boolean?)
                // Chooses which source the status text is read from below
                if (voiceMailLoading) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            } else {
                voiceMailLoading = false
            }
            if ((dirtyFlags and 0xc10L) != 0L) {
                val voiceMailEnabledData = viewModel?.voiceMailEnabled
                updateLiveDataRegistration(4, voiceMailEnabledData)
                voiceMailEnabled = (voiceMailEnabledData?.getValue() as Boolean?) ?: false
            } else {
                voiceMailEnabled = false
            }
            if ((dirtyFlags and 0xc20L) != 0L) {
                val isDialogLoadingData = viewModel?.isDialogLoading
                updateLiveDataRegistration(5, isDialogLoadingData)
                isDialogLoading = ViewDataBinding.safeUnbox(isDialogLoadingData?.getValue() as Boolean?)
            } else {
                isDialogLoading = false
            }
            if ((dirtyFlags and 0xc80L) != 0L) {
                val btclForwardingStatus = viewModel?.btclForwardingStatus
                updateLiveDataRegistration(7, btclForwardingStatus)
                btclForwarded = (btclForwardingStatus?.getValue() as Boolean?) ?: false
            } else {
                btclForwarded = false
            }
            // conditionLabel is read as a String and shown in tvNotDef. It is re-read on a label
            // change (0x100) or on a view-model or full change.
            if ((dirtyFlags and 0xd00L) != 0L) {
                // The label shows the saved BTCL condition (a String); btclError is a Boolean.
                val btclErrorData = viewModel?.conditionLabel
                updateLiveDataRegistration(8, btclErrorData)
                btclError = btclErrorData?.getValue() as String?
            } else {
                btclError = null
            }
        } else {
            btclForwarded = false
            voiceMailLoading = false
            voiceMailVisible = false
            isLoading = false
            btclConditionSaved = false
            gsmForwardEnabled = false
            isDialogLoading = false
            voiceMailEnabled = false
            btclError = null
        }
        // Case where nothing is saving: text starts as the view model's emptyValue, which is read
        // directly with no live-data registration.
        var text: String? =
            if ((dirtyFlags and 0x1000L) != 0L && viewModel != null) viewModel.emptyValue.value as String? else null
        var text2: String?
        if ((dirtyFlags and 0x2000L) != 0L) {
            val callForwardingNumber = viewModel?.callForwardingNumber
            updateLiveDataRegistration(6, callForwardingNumber)
            text2 = callForwardingNumber?.getValue() as String?
            if (viewModel != null) {
                if (DataUtil.shouldAddPlusBeforeNumber(text2!!)) {
                    text2 = "+" + text2
                }
            } else {
                text2 = null
            }
        } else {
            text2 = null
        }
        // Trace: isSaving turns true, bit 0x8 is set, 0x2000 is added, the number becomes the
        // text, ringStatus shows it and llVoice turns visible. When isSaving turns false, 0x1000
        // is chosen instead and ringStatus shows emptyValue.
        val statusFlags = dirtyFlags and 0xc48L
        if (statusFlags != 0L) {
            if (voiceMailLoading) {
                text = text2
            }
        } else {
            text = null
        }

        // Each switch follows only its own slot bit or a view-model or full change. For example, a
        // btclForwardingStatus change (0x80) touches forwardingSwitch alone.
        if ((dirtyFlags and 0xc80L) != 0L) {
            BiometricPromptCompat.setCheckedSafely(this.forwardingSwitch, btclForwarded)
        }
        // Click listeners are attached only on a full invalidate. llForwardAll gets source 3
        // (voicemail), callForwardingLayout source 2 (GSM toggle) and llNoAnswer source 1 (BTCL).
        if ((dirtyFlags and 0x800L) != 0L) {
            this.llForwardAll.setOnClickListener(this.voiceMailClickListener)
            this.callForwardingLayout.setOnClickListener(this.forwardClickListener)
            this.llNoAnswer.setOnClickListener(this.switchClickListener)
        }
        if ((dirtyFlags and 0xc00L) != 0L) {
            ViewBindingAdapters.setVisible(this.llForwardAll, voiceMailVisible)
        }
        if ((dirtyFlags and 0xc04L) != 0L) {
            ViewBindingAdapters.setVisible(this.rlBusy, isLoading)
        }
        if ((dirtyFlags and 0xc20L) != 0L) {
            ViewBindingAdapters.setVisible(this.llNoAnswer, isDialogLoading)
        }
        if ((dirtyFlags and 0xc01L) != 0L) {
            ViewBindingAdapters.setVisible(this.llNotDefined, btclConditionSaved)
        }
        if ((dirtyFlags and 0xd00L) != 0L) {
            TextBindingAdapter.setText(this.tvNotDef, btclError)
        }
        if ((dirtyFlags and 0xc02L) != 0L) {
            BiometricPromptCompat.setCheckedSafely(this.forwardingSwitchForBusy, gsmForwardEnabled)
        }
        if ((dirtyFlags and 0xc10L) != 0L) {
            BiometricPromptCompat.setCheckedSafely(this.forwardingSwitchForNoAnswer, voiceMailEnabled)
        }
        if (statusFlags != 0L) {
            TextBindingAdapter.setText(this.ringStatus, text)
        }
        if ((dirtyFlags and 0xc08L) != 0L) {
            ViewBindingAdapters.setVisible(this.llVoice, voiceMailLoading)
        }
    }

    companion object {

        /**
         * Assigns fixed slots in the binds array to views that have no binding expressions, so
         * mapBindings can place them by id.
         */
        val VIEW_ID_INDICES: SparseIntArray = SparseIntArray()

        init {

            VIEW_ID_INDICES.put(ViewIds.clGsmCall, 12)

            VIEW_ID_INDICES.put(ViewIds.tvGsmForward, 13)

        }
    }

    /**
     * Shared entry point for all three ClickListeners. Every branch does nothing when no
     * forwardListener is set.
     */
    override fun _internalCallbackOnClick(sourceId: Int, v: View) {
        when (sourceId) {
            1 -> {
                forwardListener?.let { iff ->
                    val viewModel = iff.viewModel
                    // The row stands for the forwarding switch, whose two-way binding turns the status
                    // over before its click is handled (a refusal or Cancel turns it back)
                    viewModel?.btclForwardingStatus?.value = viewModel?.btclForwardingStatus?.value != true
                    val forwardingStatus = viewModel?.btclForwardingStatus?.getValue() as Boolean?
                    Timber.Forest.d("onBtclSwitchClick $forwardingStatus")
                    // Picks between choosing a forwarding condition and turning forwarding off,
                    // based on the value just flipped. With a null view model it reads false and
                    // takes the off branch.
                    val isBTCLForward = viewModel?.btclForwardingStatus?.getValue() == true
                    val fragment = iff.fragment
                    if (isBTCLForward) {
                        // Builds a dialog that ignores touches outside it and offers always, busy
                        // and no reply. Each option row's CallForwardingOptionClickListener gets
                        // the dialog and an index from 0 to 2, and Cancel gets 3.
                        val builder = fragment.getDialogBuilder()
                        val view =
                            fragment.getLayoutInflater().inflate(LayoutRes.dialog_call_forwarding_btcl, null)
                        val always = view.findViewById<TextView>(ViewIds.always)
                        val busy = view.findViewById<TextView>(ViewIds.busy)
                        val noReply = view.findViewById<TextView>(ViewIds.no_reply)
                        val dialogCancel = view.findViewById<TextView>(ViewIds.tv_cancel)
                        builder.setView(view)
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        always.setOnClickListener(
                            CallForwardingOptionClickListener(
                                fragment,
                                dialog,
                                0
                            )
                        )
                        busy.setOnClickListener(
                            CallForwardingOptionClickListener(
                                fragment,
                                dialog,
                                1
                            )
                        )
                        noReply.setOnClickListener(
                            CallForwardingOptionClickListener(
                                fragment,
                                dialog,
                                2
                            )
                        )
                        dialogCancel.setOnClickListener(
                            CallForwardingOptionClickListener(
                                fragment,
                                dialog,
                                3
                            )
                        )
                        dialog.show()

                        // The size is set after show(), using the activity's display: width is 60%
                        // of widthPixels and height stays WRAP_CONTENT. For example, 1080 px gives
                        // a width of 648.
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(dialog.getWindow()!!.getAttributes())
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                        val displaymetrics = DisplayMetrics()
                        fragment.requireActivity()
                            .getWindowManager().getDefaultDisplay().getMetrics(displaymetrics)
                        val dialogWidth = (displaymetrics.widthPixels * 0.6).toInt()
                        val window: Window? = dialog.getWindow()
                        if (window != null) {
                            window.setLayout(dialogWidth, lp.height)
                        }
                    } else {
                        // Turning forwarding off sends "0" with the condition saved in
                        // PreferenceDataManager, or an empty type when the view model is null.
                        val type = if (viewModel != null)
                            PreferenceDataManager.getBTCLCallForwardingCondition()
                        else
                            ""
                        fragment.btclCallForwardRequest("0", type)
                    }
                }
            }
            2 -> {
                // Source 2 (callForwardingLayout) leaves the GSM toggle entirely to the
                // controller.
                forwardListener?.toggleGsmCallForward()
            }
            3 -> {
                forwardListener?.let { iff ->
                    CallForwardingFragment.isPendingVoiceMailUpdate = false
                    val viewModel = iff.viewModel
                    if (viewModel != null && FeatureFlags.voiceMailSupported) {
                        val isEnabled = viewModel.voiceMailEnabled
                        Timber.Forest.d("voiceMailAvailabilityRequest Requesting... isChecked: " + isEnabled.getValue())
                        // Setting isLoading makes rlBusy visible through slot 2 once the posted
                        // value is delivered on the main thread.
                        viewModel.isLoading.postValue(true)
                        // "== false" is false for null, so a null voiceMailEnabled skips both
                        // branches below and ends in disableVoiceMail(false).
                        val addCallForwarding = isEnabled.getValue() == false
                        val isGsmEnabled = viewModel.gsmForwardEnabled
                        // There are three outcomes. If voicemail is off and GSM forwarding is on,
                        // the controller is asked to disable GSM forwarding. If both are off,
                        // setVoiceMailUnreachable is called with a VoiceMailStatusListener. Any
                        // other combination, voicemail on included, calls disableVoiceMail(false).
                        if (addCallForwarding && isGsmEnabled.getValue() == true) {
                            if (true == isGsmEnabled.getValue()) {
                                iff.disableForwardToGsmCall(true)
                            }
                        } else if (isEnabled.getValue() == false && isGsmEnabled.getValue() == false) {
                            VoiceMailApi.getInstance()
                                .setVoiceMailUnreachable(
                                    VoiceMailStatusListener(
                                        viewModel,
                                        2
                                    )
                                )
                        } else {
                            viewModel.disableVoiceMail(false)
                        }
                    }
                }
            }
        }
    }

}
