/*
 * Shows the numbers that can serve as the caller ID for paid calls and asks for confirmation
 * before changing it. onCreate binds the layout to a UserPhoneViewModel, a DidSelectionBinder
 * adapter and a CallerIdActivityRef. It then observes the active DID list from DIDRepo and the
 * view model's userPhoneNumber through two CallerIdChangeObserver instances, told apart by the
 * codes 0 and 1. selectedCallerId starts as the stored user phone number and is checked by
 * changeCurrentCallerId, which keeps its dialog in a field so onDestroy can dismiss it. onResume
 * requests the subscribed forwarding DID list each time the network is available.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.callerid

import app.dialer.tasks.DialogClickHandler as NegativeClickListener
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.RadioListItemBinding
import app.res.LayoutRes
import app.res.StringRes
import app.dialer.ui.CallerIdActivityRef
import app.dialer.ui.CallerIdChangeObserver
import app.dialer.ui.DialogClickHandler
import app.dialer.ui.DidSelectionBinder
import app.dialer.ui.UserPhoneViewModel
import app.signup.SignupHelper

open class CallerIDSelectionActivity : BaseDialerActivity() {
    lateinit var viewModel: UserPhoneViewModel
    lateinit var selectionBinder: DidSelectionBinder
    /**
     * Read from PreferenceDataManager in onCreate; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPhoneNo: String
    /** The caller ID chosen on this screen; the list checks the row whose number equals it. */
    var selectedCallerId: String? = null

    /**
     * Kept so onDestroy can dismiss a confirmation that is still showing when the activity is
     * destroyed.
     */
    var dialog: AlertDialog? = null
    var handler: Handler? = null
    lateinit var binding: RadioListItemBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RadioListItemBinding>(this, LayoutRes.activity_callerid_selection)
        setInsets(binding.root)
        viewModel = ViewModelProvider(this)[UserPhoneViewModel::class.java]
        selectionBinder = DidSelectionBinder(this)
        binding.setSelection(viewModel)
        binding.setItem(CallerIdActivityRef(this))
        binding.setAdapter(selectionBinder)
        binding.lifecycleOwner = this
        ChatUtils.setupToolbar(this, getString(StringRes.caller_id), true)
        handler = Handler(mainLooper)
        DIDRepo.get().allActive.observe(this, CallerIdChangeObserver(this, 0))
        viewModel.firstInSettings()
        userPhoneNo = PreferenceDataManager.getUserPhoneNo()
        // Seeds the selection with the account's own number, so picking that number first shows no
        // dialog.
        selectedCallerId = userPhoneNo

        viewModel.userPhoneNumber
            .observe(this,
                CallerIdChangeObserver(this, 1)
            )
    }

    fun changeCurrentCallerId(cid: String?, label: String) {
        Timber.d("changeCurrentCallerId  $cid    $label")
        // Choosing the number that is already the selected caller ID does nothing, so no confirmation
        // dialog is shown for it.
        if (selectedCallerId == cid) return

        // The positive button hands DEFAULT_CODE, the chosen number and its label to
        // DialogClickHandler. The negative button uses NegativeClickListener, an alias of a
        // different DialogClickHandler class, with code 2.
        dialog = getDialogBuilder()
            .setMessage("Do you want to set $cid as your Caller ID for paid call ?")
            .setPositiveButton(
                StringRes.yes, DialogClickHandler(this, DEFAULT_CODE, cid, label)
            )
            .setNegativeButton(StringRes.neverMind, NegativeClickListener(2))
            .create()
        dialog!!.show()
    }


    final override fun onDestroy() {
        if (handler != null) handler = null
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }

        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()

        // Without a connection an error alert is shown and the list request is skipped; this check
        // runs again on every resume.
        if (!Util.isNetworkAvailable(this)) {
            alert(getString(StringRes.error), getString(StringRes.noInternetMessage))
            return
        }

        // Requests DIDs of the forwarding type, passing a SignupHelper constructed with 10.
        DIDApiV3.getAccess().getSubscribedDIDList(
            DIDApiV3.DID_TYPE.FORWARDING_DID, SignupHelper(
            10
            )
        )
    }

    companion object {
        /**
         * Code given to the positive-button handler of the caller ID confirmation.
         */
        const val DEFAULT_CODE = 0
    }
}
