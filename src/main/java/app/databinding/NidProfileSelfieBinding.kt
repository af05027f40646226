/*
 * Binds a profile selfie screen layout to a ProfileViewModel and a ProfileActivityHolder using a
 * dirty-flag scheme. Setters and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose bits were set. Clicks on the selfie image, the title and the email text pass through
 * ClickListener objects into _internalCallbackOnClick. That method starts selfie capture, opens
 * the scan screen, or begins the NID or profile picture upload.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.text.TextBindingAdapter
import app.res.StringRes
import app.res.ViewIds
import app.viewbinding.AppBarLayoutBinding
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivityHolder
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureActivity
import com.elvalio.logger.Timber

/**
 * Takes the views found by mapBindings in a 10-slot array. Slots 2, 3, 4, 8 and 9 are handed to
 * the base class, while slots 0, 1 and 5 are used in init.
 */
class NidProfileSelfieBinding private constructor(
    root: View,
    os: Array<Any?>
) : NidProfileSelfieBindingBase(
    null,
    root,
    os[2] as TextView,
    os[9] as LinearLayout,
    os[4] as TextView,
    os[3] as TextView,
    os[8] as ShapeableImageView
), ClickCallback2 {

    companion object {
        /**
         * Views listed here land in slots 5 to 9 of the array built by mapBindings.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(ViewIds.toolbarView, 5)
            put(ViewIds.heading1, 6)
            put(ViewIds.heading2, 7)
            put(ViewIds.selfie, 8)
            put(ViewIds.nav_options, 9)
        }
    }

    constructor(root: View) : this(
        root,
        mapBindings(null, root, 10, null, sViewsWithIds)
    )

    /**
     * Pending-work bits are 0x1 for a nextEnabled change, 0x2 for a tvPageNumber change, 0x4 for a
     * new handler, 0x8 for a new view model and 0x10 for a full invalidate. The field starts with
     * every bit set, but init's invalidateAll call replaces that with 0x10 before the first bind.
     */
    private var mDirtyFlags: Long = -1L
    private val selfieView: ImageView
    private val selfieClickListener: ClickListener
    private val nextClickListener: ClickListener
    private val navOptionsClickListener: ClickListener

    init {
        // Slot 5 holds the included toolbar view. It is bound only when present, and the resulting
        // binding is not kept.
        os[5]?.let { AppBarLayoutBinding.bind(it as View) }

        titleText.tag = null
        (os[0] as RelativeLayout).tag = null
        selfieView = (os[1] as ImageView).apply { tag = null }
        emailText.tag = null
        phoneText.tag = null

        // Tags the root with this binding, after the child view tags were cleared above.
        setRootTag(root)

        // listener
        selfieClickListener = ClickListener(this, 1)
        // Source ids 1, 2 and 3 pick the branch in _internalCallbackOnClick. The listeners are
        // attached to views only in executeBindings, when bit 0x10 is set.
        navOptionsClickListener = ClickListener(this, 2)
        nextClickListener = ClickListener(this, 3)

        // Leaves only bit 0x10 set, so the first executeBindings reads both LiveData values and
        // attaches all three listeners.
        invalidateAll()
    }

    /**
     * handler is read at click time, so a click before setProfileHandler does nothing and setProfileHandler
     * needs no view rebind.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {

        when (sourceId) {
            // Selfie image click. With no handler the click is dropped.
            1 -> {
                val holder = mProfileHandler
                if (holder != null) {
                    val activity = holder.activity
                    val intent = Intent(activity, SelfieCaptureActivity::class.java)
                    // 103: selfie capture request code
                    activity.startActivityForResult(intent, 103)
                }
            }
            // Title text click.
            2 -> mProfileHandler?.let { it.activity.openScanScreen() }
            3 -> {
                val holder = mProfileHandler
                if (holder != null) {
                    val logger = Timber.Forest
                    logger.debug("upload all images")
                    val activity = holder.activity
                    // Progress is shown before the branch, so both upload paths start with the
                    // validating message visible.
                    activity.showProgress(activity.getString(StringRes.validating_nid_please_wait))
                    // the front NID image is uploaded first, the rest afterwards
                    if (!activity.isNidUploadDone) {
                        val model = activity.viewModel
                        logger.debug("uploadFrontNIDRequest")
                        val uri = Uri.fromFile(ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(null))
                        // The view model is wrapped in SettingsCallbackHandler with kind 1, and
                        // the file's path, not the Uri, goes to ProfileApi.
                        val callback = SettingsCallbackHandler(model, 1)
                        logger.debug("uploadNidToServer (front image) fileUri %s", uri.toString())
                        ProfileApi.uploadNidPicture(uri.path, callback)
                    } else {
                        // Once isNidUploadDone is true, a click skips the NID step and uploads the
                        // profile picture directly.
                        activity.viewModel.uploadProfilePicToServer()
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Flags are copied and cleared under the lock, so a change arriving during the bind sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var tvPageNo: LiveData<*>? = null
        var nextEnabled: LiveData<*>? = null
        var valueTvPageNumber: String? = null
        var valueNextEnabled: Boolean = false

        val viewModel: ProfileViewModel? = mViewModel

        // 0x1b covers bits 0x1, 0x2, 0x8 and 0x10, leaving out the handler bit 0x4. Example: only
        // nextEnabled changes, so dirtyFlags is 0x1. Then 0x1 and 0x19 is non-zero, so the enabled
        // state is re-read and applied, while 0x1 and 0x1a is zero, so the page number text is
        // left untouched.
        if ((dirtyFlags and 0x1bL) != 0L) {

            if ((dirtyFlags and 0x19L) != 0L) {
                nextEnabled = viewModel?.nextEnabled
                // Local id 0 links later changes of this LiveData to onFieldChange(0, ...).
                updateLiveDataRegistration(0, nextEnabled)

                if (nextEnabled != null) {
                    // safeUnbox turns a null value into false, so the email text stays disabled
                    // until nextEnabled holds true.
                    valueNextEnabled = safeUnbox(nextEnabled.value as Boolean?)
                }
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                tvPageNo = viewModel?.tvPageNumber
                updateLiveDataRegistration(1, tvPageNo)

                if (tvPageNo != null) {
                    valueTvPageNumber = tvPageNo.value as String?
                }
            }
        }
        // Listeners are attached only on a full invalidate, since the ClickListener objects never
        // change.
        if ((dirtyFlags and 0x10L) != 0L) {
            selfieView.setOnClickListener(selfieClickListener)
            titleText.setOnClickListener(navOptionsClickListener)
            emailText.setOnClickListener(nextClickListener)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            emailText.setEnabled(valueNextEnabled)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            // The page number string goes into phoneText. It is null when the view model or its
            // value is missing.
            TextBindingAdapter.setText(phoneText, valueTvPageNumber)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the handler bit, counts as pending.
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false

    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags. Bit 0x10 alone falls in every mask in
            // executeBindings, so every guarded block still runs.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, i1: Int): Boolean {

        // Local ids match those used in executeBindings: 0 for nextEnabled, 1 for tvPageNumber.
        return when (localFieldId) {

            0 -> onChangeViewModelNextEnabled(obj as MutableLiveData<*>?, i1)
            1 -> onChangeViewModelTvPageNumber(obj as MutableLiveData<*>?, i1)
            else -> false
        }
    }

    private fun onChangeViewModelNextEnabled(viewModelNextEnabled: MutableLiveData<*>?, i1: Int): Boolean {
        // Only field id 0 marks the data dirty. Any other id returns false and leaves the flags
        // alone.
        if (i1 == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false

    }

    private fun onChangeViewModelTvPageNumber(viewModelTvPageNumber: MutableLiveData<*>?, i1: Int): Boolean {
        if (i1 == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false

    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variable = true
        // Variable id 36 goes to the handler and 47 to the view model. Any other id returns false
        // as not handled.
        if (36 == variableId) {
            setProfileHandler(value as ProfileActivityHolder?)
        } else if (47 == variableId) {
            setViewModel(value as ProfileViewModel?)
        } else {
            variable = false
        }
        return variable

    }

    override fun setProfileHandler(handler: ProfileActivityHolder?) {
        this.mProfileHandler = handler
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, so this rebind refreshes no views.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: ProfileViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x8 falls in all three data masks, so a new view model re-reads and re-registers
            // both LiveData fields. A null one leaves the page text null and the email text
            // disabled.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }
}
