/*
 * Shows one DID number's settings and starts changes to them. onCreateView reads the serialized
 * DID from the arguments, finishing the activity if there is none, and copies its fields into the
 * view model's LiveData, which the data-bound layout displays. setupViews then observes the
 * repository's live DID and the view model's three response fields through DidSettingsObserver,
 * each tagged with its own integer. A forwarding change goes out to
 * ForwardingNumberSettingsActivity and comes back through onActivityResult as a forward request to
 * the view model.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.db.repo.DIDRepo
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.util.Country
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.ui.feature.did.forwarding.ForwardingNumberSettingsActivity
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper
import app.country.CountryData
import app.databinding.DidNumberSettingsBindingBase
import app.res.LayoutRes
import app.res.StringRes

class DIDNumberSettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so nothing may read it before the view is created.
     */
    lateinit var viewModel: DIDNumberSettingsViewModel

    /**
     * Null until the arguments are read; later code uses !! and relies on onCreateView finishing
     * the activity when it stays null.
     */
    var did: DIDV3? = null

    @JvmField
    var forwardingDialog: AlertDialog? = null
    var autoRenewDialog: AlertDialog? = null
    @JvmField
    var cancelDialog: AlertDialog? = null
    /**
     * Set when the disable-forwarding confirmation opens; while it is true, another call returns
     * without building a second dialog.
     */
    var isDialogOpen: Boolean = false
    var userName: String? = null
    /**
     * The DID number with a leading "+", such as "4420" shown as "+4420", or empty when the DID
     * has no number; NumberCopyHandler copies this value.
     */
    var didNum: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: DidNumberSettingsBindingBase = DataBindingUtil.inflate(
            inflater,
            LayoutRes.fragment_did_number_settings,
            container,
            false
        )
        viewModel = ViewModelProvider(this).get(DIDNumberSettingsViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.setPresenter(NumberCopyHandler(this, viewModel))
        binding.lifecycleOwner = this

        val arguments: Bundle? = this.arguments
        if (arguments != null) {
            did = arguments.getSerializable("did") as DIDV3?
        }
        // With no DID there is nothing to show, so the activity is closed, but a view must still
        // be returned.
        if(did == null) {
            requireActivity().finish()
            return binding.root
        }

        userName = viewModel.userName

        // An ISO code missing from the table gives no country, so the flag value falls back to -1.
        val country: Country? = CountryData.byIsoCode[did!!.countryISO2]
        viewModel.countryFlag.value = country?.flagDrawableId ?: -1

        bindDidDetails()
        return binding.root
    }

    fun bindDidDetails() {
        val did = did!!

        viewModel.hasExpiry.value = did.expireAfterInSec > 0

        viewModel.statusText.value = did.verificationStatus
        viewModel.statusColor.value = DIDNumberHelper.getStatusColor(did.verificationStatus)

        // dropLastWhile removes trailing empty pieces, so "A:B" gives label "A" and date "B",
        // while "A:" gives one part and the raw expireDate is shown under the default label.
        val expiryParts = DIDNumberHelper.getExpiryText(did.expireTimestamp, did.expireAfterInSec)
            .split(":")
            .dropLastWhile { it.isEmpty() }
        if (expiryParts.size > 1) {
            viewModel.expiryLabel.value = expiryParts[0]
            viewModel.expireDate.value = expiryParts[1]
        }
        else {
            viewModel.expireDate.value = did.expireDate
        }

        val style = DIDNumberHelper.getServiceStyle(did.didServiceType)

        viewModel.statusTextColor.value = style.callColor
        viewModel.labelTextColor.value  = style.smsColor
        viewModel.statusIcon.value      = style.callDrawable
        viewModel.labelIcon.value       = style.smsDrawable

        didNum = did.didNumber?.let { if(it.startsWith("+")) it else "+$it" } ?: ""
        viewModel.didNumber.value = didNum

        // userName must be non-null here, or the !! throws.
        viewModel.updateForwardedNumberText(did.forwardedNumber, userName!!)
        val autoRenew: Boolean = did.isAutoRenew
        // One flag sets both texts: auto-renew on shows "on" and "unsubscribe", off shows "off"
        // and "subscribe".
        viewModel.autoRenewText.value = getString(if(autoRenew) StringRes.on else StringRes.off)
        viewModel.autoRenewEnabled.value = autoRenew

        viewModel.subscribeText.value = getString(
            if(autoRenew) StringRes.unsubscribe else StringRes.subscribe
        )

    }

    override fun setupViews() {
        if (did == null)
            return

        // The integers 0 to 3 tell the shared observer class which source sent the update.
        DIDRepo.get().getLiveDidById(did!!.didID).observe(viewLifecycleOwner, DidSettingsObserver(this, 0))

        viewModel.forwardDIDtoNumberResponse.observe(viewLifecycleOwner, DidSettingsObserver(this, 1))
        viewModel.autoRenewResponse.observe(viewLifecycleOwner, DidSettingsObserver(this, 2))
        viewModel.cancelDidResponse.observe(viewLifecycleOwner, DidSettingsObserver(this, 3))
    }

    fun showDisableForwardingDialog() {
        if (isDialogOpen)
            return

        isDialogOpen = true

        // OK goes to DidSettingsClickListener with tag 1, cancel only dismisses, and dismissal
        // goes to DidSettingsDismissListener with tag 0.
        cancelDialog = getDialogBuilder()
            .setMessage(StringRes.forwarding_disable_confirmation)
            .setCancelable(false)
            .setPositiveButton(StringRes.ok_button, DidSettingsClickListener(this, 1))
            .setNegativeButton(StringRes.button_cancel, DialogClickListener(0))
            .setOnDismissListener(DidSettingsDismissListener(this, 0))
            .create()
        cancelDialog?.show()
    }

    fun openForwardingSettings() {
        val intent = Intent(activity, ForwardingNumberSettingsActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("did", did)
        intent.putExtras(bundle)

        // This request code must match the check in onActivityResult.
        startActivityForResult(intent, 101755)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101755 && resultCode == Activity.RESULT_OK) {
            // The forwarding screen must return the chosen number as the result's data URI; its
            // string form is passed through PhoneNumberUtil.translateNumber before the request.
            val forwardedNumber = PhoneNumberUtil.translateNumber(data!!.data!!.toString())
            showProgress(getString(StringRes.loading))
            viewModel.requestForwardDid(did!!.didID, forwardedNumber)
        }
    }

    /**
     * Dismisses any dialog still open so that none outlives the fragment, and drops the
     * references.
     */
    override fun onDestroy() {
        super.onDestroy()
        forwardingDialog?.dismiss()
        forwardingDialog = null
        autoRenewDialog?.dismiss()
        autoRenewDialog = null
        cancelDialog?.dismiss()
        cancelDialog = null
    }

}
