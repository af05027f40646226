/*
 * Binds header views to a MoreViewModel and routes header taps to a MoreFragmentNavigator. Six
 * LiveData fields fill the title text and color, the avatar, and the name, value and extra texts.
 * Setters and LiveData observers only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and rewrites just the
 * views whose masks match. Each view mask also contains 0x80 and 0x100, so a new view model or
 * invalidateAll refreshes all six fields, while click listeners are attached only on a full
 * rebind.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.util.ImageUtil
import app.res.DrawableIds
import app.res.ViewIds
import androidx.appcompat.content.res.AppCompatResources
import app.binding.text.TextBindingAdapter
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragmentNavigator
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel

/**
 * The mapped array is read by slot: os[0] is the root ConstraintLayout, slots 1 to 5 go to the
 * base binding, and slots 6 and 7 are the id-only views listed in sViewsWithIds.
 */
class MoreAccountHeaderBinding private constructor(view: View, os: Array<Any?>) : MoreFragmentBinding(
    null,
    view,
    os[4] as TextView?,
    os[1] as ShapeableImageView?,
    os[2] as TextView?,
    os[3] as TextView?,
    os[5] as TextView?
), ClickCallback2 {
    /**
     * Eight slots cover indices 0 to 7, the highest slot used here.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    // Bits 0-5 follow the view model's LiveData fields, 0x40 the listener,
    // 0x80 the view model and 0x100 a full rebind.
    var dirtyFlags: Long = -1

    /**
     * Assigned from os[0] in init; it receives headerClickListener on every full rebind.
     */
    val constraintRoot: ConstraintLayout

    /**
     * Source id 1, attached to constraintRoot; a tap launches MyAccountActivity through the
     * listener.
     */
    val headerClickListener: ClickListener

    /**
     * Source id 2, attached to titleText.
     */
    val avatarClickListener: ClickListener

    /**
     * Only 0x40 is set, and no refresh mask tests that bit, so a new listener changes no view; the
     * click callbacks read listener at the moment of the tap instead.
     */
    override fun setListener(listener: MoreFragmentNavigator?) {
        this.listener = listener
        // The lock matches the read-and-clear in executeBindings, so a bit set while a rebind runs
        // is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    /**
     * Bit 0x80 is in all six field masks, so the next pass re-registers every LiveData against the
     * new model; with a null model each registration is dropped, texts become null and the title
     * color becomes 0.
     */
    override fun setViewModel(viewModel: MoreViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

    // Variable id 36 is the listener, 47 the view model.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (36 == variableId) {
            setListener(variable as MoreFragmentNavigator?)
        } else {
            // Any other id returns false, so the caller can tell that the variable does not belong
            // to this layout.
            if (47 != variableId) {
                return false
            }
            setViewModel(variable as MoreViewModel?)
        }
        return true
    }

    /**
     * Example: a fullName update sets 0x2, which passes 447 and 386 (0x182) but none of the other
     * masks, so only nameText is rewritten and the other five LiveData are not read.
     */
    public override fun executeBindings() {
        var fullNameValue: String? = null
        var phoneNumberValue: String? = null
        var titleValueColor = 0
        var balanceValue: String? = null
        var profilePathValue: String? = null
        var presenceStateValue: String? = null
        // Taking and zeroing the flags in one step means changes that arrive during the view
        // writes below start a new pass.
        val flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        val model = viewModel
        // 447 is 0x1BF, which is the six field bits plus 0x80 and 0x100; 0x40 is left out, so a
        // listener-only change skips every read.
        if (flags and 447L != 0L) {
            if (flags and 385L != 0L) {
                val textColorStatus: LiveData<Int>? = if (model != null) model.textColorStatus else null
                // Registering at slot 0 ties this LiveData to whichField 0 in onFieldChange, or
                // drops the observer when it is null.
                updateLiveDataRegistration(0, textColorStatus)
                // safeUnbox turns a null or unset value into 0, and setTextColor applies that 0 as
                // it is.
                titleValueColor = safeUnbox(if (textColorStatus != null) textColorStatus.value else null)
            }
            if (flags and 386L != 0L) {
                val fullName: LiveData<String>? = if (model != null) model.fullName else null
                updateLiveDataRegistration(1, fullName)
                fullNameValue = if (fullName != null) fullName.value else null
            }
            if (flags and 388L != 0L) {
                val balance: LiveData<String>? = if (model != null) model.balance else null
                updateLiveDataRegistration(2, balance)
                balanceValue = if (balance != null) balance.value else null
            }
            if (flags and 392L != 0L) {
                val phoneNumber: LiveData<String>? = if (model != null) model.phoneNumber else null
                updateLiveDataRegistration(3, phoneNumber)
                phoneNumberValue = if (phoneNumber != null) phoneNumber.value else null
            }
            if (flags and 400L != 0L) {
                val profilePath: LiveData<String>? = if (model != null) model.profilePath else null
                updateLiveDataRegistration(4, profilePath)
                profilePathValue = if (profilePath != null) profilePath.value else null
            }
            if (flags and 416L != 0L) {
                val presenceState: LiveData<String>? = if (model != null) model.presenceState else null
                updateLiveDataRegistration(5, presenceState)
                presenceStateValue = if (presenceState != null) presenceState.value else null
            }
        }
        // Click listeners are set only on a full rebind; they call back into this binding, so they
        // never need to change.
        if (flags and 256L != 0L) {
            titleText.setOnClickListener(avatarClickListener)
            constraintRoot.setOnClickListener(headerClickListener)
        }
        if (flags and 416L != 0L) {
            // titleText takes its text from presenceState (bit 0x20) and its color from
            // textColorStatus (bit 0x1), and each part updates on its own.
            TextBindingAdapter.setText(titleText, presenceStateValue)
        }
        if (flags and 385L != 0L) {
            titleText.setTextColor(titleValueColor)
        }
        if (flags and 400L != 0L) {
            val avatar = avatarImage
            // The person drawable is handed to the helper as the fallback image.
            ImageUtil.setImageButDefaultOnException(
                avatar,
                profilePathValue,
                AppCompatResources.getDrawable(
                    avatar.context,
                    DrawableIds.person
                )
            )
        }
        if (flags and 386L != 0L) {
            TextBindingAdapter.setText(nameText, fullNameValue)
        }
        if (flags and 392L != 0L) {
            TextBindingAdapter.setText(valueText, phoneNumberValue)
        }
        if (flags and 388L != 0L) {
            TextBindingAdapter.setText(extraText, balanceValue)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Returns true while any bit is waiting, including the initial -1 before init resets
            // it.
            return if (dirtyFlags != 0L) true else false
        }
    }

    override fun invalidateAll() {
        // The bits are replaced rather than ORed; pending field bits are lost only in name,
        // because 0x100 is in every mask and the next pass refreshes all views.
        synchronized(this) { dirtyFlags = 256L }
        requestRebind()
    }

    /**
     * whichField is the slot given to updateLiveDataRegistration, and a true result tells the
     * framework that a rebind is needed.
     */
    public override fun onFieldChange(whichField: Int, `object`: Any?, fieldId: Int): Boolean {
        when (whichField) {
            0 -> return onChangeHeaderViewModelColorStatus(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeHeaderViewModelFullName(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeHeaderViewModelBalance(`object` as MutableLiveData<*>?, fieldId)
            3 -> return onChangeHeaderViewModelPhoneNumber(`object` as MutableLiveData<*>?, fieldId)
            4 -> return onChangeHeaderViewModelProfilePath(`object` as MutableLiveData<*>?, fieldId)
            5 -> return onChangeHeaderViewModelPresenceState(`object` as MutableLiveData<*>?, fieldId)
            else -> {
                return false
            }
        }
    }

    private fun onChangeHeaderViewModelColorStatus(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        // Property id 0 is the only id handled, here and in the five handlers below; any other id
        // returns false and leaves the flags alone.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
            return true
        }
    }

    private fun onChangeHeaderViewModelFullName(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
            return true
        }
    }

    private fun onChangeHeaderViewModelBalance(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
            return true
        }
    }

    private fun onChangeHeaderViewModelPhoneNumber(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
            return true
        }
    }

    private fun onChangeHeaderViewModelProfilePath(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
            return true
        }
    }

    private fun onChangeHeaderViewModelPresenceState(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
            return true
        }
    }

    /**
     * Source 1 comes from constraintRoot and source 2 from titleText; a tap before a listener is
     * set does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val navigator = listener
                if (navigator != null) {
                    navigator.launchActivity(MyAccountActivity::class.java)
                }
            }
            2 -> {
                val navigator = listener
                if (navigator != null) {
                    navigator.moreFragment.presenceStatusHelper.W()
                }
            }
        }
    }

    companion object {
        /**
         * Views that have ids but no binding expressions, mapped to slots 6 and 7 so that
         * mapBindings still records them.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(ViewIds.view3, 6)
            sViewsWithIds.put(ViewIds.tv_balance_title, 7)
        }
    }

    /**
     * Tags are cleared on each bound view before setRootTag. Both listeners must exist before
     * invalidateAll schedules the first full rebind, which attaches them.
     */
    init {
        titleText.setTag(null)
        avatarImage.setTag(null)
        constraintRoot = os[0] as ConstraintLayout
        constraintRoot.setTag(null)
        nameText.setTag(null)
        valueText.setTag(null)
        extraText.setTag(null)
        setRootTag(view)
        headerClickListener = ClickListener(this, 1)
        avatarClickListener = ClickListener(this, 2)
        invalidateAll()
    }
}
