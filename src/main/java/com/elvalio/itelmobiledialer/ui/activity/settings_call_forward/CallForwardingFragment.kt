/*
 * Builds the call-forwarding settings screen by inflating a data-bound layout and wiring a
 * CallForwardingController and the shared view model into it. onViewCreated seeds the view model's
 * LiveData from stored preferences. It then starts asynchronous voicemail and, for Bangladesh
 * users, BTCL forwarding status queries, and broadcasts a package-scoped request for the current
 * forwarding info. Results come back through callbacks and a broadcast receiver that is registered
 * in onStart and removed in onStop. observeViewModel turns those results into toasts or state
 * changes, and a successful voicemail disable replays a forwarding request parked in the companion
 * object's pending fields.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.TaggedBroadcastReceiver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.constants.FeatureFlags
import app.databinding.CallForwardingBinding
import app.res.LayoutRes
import app.res.StringRes
import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.logger.Timber

class CallForwardingFragment : BaseFragment() {

    /**
     * Nullable so it can be cleared in onDestroy; the !! uses in onCreateView rely on the
     * assignment made just before them.
     */
    private var binding: CallForwardingBinding? = null
    /**
     * Assigned in onCreateView; observers and the receiver lifecycle methods depend on that having
     * run first.
     */
    private lateinit var listener: CallForwardingController
    private lateinit var callForwardingBroadcastReceiver: TaggedBroadcastReceiver
    val viewModel by viewModels<CallForwardingViewModel>()
    var forwardNumber: String = ""
    var forwardCondition: String = ""
    var pendingCondition: String = ""

    /**
     * Null numbers reach the API unchanged, but the callback receives number.orEmpty(), so a null
     * number is reported to it as "".
     */
    fun btclCallForwardRequest(number: String?, condition: String) {
        val model = viewModel
        Timber.PrintLog("btclCallForwardRequest $number $condition")
        BTCLCallForwardingApi.getInstance()
            .setCallForward(number, condition, BTCLCallForwardingCallback(number.orEmpty(), model, condition))
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.run {
            // voiceMailStatus.value is itself observable, so the inner LiveData is observed; null
            // is ignored and only false shows a toast.
            voiceMailStatus.value.observe(viewLifecycleOwner) {
                it ?: return@observe
                if (!it) {
                    toastLong(getString(StringRes.failed_to_get_voicemail_status))
                }
            }

            // True marks voicemail as enabled; false only reports the failure, and
            // voiceMailEnabled stays as it was.
            voiceMailUnreachable.observe(viewLifecycleOwner) {
                it ?: return@observe
                if (it) {
                    voiceMailEnabled.value = true
                } else {
                    toastShort(getString(StringRes.sorry_status_changed_failed))
                }
            }

            voiceMailDisableResult.observe(viewLifecycleOwner) {
                it ?: return@observe
                if (it) {
                    voiceMailEnabled.value = false
                    // A number update parked while voicemail was on is sent now, then the flag is
                    // cleared so a later disable success doesn't resend it.
                    if (isPendingNumberUpdate) {
                        listener.requestCallForwarding(pendingForwardNumber)
                        isPendingNumberUpdate = false
                    }
                } else {
                    toastShort(getString(StringRes.sorry_status_changed_failed))
                }
            }

            // Observer is attached only if isBangladeshUser is true when this runs; `it == true`
            // treats null and false alike.
            if (isBangladeshUser) {
                btclError.observe(viewLifecycleOwner) {
                    if (it == true) {
                        toastShort(getString(StringRes.callforward_status_change_failed))
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, LayoutRes.fragment_call_forwarding, container, false)
        listener = CallForwardingController(viewModel, this)
        binding!!.forwardListener = listener
        binding!!.viewModel = viewModel
        // Lets binding expressions follow LiveData changes on this fragment's lifecycle.
        binding!!.lifecycleOwner = this

        callForwardingBroadcastReceiver = TaggedBroadcastReceiver(this, 9, false)
        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The three actions the tagged receiver is registered for.
        val callForwardingIF = IntentFilter().apply {
            addAction("call_forwarding_add_or_change_request")
            addAction("call_forwarding_disable_request")
            addAction("CALL_FORWARDING_QUERY_ACTION")
        }

        registerBroadcastReceiver(callForwardingBroadcastReceiver, callForwardingIF)
    }

    override fun onStop() {
        // Pairs with the registration in onStart, so each start/stop cycle registers and
        // unregisters once.
        requireActivity().unregisterReceiver(callForwardingBroadcastReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.run {
            Timber.PrintLog("initRequestCall")
            // Example: forwarding enabled but stored number "" gives false, so both isSaving and
            // gsmForwardEnabled start false.
            val visibleVoiceMailForwardingNumber = PreferenceDataManager.isEnableForwardToGSMCall()
                    && PreferenceDataManager.getCallForwardingNumber().isNotEmpty()
            val isCheckedGSMCall = visibleVoiceMailForwardingNumber

            // postValue applies these later on the main thread, after this method returns.
            isSaving.postValue(visibleVoiceMailForwardingNumber)
            gsmForwardEnabled.postValue(isCheckedGSMCall)
            Timber.PrintLog("visibleVoiceMailForwardingNumber: $visibleVoiceMailForwardingNumber" + ", isCheckedGSMCall: $isCheckedGSMCall")

            // Voicemail shows as enabled only when the feature flag is on and the preference says
            // so.
            val isCheckedVoiceMail = FeatureFlags.voiceMailSupported && PreferenceDataManager.isVoicemailEnabled()
            voiceMailEnabled.postValue(isCheckedVoiceMail)
            Timber.PrintLog("isCheckedVoiceMail: $isCheckedVoiceMail")
            Timber.PrintLog("currentVoiceMailStatus: Requesting...")
            if (FeatureFlags.voiceMailSupported) {
                // Loading is raised before the asynchronous status request is sent.
                isLoading.postValue(true)
                VoiceMailApi.getInstance().getCurrentVoiceMailStatus(VoiceMailStatusListener(this, 0))
            }

            // Raised only for Bangladesh users, before the BTCL query starts; false otherwise.
            isDialogLoading.value = isBangladeshUser
            if (isBangladeshUser) {
                // The cached status is shown at once, while the live query below runs
                // asynchronously.
                btclForwardingStatus.value = PreferenceDataManager.getBTCLCallForwardingStatus()

                Timber.PrintLog("btclCallForwardingStatus called...")
                BTCLCallForwardingApi.getInstance()
                    .queryCallForwardStatus(CallForwardingResponseListener(this))

                // When cached forwarding is on, the saved condition label is restored from
                // preferences too.
                if (btclForwardingStatus.value == true) {
                    btclConditionSaved.value = true
                    val condition = PreferenceDataManager.getBTCLCallForwardingCondition()
                    setConditionLabel(condition)
                }
            }

            val context = requireContext()
            val requestCallForwardingInfo = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("call_forwarding_query_request", "")
            // setPackage limits delivery of this broadcast to receivers in this app's package.
            requestCallForwardingInfo.setPackage(context.packageName)
            context.sendBroadcast(requestCallForwardingInfo)
        }
        // Observers are attached after the initial values are posted; since postValue is deferred,
        // they still receive those values.
        observeViewModel()
    }

    companion object {
        @JvmField
        var pendingForwardNumber = ""
        @JvmField
        var isPendingVoiceMailUpdate = false
        @JvmField
        var isPendingNumberUpdate = false
    }
}
