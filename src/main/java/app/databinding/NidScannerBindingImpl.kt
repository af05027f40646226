/*
 * Binds the NID scanning screen to a ScanNIDViewModel and a NidImageCaptureHandler presenter. Six
 * LiveData fields drive two image drawables, the next button's enabled state, the page number, and
 * the processing text with its visibility. Setters and LiveData observers only OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under one lock,
 * then rewrites only the views whose masks match. Four ClickListener instances send taps to
 * _internalCallbackOnClick, where source 4 chooses between an NID API request, the
 * scanned-information screen, an input alert, and manual verification.
 */
package app.databinding

import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.res.StringRes
import app.res.ViewIds
import app.binding.text.TextBindingAdapter
import app.binding.visibility.VisibilityBindingAdapter
import app.databinding.include.IncludedLayoutBinding
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.solnetro.base.data.api.nid.NIDApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.NidImageCaptureHandler
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.NidPictureDownloadCallback
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner.ScanNIDViewModel
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationActivity
import com.elvalio.logger.Timber

/**
 * os[13] is the nav_options LinearLayout registered in sViewsWithIds, os[9] is the included layout
 * and os[0] is the root; init handles the last two.
 */
class NidScannerBindingImpl private constructor(view: View, os: Array<Any?>) : NidScannerBinding(
    null,
    view,
    os[6] as TextView?,
    os[4] as ImageView?,
    os[2] as ImageView?,
    os[3] as ImageView?,
    os[1] as ImageView?,
    os[13] as LinearLayout?,
    os[8] as TextView?,
    os[7] as TextView?,
    os[5] as TextView?
), ClickCallback2 {
    /**
     * Fourteen slots cover indices 0 to 13.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds))

    // Bits 0-5 follow the view model's LiveData fields, 0x40 the presenter,
    // 0x80 the view model and 0x100 a full rebind.
    var dirtyFlags: Long = -1

    /**
     * Source id 3, attached to titleText; a tap finishes the presenter's activity.
     */
    val closeClickListener: ClickListener

    /**
     * Source id 1, attached to backImage; a tap calls requestFrontImageCapture.
     */
    val optionOneClickListener: ClickListener

    /**
     * Source id 4, attached to labelOne, which is also the view that enableNextButton enables or
     * disables.
     */
    val nextClickListener: ClickListener

    /**
     * Source id 2, attached to frontImage; a tap calls requestBackImageCapture.
     */
    val secondOptionClickListener: ClickListener

    /**
     * 0x40 lies outside 447 and every view mask, so a new presenter refreshes no view; the click
     * callbacks read presenter when they fire.
     */
    override fun setPresenter(presenter: NidImageCaptureHandler?) {
        this.presenter = presenter
        // The lock pairs with the read-and-clear in executeBindings, so a bit set during a pass is
        // not wiped.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * 0x80 is in all six field masks, so a new model re-registers every LiveData; a null model
     * leaves both drawables and both texts null, labelOne disabled and buttonTwo hidden.
     */
    override fun setViewModel(viewModel: ScanNIDViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    // Variable id 36 is the presenter, 47 the view model.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (36 == variableId) {
            setPresenter(variable as NidImageCaptureHandler?)
        } else {
            if (47 != variableId) {
                return false
            }
            setViewModel(variable as ScanNIDViewModel?)
        }
        return true
    }

    /**
     * Example: posting true to visibleProcessingText sets 0x8, which matches 447 and 392 (0x188)
     * only, so the next pass changes just buttonTwo's visibility.
     */
    public override fun executeBindings() {
        // Taking and zeroing the flags together lets updates that arrive while views are being
        // written start a fresh pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        var nidFontDrawableValue: Drawable? = null
        var textProcessingValue: String? = null
        var enableNextButtonValue = false
        var visibleProcessingTextValue = false
        var pageNumberValue: String? = null
        var nidBackDrawableValue: Drawable? = null
        val model = viewModel
        // 447 is 0x1BF, the six field bits plus 0x80 and 0x100.
        if (flags and 447L != 0L) {
            if (flags and 385L != 0L) {
                val nidFontDrawable: LiveData<Drawable?>? = if (model != null) model.nidFontDrawable else null
                // Slot 0 here is the slot that onFieldChange maps back to
                // onChangeViewModelNidFontDrawable; the same pairing holds for slots 1 to 5 below.
                updateLiveDataRegistration(0, nidFontDrawable)
                nidFontDrawableValue = if (nidFontDrawable != null) nidFontDrawable.value else null
            }
            if (flags and 386L != 0L) {
                val textProcessing: LiveData<String>? = if (model != null) model.textProcessing else null
                updateLiveDataRegistration(1, textProcessing)
                textProcessingValue = if (textProcessing != null) textProcessing.value else null
            }
            if (flags and 388L != 0L) {
                val enableNextButton: LiveData<Boolean>? = if (model != null) model.enableNextButton else null
                updateLiveDataRegistration(2, enableNextButton)
                // A null or unset value becomes false, so labelOne stays disabled until the model
                // holds true.
                enableNextButtonValue = safeUnbox(if (enableNextButton != null) enableNextButton.value else null)
            }
            if (flags and 392L != 0L) {
                val visibleProcessingText: LiveData<Boolean>? = if (model != null) model.visibleProcessingText else null
                updateLiveDataRegistration(3, visibleProcessingText)
                // A null value also maps to false, which keeps buttonTwo hidden.
                visibleProcessingTextValue = safeUnbox(if (visibleProcessingText != null) visibleProcessingText.value else null)
            }
            if (flags and 400L != 0L) {
                // The model field read is tvPageNumber, observed at slot 4.
                val pageNumber: LiveData<String>? = if (model != null) model.tvPageNumber else null
                updateLiveDataRegistration(4, pageNumber)
                pageNumberValue = if (pageNumber != null) pageNumber.value else null
            }
            if (flags and 416L != 0L) {
                val nidBackDrawable: LiveData<Drawable?>? = if (model != null) model.nidBackDrawable else null
                updateLiveDataRegistration(5, nidBackDrawable)
                nidBackDrawableValue = if (nidBackDrawable != null) nidBackDrawable.value else null
            }
        }
        // Listeners are set only on a full rebind (0x100), because they call back into this
        // binding and never change.
        if (flags and 256L != 0L) {
            titleText.setOnClickListener(closeClickListener)
            frontImage.setOnClickListener(secondOptionClickListener)
            backImage.setOnClickListener(optionOneClickListener)
            labelOne.setOnClickListener(nextClickListener)
        }
        if (flags and 416L != 0L) {
            // faceImage shows the nidBackDrawable value, and signatureImage below shows the
            // nidFontDrawable value.
            faceImage.setImageDrawable(nidBackDrawableValue)
        }
        if (flags and 385L != 0L) {
            signatureImage.setImageDrawable(nidFontDrawableValue)
        }
        if (flags and 388L != 0L) {
            // Since a disabled view does not deliver clicks, false here also stops source 4 from
            // firing.
            labelOne.isEnabled = enableNextButtonValue
        }
        if (flags and 400L != 0L) {
            TextBindingAdapter.setText(labelTwo, pageNumberValue)
        }
        // buttonTwo takes its visibility from bit 3 and its text from bit 1. Each updates on its
        // own, so a text change leaves visibility as it was.
        if (flags and 392L != 0L) {
            VisibilityBindingAdapter.setVisible(buttonTwo, visibleProcessingTextValue)
        }
        if (flags and 386L != 0L) {
            TextBindingAdapter.setText(buttonTwo, textProcessingValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        // The bits are replaced, not ORed; no refresh is lost, because 0x100 is in every mask.
        synchronized(this) { dirtyFlags = 256L }
        requestRebind()
    }

    /**
     * statusView carries the property id that the handlers check; a true result asks the framework
     * for a rebind.
     */
    public override fun onFieldChange(whichField: Int, `object`: Any?, statusView: Int): Boolean {
        when (whichField) {
            0 -> return onChangeViewModelNidFontDrawable(`object` as MutableLiveData<*>?, statusView)
            1 -> return onChangeViewModelTextProcessing(`object` as MutableLiveData<*>?, statusView)
            2 -> return onChangeViewModelEnableNextButton(`object` as MutableLiveData<*>?, statusView)
            3 -> return onChangeViewModelVisibleProcessingText(`object` as MutableLiveData<*>?, statusView)
            4 -> return onChangeViewModelPageNumber(`object` as MutableLiveData<*>?, statusView)
            5 -> return onChangeViewModelNidBackDrawable(`object` as MutableLiveData<*>?, statusView)
            else -> {
                return false
            }
        }
    }

    private fun onChangeViewModelNidFontDrawable(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        // Only property id 0 is handled, here and in the five handlers below; any other id returns
        // false and sets no bit.
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
            return true
        }
    }

    private fun onChangeViewModelTextProcessing(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
            return true
        }
    }

    private fun onChangeViewModelEnableNextButton(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
            return true
        }
    }

    private fun onChangeViewModelVisibleProcessingText(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
            return true
        }
    }

    private fun onChangeViewModelPageNumber(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
            return true
        }
    }

    private fun onChangeViewModelNidBackDrawable(`object`: MutableLiveData<*>?, statusView: Int): Boolean {
        if (statusView != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
            return true
        }
    }

    /**
     * Source ids come from the listeners built in init: 1 is backImage, 2 is frontImage, 3 is
     * titleText and 4 is labelOne. A tap with no presenter set does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val handler = presenter
                if (handler != null) {
                    handler.requestFrontImageCapture()
                }
            }
            2 -> {
                val handler = presenter
                if (handler != null) {
                    handler.requestBackImageCapture()
                }
            }
            3 -> {
                val handler = presenter
                if (handler != null) {
                    handler.activity.finish()
                }
            }
            4 -> {
                val handler = presenter
                if (handler != null) {
                    val logger = Timber.Forest
                    logger.log("onNextClick")
                    // This branch uses the activity's viewModel, not this binding's viewModel
                    // field, so it writes to whichever model the activity holds.
                    val activity: ScanNIDActivity = handler.activity
                    val model: ScanNIDViewModel = activity.viewModel
                    // Example: proceedToManualVerification false, isNidManualVerification unset,
                    // and NID digits and DOB both non-empty. With enabled true, the processing
                    // text is shown, next is disabled and the API request starts. With enabled
                    // false, ScannedInformationActivity opens instead.
                    if (!activity.proceedToManualVerification) {
                        val manualVerification = activity.viewModel.isNidManualVerification.value
                        // Null counts as not true, so an unset flag takes the NID check path; only
                        // true falls through to manual verification.
                        if (manualVerification != true) {
                            // If either stored value is empty, both ifs are skipped and control
                            // reaches the alert below.
                            val nidDigits: String = PreferenceDataManager.getNIDDigits()
                            if (nidDigits.length > 0) {
                                val userDOBStr: String = PreferenceDataManager.getUserDOBStr()
                                if (userDOBStr.length > 0) {
                                    logger.log("NID information found")
                                    // postValue delivers these updates on the main thread, where
                                    // they reach this binding as bits 0x2 and 0x8.
                                    model.textProcessing.postValue(activity.getString(StringRes.scan_nid_3))
                                    model.visibleProcessingText.postValue(true)
                                    if (activity.enabled) {
                                        logger.log("NID API available, requesting details")
                                        // Posting false sets bit 0x4, and the next pass disables
                                        // labelOne, so further taps do not reach this branch while
                                        // it stays disabled.
                                        model.enableNextButton.postValue(false)
                                        // The preferences are read again for the request, and the
                                        // result goes to a NidPictureDownloadCallback built from
                                        // the model.
                                        NIDApi.getInstance().getNIDDetailsInfo(
                                            PreferenceDataManager.getNIDDigits(),
                                            PreferenceDataManager.getUserDOBStr(),
                                            NidPictureDownloadCallback(model, 2)
                                        )
                                        return
                                    }
                                    logger.log("NID API not available, displaying scanned information")
                                    // This is reached only when the NID API is not enabled but
                                    // both stored values exist.
                                    activity.startSpecificActivity(ScannedInformationActivity::class.java, true)
                                    return
                                }
                            }
                            logger.log("No valid NID information, showing alert")
                            val message: String = activity.getString(StringRes.nid_input_error)
                            activity.alert(message)
                            return
                        }
                    }

                    // Reached when proceedToManualVerification is true or isNidManualVerification
                    // holds true; the intent carries proceed_to_manual_verification as true.
                    logger.log("Proceeding for manual verification")
                    val intent = Intent(activity, ProfileActivity::class.java)
                        .putExtra("proceed_to_manual_verification", true)
                    activity.startSpecificActivity(intent, true)
                }
            }
        }
    }

    companion object {
        /**
         * Four id-only views, mapped to slots 10 to 13; slot 13 is also passed to the base
         * constructor.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.tvHeading, 10)
            sViewsWithIds.put(ViewIds.tvSecondHeading, 11)
            sViewsWithIds.put(ViewIds.tvThirdHeading, 12)
            sViewsWithIds.put(ViewIds.nav_options, 13)
        }
    }

    /**
     * Tags are cleared on each bound view before setRootTag. The four listeners are built before
     * invalidateAll schedules the first full rebind, which attaches them.
     */
    init {
        titleText.setTag(null)
        frontImage.setTag(null)
        backImage.setTag(null)
        faceImage.setTag(null)
        signatureImage.setTag(null)
        // The included layout is bound, but its binding is not kept.
        val includedView = os[9]
        if (includedView != null) {
            IncludedLayoutBinding.bind(includedView as View)
        }
        (os[0] as LinearLayout).setTag(null)
        labelOne.setTag(null)
        labelTwo.setTag(null)
        buttonTwo.setTag(null)
        setRootTag(view)
        this.closeClickListener = ClickListener(this, 3)
        this.optionOneClickListener = ClickListener(this, 1)
        this.nextClickListener = ClickListener(this, 4)
        this.secondOptionClickListener = ClickListener(this, 2)
        this.invalidateAll()
    }
}
