/*
 * Binds a roaming DID layout, made of a button and a list, to a RoamingDIdViewModel and an
 * AvailableDidHolder using a dirty-flag scheme. Setters and LiveData callbacks set bits, and
 * executeBindings clears them under the lock and updates only the matching views. The button's
 * text follows searchQuery and its visibility follows isEnabled, while the list's visibility
 * follows isBusy. A button click reads two stored preferences to pick one of three roaming
 * actions, and runs it through the fragment held by the handler.
 */
package app.databinding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.binding.text.TextBindingAdapter
import app.binding.view.ViewBindingAdapters
import app.res.StringRes
import app.res.ViewIds
import callbacks.ClickCallback2
import callbacks.ClickListener
import com.google.android.material.button.MaterialButton
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.ui.feature.did.settings.SettingsCallbackHandler
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.AvailableDidHolder
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel
import com.elvalio.logger.Timber

/**
 * Binds one action button and a list. Clicks are routed through handler.viewModel (the fragment).
 */
class RoamingDidBindingImpl private constructor(
    root: View,
    os: Array<Any?>
) : RoamingDidBinding(
    null,
    root,
    os[1] as MaterialButton,
    os[2] as ListView
), ClickCallback2 {

    companion object {
        /**
         * Only textView1 is mapped by id, to slot 3. The button and list are in slots 1 and 2, and
         * the root layout is in slot 0.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(ViewIds.textView1, 3)
        }
    }

    constructor(root: View) : this(
        root,
        mapBindings(null, root, 4, null, sViewsWithIds)
    )

    /**
     * Pending-work bits are 0x1 for isBusy, 0x2 for searchQuery, 0x4 for isEnabled, 0x8 for a new
     * handler, 0x10 for a new view model and 0x20 for a full invalidate. The starting all-bits
     * value is replaced by 0x20 when init calls invalidateAll.
     */
    private var mDirtyFlags: Long = -1L
    private val clickListener: ClickListener

    init {
        actionButton.tag = null
        (os[0] as RelativeLayout).tag = null

        listView.tag = null

        setRootTag(root)

        // listener
        clickListener = ClickListener(this, 1)

        // Leaves only bit 0x20 set. That bit is in every mask, so the first bind registers all
        // three LiveData fields and attaches the click listener.
        invalidateAll()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // With no handler the click is ignored. The handler is read on each click, so setHandler
        // needs no rebind.
        val didHandler = mHandler ?: return
        val fragment = didHandler.viewModel

        // Example: a stored number with the activated flag true takes this first branch, and a
        // stored number with the flag false takes the second. When the number preference equals
        // its default, the third branch runs whatever the flag holds.
        if (PreferenceDataManager.quickGet("KEY_DID_NUMBER", "") != ""
            && PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false)
        ) {
            // DID set and active: turn roaming off
            fragment.disableRoaming()
        } else if (PreferenceDataManager.quickGet("KEY_DID_NUMBER", "") != "") {
            // DID set but not active: ask the dialer to forward calls
            fragment.showProgress(fragment.getString(StringRes.please_wait))
            val context: Context = fragment.requireActivity()
            val packageName = fragment.requireActivity().packageName
            val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
            intent.putExtra("requesttype", "didForwardCallRunnable")
            // setPackage limits delivery of the broadcast to receivers in this app's own package.
            intent.setPackage(packageName)
            context.sendBroadcast(intent)
        } else {
            // no DID yet: load the subscribed roaming DIDs
            val logger = Timber.Forest
            logger.debug("enableRoaming:1 ")
            // Progress is shown before the list request is sent.
            fragment.showProgress(Supplier.getString(StringRes.please_wait))
            HashMap<String, String>().put("requestType", "subscribeForwardDID")
            val model: RoamingDIdViewModel = fragment.viewModel
            logger.debug("subscribedDIDListResponse called")
            // The response is handed to SettingsCallbackHandler built with kind 3 and the
            // fragment's view model.
            DIDApiV3.getAccess().getSubscribedDIDList(
                DIDApiV3.DID_TYPE.ROAMING_DID,
                SettingsCallbackHandler(model, 3)
            )
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // Copying and clearing under the lock keeps a change made during the bind as a fresh
            // bit for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var searchQuery: LiveData<*>? = null
        var enabled: LiveData<*>? = null
        var valueSearchQuery: String? = null
        var valueIsEnabled: Boolean = false
        var valueIsBusy: Boolean = false
        var isBusy: LiveData<*>? = null
        val viewModel: RoamingDIdViewModel? = mViewModel

        // 0x37 spans the three LiveData bits plus the view model and invalidate bits, leaving out
        // the handler bit 0x8. Example: only isEnabled changes, so dirtyFlags is 0x4. Then only
        // the 0x34 blocks run, so the button's visibility updates while its text and the list stay
        // as they were.
        if ((dirtyFlags and 0x37L) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                isBusy = viewModel?.isBusy
                // Local id 0 links later isBusy changes to onFieldChange(0, ...), and ids 1 and 2
                // below do the same for searchQuery and isEnabled.
                updateLiveDataRegistration(0, isBusy)
                if (isBusy != null) {
                    // safeUnbox turns null into false, so the list gets false until isBusy holds
                    // true.
                    valueIsBusy = safeUnbox(isBusy.value as Boolean?)
                }
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                searchQuery = viewModel?.searchQuery
                updateLiveDataRegistration(1, searchQuery)

                if (searchQuery != null)
                    valueSearchQuery = searchQuery.value as String?
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                enabled = viewModel?.isEnabled
                updateLiveDataRegistration(2, enabled)

                if (enabled != null)
                    valueIsEnabled = safeUnbox(enabled.value as Boolean?)
            }
        }
        // The listener is attached only on a full invalidate, since clickListener never changes.
        if ((dirtyFlags and 0x20L) != 0L) {
            actionButton.setOnClickListener(clickListener)
        }

        if ((dirtyFlags and 0x32L) != 0L) {
            TextBindingAdapter.setText(actionButton, valueSearchQuery)
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            ViewBindingAdapters.setVisible(actionButton, valueIsEnabled)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            ViewBindingAdapters.setVisible(listView, valueIsBusy)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs the flags. Bit 0x20 alone falls in every mask, so every
            // block still runs.
            mDirtyFlags = 32L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, i1: Int): Boolean {
        // Ids match the registrations in executeBindings: 0 for isBusy, 1 for searchQuery, 2 for
        // isEnabled.
        when (localFieldId) {
            0 -> return onChangeViewModelIsBusy(obj as MutableLiveData<*>?, i1)
            1 -> return onChangeViewModelSearchQuery(obj as MutableLiveData<*>?, i1)
            2 -> return onChangeViewModelIsEnabled(obj as MutableLiveData<*>?, i1)
            else -> return false
        }
    }

    private fun onChangeViewModelIsBusy(viewModelIsBusy: MutableLiveData<*>?, i1: Int): Boolean {
        // Only field id 0 marks the data dirty. Other ids return false without touching the flags.
        if (i1 == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSearchQuery(viewModelSearchQuery: MutableLiveData<*>?, i1: Int): Boolean {
        if (i1 == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsEnabled(viewModelIsEnabled: MutableLiveData<*>?, i1: Int): Boolean {
        if (i1 == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var variable = true
        // Id 36 goes to the handler and 47 to the view model. Any other id returns false as not
        // handled.
        if (36 == variableId) {
            setHandler(value as AvailableDidHolder?)
        } else if (47 == variableId) {
            setViewModel(value as RoamingDIdViewModel?)
        } else {
            variable = false
        }
        return variable
    }

    override fun setHandler(handler: AvailableDidHolder?) {
        this.mHandler = handler
        synchronized(this) {
            // Bit 0x8 is in no mask of executeBindings, so this rebind changes no view.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(36)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: RoamingDIdViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x10 is in all three data masks, so a new view model re-reads every LiveData. A
            // null one sets the button text to null and passes false to both visibility calls.
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(47)
        super.requestRebind()
    }

}
