/*
 * Lets the user switch roaming call forwarding to a DID number on or off by dialing MMI codes
 * through the phone's call handler. onCreateView binds an activity-scoped RoamingDIdViewModel and
 * an AvailableDidHolder handler to the layout. onViewCreated sets up the DID list adapter, a
 * broadcast receiver and LiveData observers, which either clear the busy flag or hand off to
 * observer classes. activateDid and disableRoaming save the DID state in preferences, copy the MMI
 * code to the clipboard and ask before callForward dials it. Each broadcast the receiver gets
 * makes updateActionText choose the action label again from preferences.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.roaming.DidArrayAdapter
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.util.ChatUtils
import com.elvalio.logger.Timber
import app.databinding.RoamingDidBinding
import app.permission.PermissionCallback
import app.permission.PhonePermission
import resources.R

class RoamingDidFragment : BaseFragment() {

    var adapter: DidArrayAdapter? = null
    var binding: RoamingDidBinding? = null
    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its LiveData.
     */
    lateinit var viewModel: RoamingDIdViewModel

    private lateinit var listener: AvailableDidHolder

    /**
     * This same list object is given to the adapter, so notifyDataSetChanged redraws whatever
     * entries it holds.
     */
    var didList: ArrayList<DIDV3>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        listener = AvailableDidHolder(this)
        viewModel = ViewModelProvider(requireActivity()).get(RoamingDIdViewModel::class.java)
        val roamingBinding: RoamingDidBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_roaming, container, false)
        roamingBinding.setHandler(listener)
        roamingBinding.setViewModel(viewModel)
        roamingBinding.setLifecycleOwner(this)
        binding = roamingBinding
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ChatUtils.setupToolbar(activity as AppCompatActivity, getString(R.string.roaming), true)
        updateActionText()

        didList = ArrayList()
        adapter = DidArrayAdapter(this, R.layout.row_globalpacklist, didList!!)
        // The empty header and footer views are added before the adapter is set, which older
        // ListView versions require.
        binding!!.listView.addFooterView(View(activity), null, true)
        binding!!.listView.addHeaderView(View(activity), null, true)
        binding!!.listView.adapter = adapter

        registerBroadcastReceiver(messageReceiver, IntentFilter().apply {
            addAction("com.elvalio.itelmobiledialer.messageintent")
            addAction("DID_FOUND_ACTION")
            addAction("DID_NOT_FOUND_ACTION")
            addAction("ALL_CALLS_IN_BUBBLETONE_ENABLED_RESPONSE_RECEIVED_ACTION")
        })

        // clear the activity's back stack
        val fm = requireActivity().supportFragmentManager
        // Calls popBackStack once per current entry, so every entry on the back stack is queued to
        // be popped.
        for (i in 0 until fm.backStackEntryCount) {
            fm.popBackStack()
        }

        // roamingDid holds a LiveData as its value, so the inner LiveData is the one observed, and
        // it is tied to the view lifecycle.
        viewModel.roamingDid.value.observe(viewLifecycleOwner, SubscribedRoamingDidObserver(this)::invoke)

        viewModel.stateListLoaded.value.observe(viewLifecycleOwner, StateListLoadedObserver(this)::invoke)

        // City list responses only end the busy state and need no other handling here.
        viewModel.cityListResponse.observe(viewLifecycleOwner) {
            viewModel.isBusy.postValue(false)
        }

        viewModel.unsubscribeResult.value.observe(viewLifecycleOwner, UnsubscribeResultObserver(this)::invoke)
        viewModel.availableDidForPurchaseResponse.observe(viewLifecycleOwner) {
            viewModel.isBusy.postValue(false)
            adapter?.notifyDataSetChanged()
        }
        viewModel.availabilityResult.value.observe(viewLifecycleOwner, AvailabilityResultObserver(this)::invoke)
    }

    fun callForward(code: String) {
        Timber.Forest.log("Calling forward :$code")
        PhonePermission.getInstance(requireActivity()).requestPermission(requireActivity(), object : PermissionCallback {
            override fun onPermissionGranted() {
                // Uri.encode turns each '#' into %23, so a code like ##002# reaches the dialer
                // whole instead of being cut off as a URI fragment.
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(code))))
                // The confirm broadcast is sent as soon as the call is started, without waiting
                // for the outcome of the code.
                sendDIDForwardSuccessFailure()
            }

            // If permission is refused, nothing is dialed and no broadcast is sent.
            override fun onPermissionRejected() {}
        })
    }

    fun sendDIDForwardSuccessFailure() {
        Timber.Forest.logTagged("GetRoamingDID", "sendDIDForwardSuccessFailure :true")
        val context: Context = requireActivity()
        val packageName = requireActivity().packageName
        // Uses the same action the receiver registers, so this fragment's own receiver runs
        // updateActionText, and setPackage keeps delivery inside this app.
        val intent = Intent("com.elvalio.itelmobiledialer.messageintent")
        intent.putExtra("DID_FORWARD_SHOW_CONFIRM_BUTTON", true)
        intent.setPackage(packageName)
        context.sendBroadcast(intent)
    }

    fun disableRoaming() {
        Timber.Forest.log("disableRoaming: ")
        // An empty DID number is the "no DID" state that updateActionText checks.
        PreferenceDataManager.quickPut("KEY_DID_NUMBER", "")
        PreferenceDataManager.quickPut("KEY_DID_NUMBER_ACTIVATED", false)
        toastShort(Supplier.getString(R.string.all_calls_in_bubbletone_deactivation_successful))
        // MMI code that cancels all call forwarding
        Util.copyToClipboard(requireActivity(), "MMICODE", "##002#")
        // Choosing yes dials the cancel code and choosing no only refreshes the action label.
        alert(
            Supplier.getString(R.string.request_this_number),
            "##002# ${Supplier.getString(R.string.ussd_command_successful)}",
            false,
            Supplier.getString(R.string.yes_button),
            { callForward("##002#") },
            Supplier.getString(R.string.no),
            { updateActionText() }
        )
    }

    fun activateDid(did: DIDV3) {
        viewModel.isEnabled.postValue(true)
        viewModel.isBusy.postValue(false)
        PreferenceDataManager.quickPut("KEY_DID_NUMBER", did.didNumber)
        // The activated flag stays false here, so updateActionText picks the confirm label while a
        // number is stored.
        PreferenceDataManager.quickPut("KEY_DID_NUMBER_ACTIVATED", false)
        PreferenceDataManager.setRoamingDIDInfo(did)
        toastShort(Supplier.getString(R.string.all_calls_in_bubbletone_activation_successful))
        // MMI code that forwards all calls to the DID number
        val code = "**21*+${did.didNumber}#"
        Util.copyToClipboard(requireContext(), "MMICODE", code)
        alert(
            getString(R.string.request_this_number),
            "$code ${Supplier.getString(R.string.ussd_command_successful)}",
            false,
            getString(R.string.yes_button),
            { callForward(code) },
            getString(R.string.no),
            { updateActionText() }
        )
    }

    /**
     * Picks one of three labels: a stored number with the activated flag set gives deactivate, a
     * stored number alone gives confirm, and an empty number gives activate. It then posts the
     * chosen label to searchQuery.
     */
    fun updateActionText() {
        val text = if (PreferenceDataManager.quickGet("KEY_DID_NUMBER", "") != ""
            && PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false)
        ) {
            getString(R.string.deactivateRoaming)
        } else if (PreferenceDataManager.quickGet("KEY_DID_NUMBER", "") != "") {
            getString(R.string.confirm)
        } else {
            getString(R.string.activateroam)
        }
        viewModel.searchQuery.postValue(text)
    }

    override fun onDestroy() {
        // Unregisters from the activity, and the binding is dropped so the view hierarchy is not
        // kept.
        requireActivity().unregisterReceiver(messageReceiver)
        binding = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults[0] == 0) {
            if (permissions[0] == "android.permission.READ_PHONE_STATE") {
            }
        }
    }

    /*---------------------roaming didreceiver-------------------------------*/
    private val messageReceiver = object : BroadcastReceiver() {
        // Ignores the action and extras, so any of the four registered actions only triggers a
        // fresh label from preferences.
        override fun onReceive(context: Context?, intent: Intent?) {
            updateActionText()
        }
    }
    /*-----------------------------------------------------------------------*/
}
