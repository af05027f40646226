/*
 * Binds a DID information screen's views to the LiveData fields of a DidInfoViewModel, and sends
 * four taps to the activity held by a DidInfoHolder. Setters, LiveData change callbacks and
 * invalidateAll only add bits to mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, re-reads and re-registers just the LiveData whose bits are set, and writes the
 * values into the views. Three plan-enabled flags are folded into one "details available" state,
 * using short-circuit reads driven by temporary branch bits. Click listeners are attached only on
 * a full refresh, and each callback's source id picks a branch in _internalCallbackOnClick.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.res.DrawableIds
import app.res.ViewIds
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import androidx.core.text.HtmlCompat as HtmlFormatter
import callbacks.ClickListener as ClickCallback
import callbacks.ClickCallback2 as ClickListener
import com.google.android.material.button.MaterialButton
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoHolder
import com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel
import layouts.IncludedLayoutBinding
import androidx.core.content.ContextCompat as ResourceHelper

/**
 * Receives the 31-slot array built by mapBindings; the slots handed to the base become its exposed
 * view properties, and init casts the rest. Slot 29 is the ScrollView found through sViewsWithIds,
 * so every index here must stay in step with the layout's tags and that table.
 */
class DidInfoBindingImpl private constructor(
    view: View,
    os: Array<Any?>
) : DidInfoBindingBase(null, view, os[16] as MaterialButton, os[3] as TextView, os[4] as ImageView,
    os[29] as ScrollView, os[2] as TextView, os[11] as TextView, os[1] as ImageView, os[17] as TextView,
    os[15] as TextView, os[14] as LinearLayout, os[21] as TextView, os[18] as LinearLayout, os[19] as TextView,
    os[5] as TextView, os[6] as ImageView, os[26] as TextView, os[25] as TextView, os[22] as LinearLayout,
    os[23] as TextView
), ClickListener {
    /**
     * Bits 0 to 21 (0x1 to 0x200000) each mark one LiveData, in the same order as the local ids in
     * onFieldChange; 0x400000 marks didInfo, 0x800000 the view model and 0x1000000 a full refresh.
     * The starting -1 is overwritten with 0x1000000 when init calls invalidateAll. Each access in
     * this class happens inside synchronized(this).
     */
    var mDirtyFlags: Long = -1L

    /**
     * Views taken from the mapped array in init rather than passed to the base; executeBindings
     * writes to them directly.
     */
    val descriptionText: TextView
    val detailsAvailableText: TextView
    val detailsUnavailableText: TextView
    val quarterlyButton: MaterialButton
    val yearlyButton: MaterialButton
    val unavailablePlansText: TextView
    val packageLayout: LinearLayout
    val detailTwoText: TextView
    val packageDetailsLayout: LinearLayout

    /**
     * Built in init with source ids 2, 3, 4 and 1 in declaration order; executeBindings attaches
     * them to the quarterly button, yearly button, restriction text and monthly button
     * respectively.
     */
    val mCallback376: ClickCallback
    val mCallback375: ClickCallback
    val mCallback373: ClickCallback
    val mCallback374: ClickCallback

    /**
     * Maps 31 views from the inflated root with no includes table, using sViewsWithIds for the
     * views found by id, then hands the array to the primary constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 31, null, sViewsWithIds))

    /**
     * Clears the mapping tags on each bound view, records this binding on the root and creates the
     * callbacks before invalidateAll, so the first pass already has listeners to attach.
     */
    init {
        monthlyButton.setTag(null)
        didNumberText.setTag(null)
        didStatusIcon.setTag(null)
        regionText.setTag(null)
        costText.setTag(null)
        regionFlagImage.setTag(null)
        // Slot 28 holds an included layout's root; when present it is given its own binding
        // through IncludedLayoutBinding.bind.
        val include = os[28]
        if (include != null) {
            IncludedLayoutBinding.bind(include as View)
        }
        (os[0] as LinearLayout).setTag(null)
        descriptionText = os[10] as TextView
        descriptionText.setTag(null)
        detailsAvailableText = os[12] as TextView
        detailsAvailableText.setTag(null)
        detailsUnavailableText = os[13] as TextView
        detailsUnavailableText.setTag(null)
        quarterlyButton = os[20] as MaterialButton
        quarterlyButton.setTag(null)
        yearlyButton = os[24] as MaterialButton
        yearlyButton.setTag(null)
        unavailablePlansText = os[27] as TextView
        unavailablePlansText.setTag(null)
        packageLayout = os[7] as LinearLayout
        packageLayout.setTag(null)
        detailTwoText = os[8] as TextView
        detailTwoText.setTag(null)
        packageDetailsLayout = os[9] as LinearLayout
        packageDetailsLayout.setTag(null)
        didPlanText.setTag(null)
        detailTwoTitleText.setTag(null)
        detailLayout2.setTag(null)
        detailOneText.setTag(null)
        detailLayout1.setTag(null)
        detailFourText.setTag(null)
        detailThreeText.setTag(null)
        didIconImage.setTag(null)
        restrictionText.setTag(null)
        detailFiveText.setTag(null)
        detailLayout.setTag(null)
        detailSixText.setTag(null)
        // Ties this binding to the root view once every child has been cast and cleared.
        setRootTag(view)
        // listeners
        mCallback376 = ClickCallback(this, 2)
        mCallback375 = ClickCallback(this, 3)
        mCallback373 = ClickCallback(this, 4)
        mCallback374 = ClickCallback(this, 1)
        invalidateAll()
    }

    /**
     * Replaces, rather than adds to, all pending bits with 0x1000000. Each view-writing check in
     * executeBindings includes that bit, so the next pass rewrites every view and attaches the
     * click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000000L
        }
        requestRebind()
    }

    /**
     * True while any bit is set, including a lone didInfo bit that executeBindings does not act
     * on.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 36 and 47 are the ids the two setters notify with; any other id is left alone and reported
     * as false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (36 == variableId) {
            setDidInfo(variable as DidInfoHolder?)
        } else if (47 == variableId) {
            setViewModel(variable as DidInfoViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Sets 0x400000. That bit is outside the 0x1bfffff mask, and no view check tests it, so a new
     * holder changes nothing on screen; it is read only when a click arrives.
     */
    override fun setDidInfo(didInfo: DidInfoHolder?) {
        mDidInfo = didInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400000L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Sets 0x800000, which each of the 22 LiveData gates includes, so the next pass re-reads and
     * re-registers every field of the new model; with a null model each value falls back to null,
     * 0 or false.
     */
    override fun setViewModel(viewModel: DidInfoViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800000L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    /**
     * localFieldId is the id passed to updateLiveDataRegistration, and id n sets bit 1 shl n (for
     * example, 12 sets 0x1000). A true result tells the caller a rebind is needed; ids outside 0
     * to 21 return false.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelDidIcon(`object` as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelDidPlan(`object` as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelDidState(`object` as LiveData<*>?, fieldId)
            3 -> return onChangeViewModelDescription(`object` as LiveData<*>?, fieldId)
            4 -> return onChangeViewModelHidePackage(`object` as LiveData<*>?, fieldId)
            5 -> return onChangeViewModelDetailVisibility3(`object` as LiveData<*>?, fieldId)
            6 -> return onChangeViewModelDetailFive(`object` as LiveData<*>?, fieldId)
            7 -> return onChangeViewModelDidIcon2(`object` as LiveData<*>?, fieldId)
            8 -> return onChangeViewModelDetailOne(`object` as LiveData<*>?, fieldId)
            9 -> return onChangeViewModelDidNumberColor(`object` as LiveData<*>?, fieldId)
            10 -> return onChangeViewModelDetailTwo(`object` as LiveData<*>?, fieldId)
            11 -> return onChangeViewModelDetailVisibility1(`object` as LiveData<*>?, fieldId)
            12 -> return onChangeViewModelRegionFlag(`object` as LiveData<*>?, fieldId)
            13 -> return onChangeViewModelDetailVisibility2(`object` as LiveData<*>?, fieldId)
            14 -> return onChangeViewModelDetailVisibility(`object` as LiveData<*>?, fieldId)
            15 -> return onChangeViewModelDetailSix(`object` as LiveData<*>?, fieldId)
            16 -> return onChangeViewModelDetailTwoTitle(`object` as LiveData<*>?, fieldId)
            17 -> return onChangeViewModelDetailVisibility4(`object` as LiveData<*>?, fieldId)
            18 -> return onChangeViewModelRegion(`object` as LiveData<*>?, fieldId)
            19 -> return onChangeViewModelCost(`object` as LiveData<*>?, fieldId)
            20 -> return onChangeViewModelDetailTwo5VisibilityGroup(`object` as LiveData<*>?, fieldId)
            21 -> return onChangeViewModelUnavailablePlans(`object` as LiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * LiveData changes arrive with fieldId 0; only then is the bit marked. Bit 0x1 tracks
     * viewModel.smsDrawable, shown in didIconImage.
     */
    private fun onChangeViewModelDidIcon(ViewModelDidIcon: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x2 tracks viewModel.monthlyCostLabel, shown in didPlanText.
     */
    private fun onChangeViewModelDidPlan(ViewModelDidPlan: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x4 tracks viewModel.statusColor, applied as detailTwoText's text colour.
     */
    private fun onChangeViewModelDidState(ViewModelDidState: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x8 tracks viewModel.expiryDate, shown in descriptionText.
     */
    private fun onChangeViewModelDescription(ViewModelDescription: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x10 tracks viewModel.isBuyDid, which toggles the package layouts and the setup-cost
     * texts.
     */
    private fun onChangeViewModelHidePackage(ViewModelHidePackage: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x20 tracks viewModel.smsColor, applied to detailThreeText.
     */
    private fun onChangeViewModelDetailVisibility3(ViewModelDetailVisibility3: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x40 tracks viewModel.yearlyCostLabel, shown in detailFiveText.
     */
    private fun onChangeViewModelDetailFive(ViewModelDetailFive: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x80 tracks viewModel.callDrawable, shown in didStatusIcon.
     */
    private fun onChangeViewModelDidIcon2(ViewModelDidIcon2: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x100 tracks viewModel.quarterlyCostLabel, shown in detailOneText.
     */
    private fun onChangeViewModelDetailOne(ViewModelDetailOne: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x200 tracks viewModel.callColor, applied to didNumberText.
     */
    private fun onChangeViewModelDidNumberColor(ViewModelDidNumberColor: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x400 tracks viewModel.statusText, shown in detailTwoText.
     */
    private fun onChangeViewModelDetailTwo(ViewModelDetailTwo: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x800 tracks viewModel.quarterlyEnabled; it drives detailLayout1 and the combined
     * details state.
     */
    private fun onChangeViewModelDetailVisibility1(ViewModelDetailVisibility1: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x1000 tracks viewModel.flagId, loaded into regionFlagImage.
     */
    private fun onChangeViewModelRegionFlag(ViewModelRegionFlag: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x2000 tracks viewModel.monthlyEnabled; it drives detailLayout2 and starts the combined
     * details evaluation.
     */
    private fun onChangeViewModelDetailVisibility2(ViewModelDetailVisibility2: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x4000 tracks viewModel.yearlyEnabled; it drives detailLayout and the combined details
     * state.
     */
    private fun onChangeViewModelDetailVisibility(ViewModelDetailVisibility: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x8000 tracks viewModel.yearlySetupLabel, shown in detailSixText.
     */
    private fun onChangeViewModelDetailSix(ViewModelDetailSix: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x10000 tracks viewModel.setupCostLabel, shown in detailTwoTitleText.
     */
    private fun onChangeViewModelDetailTwoTitle(ViewModelDetailTwoTitle: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x20000 tracks viewModel.needVerification, which shows or hides restrictionText.
     */
    private fun onChangeViewModelDetailVisibility4(ViewModelDetailVisibility4: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x40000 tracks viewModel.formattedNumber, shown in regionText.
     */
    private fun onChangeViewModelRegion(ViewModelRegion: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x80000 tracks viewModel.expiryTime, shown in costText.
     */
    private fun onChangeViewModelCost(ViewModelCost: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x100000 tracks viewModel.quarterlySetupLabel, shown in detailFourText.
     */
    private fun onChangeViewModelDetailTwo5VisibilityGroup(
        ViewModelDetailTwo5VisibilityGroup: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Bit 0x200000 tracks viewModel.isExpired, which shows or hides unavailablePlansText.
     */
    private fun onChangeViewModelUnavailablePlans(ViewModelUnavailablePlans: LiveData<*>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000L
            }
            true
        } else {
            false
        }
    }

    /**
     * Each branch does nothing while mDidInfo is null; otherwise it acts on the holder's activity.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            // CRLF pairs are turned into <br> before fromHtml parses the message with flags 0, so
            // the line breaks survive in the alert; activity.didInfo must be non-null, or the !!
            // throws.
            4 -> {
                val handler = mDidInfo
                if (handler != null) {
                    val activity = handler.activity
                    val message: CharSequence? = HtmlFormatter.fromHtml(
                        ("" + activity.didInfo!!.getRestrictionMsg()).replace("\r\n", "<br>"), 0)
                    activity.alert(message.toString())
                }
            }
            // Passes 12 and yearlyRate as a Double; yearlyRate must be set before the tap, or the
            // !! throws.
            3 -> {
                val handler = mDidInfo
                if (handler != null) {
                    val activity = handler.activity
                    activity.confirmPurchase(12, activity.yearlyRate!!.toDouble())
                }
            }
            // Passes 3 and quarterlyRate as a Double; quarterlyRate must be non-null at tap time.
            2 -> {
                val handler = mDidInfo
                if (handler != null) {
                    val activity = handler.activity
                    activity.confirmPurchase(3, activity.quarterlyRate!!.toDouble())
                }
            }
            // Passes 1 and monthlyRate as a Double; monthlyRate must be non-null at tap time.
            1 -> {
                val handler = mDidInfo
                if (handler != null) {
                    val activity = handler.activity
                    activity.confirmPurchase(1, activity.monthlyRate!!.toDouble())
                }
            }
        }
    }

    /**
     * Copies and clears the bits under the lock. A change that arrives during the pass then sets a
     * fresh bit for the next rebind instead of being wiped, and the rest of the method works on
     * the local copy.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Read once for the whole pass; the locals below default to null, 0 or false, which is
        // what views receive when the model or its LiveData is null.
        val viewModel = mViewModel
        var didIconValue: Drawable? = null
        var didPlanValue: String? = null
        var didStateColor = 0
        var descriptionValue: String? = null
        var hidePackageValue = false
        var packageVisible = false
        var detailThreeColor = 0
        var detailFiveValue: String? = null
        var didIcon2Value: Drawable? = null
        var detailOneValue: String? = null
        var didNumberColor = 0
        var detailTwoValue: String? = null
        var detailVisibility1LiveData: LiveData<*>? = null
        var detailVisibility1Value: Boolean? = null
        var detailVisibility1Visible = false
        var regionFlagValue = 0
        var detailVisibility2Visible = false
        var detailVisibilityLiveData: LiveData<*>? = null
        var detailVisibilityValue: Boolean? = null
        var detailVisibilityVisible = false
        var detailSixValue: String? = null
        var detailTwoTitleValue: String? = null
        var detailVisibility4Visible = false
        var regionValue: String? = null
        var costValue: String? = null
        var detailFourValue: String? = null
        var unavailablePlansVisible = false
        // 0x1bfffff covers bits 0 to 21 plus 0x800000 and 0x1000000, but not didInfo's 0x400000,
        // so a pass caused only by setDidInfo skips every read.
        if ((dirtyFlags and 0x1bfffffL) != 0L) {
            // Each gate is the field's own bit plus 0x1800000. Re-registering under the same id
            // that onFieldChange uses moves observation onto the new model's LiveData.
            if ((dirtyFlags and 0x1800001L) != 0L) {
                val didIcon = viewModel?.smsDrawable
                updateLiveDataRegistration(0, didIcon)
                didIconValue = didIcon?.value as Drawable?
            }
            if ((dirtyFlags and 0x1800002L) != 0L) {
                val didPlan = viewModel?.monthlyCostLabel
                updateLiveDataRegistration(1, didPlan)
                didPlanValue = didPlan?.value as String?
            }
            if ((dirtyFlags and 0x1800004L) != 0L) {
                val didState = viewModel?.statusColor
                updateLiveDataRegistration(2, didState)
                didStateColor = ViewDataBinding.safeUnbox(didState?.value as Int?)
            }
            if ((dirtyFlags and 0x1800008L) != 0L) {
                val description = viewModel?.expiryDate
                updateLiveDataRegistration(3, description)
                descriptionValue = description?.value as String?
            }
            if ((dirtyFlags and 0x1800010L) != 0L) {
                val hidePackage = viewModel?.isBuyDid
                updateLiveDataRegistration(4, hidePackage)
                hidePackageValue = ViewDataBinding.safeUnbox(hidePackage?.value as Boolean?)
                // isBuyDid true hides the package layouts and shows the setup texts; false does
                // the reverse.
                packageVisible = !hidePackageValue
            }
            if ((dirtyFlags and 0x1800020L) != 0L) {
                val detailThree = viewModel?.smsColor
                updateLiveDataRegistration(5, detailThree)
                detailThreeColor = ViewDataBinding.safeUnbox(detailThree?.value as Int?)
            }
            if ((dirtyFlags and 0x1800040L) != 0L) {
                val detailFive = viewModel?.yearlyCostLabel
                updateLiveDataRegistration(6, detailFive)
                detailFiveValue = detailFive?.value as String?
            }
            if ((dirtyFlags and 0x1800080L) != 0L) {
                val didIcon2 = viewModel?.callDrawable
                updateLiveDataRegistration(7, didIcon2)
                didIcon2Value = didIcon2?.value as Drawable?
            }
            if ((dirtyFlags and 0x1800100L) != 0L) {
                val detailOne = viewModel?.quarterlyCostLabel
                updateLiveDataRegistration(8, detailOne)
                detailOneValue = detailOne?.value as String?
            }
            if ((dirtyFlags and 0x1800200L) != 0L) {
                val numberColor = viewModel?.callColor
                updateLiveDataRegistration(9, numberColor)
                didNumberColor = ViewDataBinding.safeUnbox(numberColor?.value as Int?)
            }
            if ((dirtyFlags and 0x1800400L) != 0L) {
                val detailTwo = viewModel?.statusText
                updateLiveDataRegistration(10, detailTwo)
                detailTwoValue = detailTwo?.value as String?
            }
            if ((dirtyFlags and 0x1800800L) != 0L) {
                // Kept in outer variables so the 0x8000000 branch below can reuse them when the
                // model is null.
                detailVisibility1LiveData = viewModel?.quarterlyEnabled
                updateLiveDataRegistration(11, detailVisibility1LiveData)
                detailVisibility1Value = detailVisibility1LiveData?.value as Boolean?
                detailVisibility1Visible = ViewDataBinding.safeUnbox(detailVisibility1Value)
            }
            if ((dirtyFlags and 0x1801000L) != 0L) {
                val regionFlag = viewModel?.flagId
                updateLiveDataRegistration(12, regionFlag)
                regionFlagValue = ViewDataBinding.safeUnbox(regionFlag?.value as Int?)
            }
            // 0x1806800 is 0x1800000 plus quarterly 0x800, monthly 0x2000 and yearly 0x4000, so a
            // change to any of the three plan flags re-evaluates the combined state. The branch
            // bits 0x8000000 and 0x10000000 sit above every stored bit and exist only in the local
            // copy.
            if ((dirtyFlags and 0x1806800L) != 0L) {
                val detailVisibility2 = viewModel?.monthlyEnabled
                updateLiveDataRegistration(13, detailVisibility2)
                detailVisibility2Visible = ViewDataBinding.safeUnbox(detailVisibility2?.value as Boolean?)
                // the other detail flags are only read when this one is false
                dirtyFlags = if (detailVisibility2Visible) {
                    dirtyFlags or 0x10000000L
                } else {
                    dirtyFlags or 0x8000000L
                }
            }
            // Yearly is read here only when its own bit, the model or a full refresh is dirty;
            // otherwise the 0x2000000 branch may fetch it.
            if ((dirtyFlags and 0x1804000L) != 0L) {
                detailVisibilityLiveData = viewModel?.yearlyEnabled
                updateLiveDataRegistration(14, detailVisibilityLiveData)
                detailVisibilityValue = detailVisibilityLiveData?.value as Boolean?
                detailVisibilityVisible = ViewDataBinding.safeUnbox(detailVisibilityValue)
            }
            if ((dirtyFlags and 0x1808000L) != 0L) {
                val detailSix = viewModel?.yearlySetupLabel
                updateLiveDataRegistration(15, detailSix)
                detailSixValue = detailSix?.value as String?
            }
            if ((dirtyFlags and 0x1810000L) != 0L) {
                val detailTwoTitle = viewModel?.setupCostLabel
                updateLiveDataRegistration(16, detailTwoTitle)
                detailTwoTitleValue = detailTwoTitle?.value as String?
            }
            if ((dirtyFlags and 0x1820000L) != 0L) {
                val detailVisibility4 = viewModel?.needVerification
                updateLiveDataRegistration(17, detailVisibility4)
                detailVisibility4Visible = ViewDataBinding.safeUnbox(detailVisibility4?.value as Boolean?)
            }
            if ((dirtyFlags and 0x1840000L) != 0L) {
                val region = viewModel?.formattedNumber
                updateLiveDataRegistration(18, region)
                regionValue = region?.value as String?
            }
            if ((dirtyFlags and 0x1880000L) != 0L) {
                val cost = viewModel?.expiryTime
                updateLiveDataRegistration(19, cost)
                costValue = cost?.value as String?
            }
            if ((dirtyFlags and 0x1900000L) != 0L) {
                val detailFour = viewModel?.quarterlySetupLabel
                updateLiveDataRegistration(20, detailFour)
                detailFourValue = detailFour?.value as String?
            }
            if ((dirtyFlags and 0x1a00000L) != 0L) {
                val unavailablePlans = viewModel?.isExpired
                updateLiveDataRegistration(21, unavailablePlans)
                unavailablePlansVisible = ViewDataBinding.safeUnbox(unavailablePlans?.value as Boolean?)
            }
        }
        // Runs only when monthlyEnabled is false and reads quarterlyEnabled, falling back to the
        // values cached above when the model is null, so firstDetailsVisible becomes monthly ||
        // quarterly.
        if ((dirtyFlags and 0x8000000L) != 0L) {
            val detailVisibility1: LiveData<*>? = if (viewModel != null) {
                viewModel.quarterlyEnabled
            } else {
                detailVisibility1LiveData
            }
            updateLiveDataRegistration(11, detailVisibility1)
            detailVisibility1Visible = ViewDataBinding.safeUnbox(
                if (detailVisibility1 != null) detailVisibility1.value as Boolean? else detailVisibility1Value)
        }
        // Example: monthly false and quarterly true set 0x8000000, quarterly reads true,
        // firstDetailsVisible is true, 0x4000000 is set and yearlyEnabled is not fetched again.
        val anyVisibleFlags = dirtyFlags and 0x1806800L
        var firstDetailsVisible = false
        if (anyVisibleFlags != 0L) {
            firstDetailsVisible = if (detailVisibility2Visible) true else detailVisibility1Visible
            dirtyFlags = if (firstDetailsVisible) {
                dirtyFlags or 0x4000000L
            } else {
                dirtyFlags or 0x2000000L
            }
        }
        // Reached only when neither monthly nor quarterly is enabled; the yearly value then
        // decides both detail texts.
        if ((dirtyFlags and 0x2000000L) != 0L) {
            if (viewModel != null) {
                detailVisibilityLiveData = viewModel.yearlyEnabled
            }
            updateLiveDataRegistration(14, detailVisibilityLiveData)
            detailVisibilityVisible = ViewDataBinding.safeUnbox(
                if (detailVisibilityLiveData != null) detailVisibilityLiveData.value as Boolean? else detailVisibilityValue)
        }
        // anyDetailsVisible is monthly || quarterly || yearly. For example, all three false shows
        // detailsUnavailableText and hides detailsAvailableText.
        val detailsFlags = dirtyFlags and 0x1806800L
        var anyDetailsVisible = false
        var noDetailsVisible = false
        if (detailsFlags != 0L) {
            anyDetailsVisible = if (firstDetailsVisible) true else detailVisibilityVisible
            noDetailsVisible = !anyDetailsVisible
        }
        // Only the full-refresh bit attaches listeners, so they are set after invalidateAll, not
        // on a model swap.
        if ((dirtyFlags and 0x1000000L) != 0L) {
            monthlyButton.setOnClickListener(mCallback374)
            quarterlyButton.setOnClickListener(mCallback376)
            yearlyButton.setOnClickListener(mCallback375)
            restrictionText.setOnClickListener(mCallback373)
        }
        // Gates below repeat each field's read mask, so a view is written only when its value was
        // just read.
        if ((dirtyFlags and 0x1800200L) != 0L) {
            didNumberText.setTextColor(didNumberColor)
        }
        if ((dirtyFlags and 0x1800080L) != 0L) {
            didStatusIcon.setImageDrawable(didIcon2Value)
        }
        if ((dirtyFlags and 0x1840000L) != 0L) {
            TextBindingAdapter.setNullableText(regionText, regionValue)
        }
        if ((dirtyFlags and 0x1880000L) != 0L) {
            TextBindingAdapter.setNullableText(costText, costValue)
        }
        // The flag id goes to ImageUtil together with the noflag drawable, loaded with
        // ContextCompat from the image's own context, as the default.
        if ((dirtyFlags and 0x1801000L) != 0L) {
            val flagImage = regionFlagImage
            ImageUtil.setImageButDefaultOnException(flagImage, regionFlagValue,
                ResourceHelper.getDrawable(flagImage.context, DrawableIds.noflag))
        }
        if ((dirtyFlags and 0x1800008L) != 0L) {
            TextBindingAdapter.setNullableText(descriptionText, descriptionValue)
        }
        // Same mask as the combined evaluation, so the pair of texts always flips together.
        if (detailsFlags != 0L) {
            ViewBindingAdapters.setVisible(detailsAvailableText, anyDetailsVisible)
            ViewBindingAdapters.setVisible(detailsUnavailableText, noDetailsVisible)
        }
        if ((dirtyFlags and 0x1a00000L) != 0L) {
            ViewBindingAdapters.setVisible(unavailablePlansText, unavailablePlansVisible)
        }
        // Package layouts and setup texts are driven from one isBuyDid value in opposite
        // directions.
        if ((dirtyFlags and 0x1800010L) != 0L) {
            ViewBindingAdapters.setVisible(packageLayout, packageVisible)
            ViewBindingAdapters.setVisible(packageDetailsLayout, packageVisible)
            ViewBindingAdapters.setVisible(detailTwoTitleText, hidePackageValue)
            ViewBindingAdapters.setVisible(detailFourText, hidePackageValue)
            ViewBindingAdapters.setVisible(detailSixText, hidePackageValue)
        }
        // Text and colour of detailTwoText come from separate bits and update independently.
        if ((dirtyFlags and 0x1800400L) != 0L) {
            TextBindingAdapter.setNullableText(detailTwoText, detailTwoValue)
        }
        if ((dirtyFlags and 0x1800004L) != 0L) {
            detailTwoText.setTextColor(didStateColor)
        }
        if ((dirtyFlags and 0x1800002L) != 0L) {
            TextBindingAdapter.setNullableText(didPlanText, didPlanValue)
        }
        if ((dirtyFlags and 0x1810000L) != 0L) {
            TextBindingAdapter.setNullableText(detailTwoTitleText, detailTwoTitleValue)
        }
        // detailLayout2 follows only the monthly bit, even though the combined state above also
        // reads it.
        if ((dirtyFlags and 0x1802000L) != 0L) {
            ViewBindingAdapters.setVisible(detailLayout2, detailVisibility2Visible)
        }
        if ((dirtyFlags and 0x1800100L) != 0L) {
            TextBindingAdapter.setNullableText(detailOneText, detailOneValue)
        }
        if ((dirtyFlags and 0x1800800L) != 0L) {
            ViewBindingAdapters.setVisible(detailLayout1, detailVisibility1Visible)
        }
        if ((dirtyFlags and 0x1900000L) != 0L) {
            TextBindingAdapter.setNullableText(detailFourText, detailFourValue)
        }
        if ((dirtyFlags and 0x1800020L) != 0L) {
            detailThreeText.setTextColor(detailThreeColor)
        }
        if ((dirtyFlags and 0x1800001L) != 0L) {
            didIconImage.setImageDrawable(didIconValue)
        }
        // restrictionText is also the view carrying the restriction-message callback, so hiding it
        // removes that tap target.
        if ((dirtyFlags and 0x1820000L) != 0L) {
            ViewBindingAdapters.setVisible(restrictionText, detailVisibility4Visible)
        }
        if ((dirtyFlags and 0x1800040L) != 0L) {
            TextBindingAdapter.setNullableText(detailFiveText, detailFiveValue)
        }
        // Uses the yearly value from either the direct read or the 0x2000000 branch, whichever ran
        // in this pass.
        if ((dirtyFlags and 0x1804000L) != 0L) {
            ViewBindingAdapters.setVisible(detailLayout, detailVisibilityVisible)
        }
        if ((dirtyFlags and 0x1808000L) != 0L) {
            TextBindingAdapter.setNullableText(detailSixText, detailSixValue)
        }
    }

    /**
     * Views located by id rather than by binding tag: content goes to slot 29 and vLoading to slot
     * 30, within the 31 slots mapBindings allocates.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.content, 29)
            sViewsWithIds.put(ViewIds.vLoading, 30)
        }
    }
}
