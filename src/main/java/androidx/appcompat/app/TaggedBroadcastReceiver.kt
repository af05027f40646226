/*
 * Dispatches broadcast intents to one of many screens, view models or helpers, choosing the branch
 * by an integer tag fixed at construction. Each instance holds only a target object and a tag.
 * onReceive switches on the tag, casts target to the type that branch expects, and reads the
 * intent's action and extras to decide what to do. Most branches dismiss a progress indicator,
 * save results through PreferenceDataManager, and post values to LiveData or the UI on the target,
 * so the target's real type must match the tag. State shared across receivers lives in static
 * fields on SIPProvider, SignallingRegistry, CallForwardingFragment and Connector, and tags
 * without a branch do nothing.
 */
package androidx.appcompat.app

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.telephony.SmsMessage
import android.text.TextUtils
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView.Adapter

import com.google.firebase.analytics.FirebaseAnalytics
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.utils.CountryCodeUtil
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ToastUtils
import com.elvalio.itelmobiledialer.base.BaseDialerActivity
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment
import com.elvalio.itelmobiledialer.dialogues.AlertDialogActivity
import com.elvalio.itelmobiledialer.dialogues.DialogActivity
import com.elvalio.itelmobiledialer.dialogues.IMPopupDialog
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivity
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IapTag
import com.elvalio.itelmobiledialer.contact.list.adapter.SwitchRunnable
import com.elvalio.itelmobiledialer.profile.logout.LogoutHelper
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.SignallingRegistry
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingFragment
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.VoiceMailStatusListener
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpRunnable
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpStateRunnable
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferViewModel
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDidFragment
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpActivity
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment
import com.elvalio.logger.Timber

import app.res.StringRes
import app.res.ViewIds
import analytics.AnalyticsTracker
import app.backup.BackupState
import app.blocking.BlockUpdateTask
import vdr.BackgroundTask as BlockListFetchTask
import topup.TopUpStatusTask
import app.helper.DialerUtils

import java.util.Date
import java.util.Locale
import androidx.recyclerview.widget.RecyclerView

// One receiver shared by several owners; tag selects the branch that serves target.
class TaggedBroadcastReceiver(val target: Any?, val tag: Int) :
    BroadcastReceiver() {

    constructor(target: Any?, tag: Int, flag: Boolean) : this(target, tag)

    /**
     * Binds a BalanceTransferViewModel to tag 13, the branch that casts target back to that view
     * model and posts balance updates to it.
     */
    constructor(viewModel: BalanceTransferViewModel) : this(viewModel, 13)

    /**
     * Selection depends on tag alone, and no branch checks that the intent suits that tag. Many
     * branches dereference intent with !!, so a null intent throws NullPointerException in those
     * branches before anything else runs.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (tag) {
            // Tag 16 serves a MoreFragment. The parsed balance feeds only the log line, and the
            // refresh itself comes from updateValues on the fragment's view model.
            16 -> {
                var balance = 0.0
                try {
                    // A null or non-numeric SIPProvider.balance makes parseDouble throw. The empty
                    // catch leaves balance at 0.0, so the log line and the refresh still run.
                    balance = java.lang.Double.parseDouble(SIPProvider.balance)
                } catch (e: Exception) {
                    // balance stays 0.0 when it cannot be parsed
                }
                val moreFragment = target as MoreFragment
                Timber.a("getBalance %s, getStyledBalance %s", balance, moreFragment.viewModel.getStyledBalance())

                moreFragment.viewModel.updateValues()
            }
            // Tag 3 finishes a BaseDialerActivity only when the extras contain an "exit" key. The
            // value stored under that key is never read, so the key's presence alone triggers the
            // finish.
            3 -> {
                val extras = intent!!.extras
                if (extras != null && extras.containsKey("exit")) {
                    Timber.e("Constants.EXIT")
                    (target as BaseDialerActivity).finish()
                }
            }
            // Tag 4 serves a DialpadFragment and handles two actions: the result of a
            // call-forwarding request and a request to place a number on the dialpad.
            4 -> {
                (target as DialpadFragment).responseReceived = true
                // responseReceived is set and the progress is dismissed before the action is
                // examined. Any broadcast reaching this branch therefore ends the wait, including
                // one whose action matches neither case below.
                target.dismissProgress()
                val action = intent!!.action
                if ("call_forwarding_add_or_change_request" == action) {
                    val callForwardedNumber =
                        intent.getStringExtra("call_forwarding_number")
                    val resultIntent = Intent()
                    // A null forwarding number is treated as failure and only shows a toast. On
                    // success, the number goes under CALL_FORWARDING and the enabled flag under
                    // IS_ENABLED_CALL_FORWARDING, so both preferences change together.
                    if (callForwardedNumber == null) {
                        target.toastShort(StringRes.call_forwarding_set_failed)
                    } else {
                        target.toastShort(StringRes.call_forwarding_set_successfully)
                        PreferenceDataManager.quickPut(
                            "CALL_FORWARDING",
                            callForwardedNumber
                        )
                        PreferenceDataManager.quickPut(
                            "IS_ENABLED_CALL_FORWARDING",
                            true
                        )
                        resultIntent.putExtra("forwarded_number", callForwardedNumber)
                    }
                } else if ("dialpad_set_number_action" == action) {
                    val number = intent.getStringExtra("dialpad_set_number_action")
                    // A missing number extra is only logged. Otherwise the number is handed to
                    // DialpadFragment.handleContactClick together with this fragment.
                    if (number == null) {
                        Timber.e("Invalid number: null")
                    } else {
                        DialpadFragment.handleContactClick(target, number)
                    }
                }
            }
            // Tag 5 finishes its AlertDialogActivity on any broadcast it receives, without looking
            // at the action or extras.
            5 -> {
                Timber.a("onFinishListener triggered, finishing activity")
                (target as AlertDialogActivity).finish()
            }
            6 -> {
                val action = intent!!.action
                // Tag 6 finishes its DialogActivity only for the finish_activity action. A null
                // action or any other action leaves the dialog open.
                if (action != null && action == "finish_activity") {
                    (target as DialogActivity).finish()
                }
            }
            7 -> {
                // Tag 7 closes its IMPopupDialog only when the extras contain the
                // im_popup_message_exit key, whatever value that key holds.
                val extras = intent!!.extras
                if (extras != null && extras.containsKey("im_popup_message_exit")) {
                    (target as IMPopupDialog).finish()
                }
            }
            // Tag 8 accepts a null target, in which case the safe call skips the whole branch. A
            // non-null target is cast on to GoogleInAppPurchaseActivity, so it must be that
            // activity and not merely any IapTag.
            8 -> {
                (target as IapTag?)?.let { listener ->
                    val activity = listener as GoogleInAppPurchaseActivity
                    Timber.d("Received broadcast notification. Querying inventory.")
                    // The inventory query runs asynchronously through the activity's iabHelper,
                    // and its result goes to the activity's consumeListener rather than back to
                    // this receiver.
                    activity.iabHelper.queryInventoryAsync(activity.consumeListener)
                }
            }
            // Tag 9 serves a CallForwardingFragment. It dismisses the progress first and then
            // handles three actions: set or change forwarding, disable forwarding, and query the
            // current forwarding number. Each action posts its outcome to LiveData on the
            // fragment's viewModel.
            9 -> {
                (target as CallForwardingFragment).also {
                    it.dismissProgress()
                    intent?.let {
                        val action = intent.action
                        Timber.a("action: $action")
                        val viewModel = target.viewModel
                        if ("call_forwarding_add_or_change_request" == action) {
                            val forwardedNumber =
                                intent.getStringExtra("call_forwarding_number")
                            Timber.a("Forward to GSM call change: $forwardedNumber")
                            // On failure the switch state is rebuilt from the stored preference
                            // instead of being forced off. For example, if forwarding was stored
                            // as enabled, both gsmForwardEnabled and isSaving receive true, and
                            // the UI returns to its last persisted state.
                            if (forwardedNumber == null) {
                                target.alert(StringRes.call_forwarding_set_failed)
                                viewModel.gsmForwardEnabled.postValue(
                                    PreferenceDataManager.isEnableForwardToGSMCall()
                                )
                                viewModel.isSaving.postValue(
                                    PreferenceDataManager.isEnableForwardToGSMCall()
                                )
                            } else {
                                target.alert(StringRes.call_forwarding_set_successfully)
                                // On success, the preferences and the view model's LiveData are
                                // updated together with the new number and the enabled state,
                                // keeping the stored and displayed values aligned.
                                PreferenceDataManager.enableForwardToGSMCall(true)
                                viewModel.callForwardingNumber.postValue(forwardedNumber)
                                PreferenceDataManager.setCallForwardingNumber(forwardedNumber)
                                viewModel.gsmForwardEnabled.postValue(true)
                                viewModel.isSaving.postValue(true)
                                
                                // The change timestamp moves only when the number differs from the
                                // last one recorded. If the last number is 123 and 123 arrives
                                // again, nothing changes. If 456 arrives instead, the timestamp
                                // becomes the current time and 456 becomes the last number.
                                val previousNumber = PreferenceDataManager.getGsmCallForwardingLastNumber()
                                if (forwardedNumber != previousNumber) {
                                    PreferenceDataManager.setGsmCallForwardingLastChangeTimestamp(System.currentTimeMillis())
                                    PreferenceDataManager.setGsmCallForwardingLastNumber(forwardedNumber)
                                    Timber.a("GSM call forwarding number changed from $previousNumber to $forwardedNumber, updating timestamp")
                                } else {
                                    Timber.a("GSM call forwarding re-enabled with same number $forwardedNumber, not updating timestamp")
                                }
                            }
                        } else if ("call_forwarding_disable_request" == action) {
                            val status = intent.getStringExtra("call_forwarding_disable_status")
                            Timber.a("Forward to GSM call status: $status")
                            // A null status means disabling failed. As in the add case, the switch
                            // and saving state are restored from the stored preference.
                            if (status == null) {
                                target.alert(StringRes.call_forwarding_disable_failed)
                                viewModel.gsmForwardEnabled.postValue(PreferenceDataManager.isEnableForwardToGSMCall())
                                viewModel.isSaving.postValue(PreferenceDataManager.isEnableForwardToGSMCall())
                            } else {
                                // Successful disabling clears the number to an empty string in
                                // both the LiveData and the preferences, so later reads see no
                                // forwarding number.
                                viewModel.gsmForwardEnabled.postValue(false)
                                PreferenceDataManager.enableForwardToGSMCall(false)
                                viewModel.callForwardingNumber.postValue("")
                                PreferenceDataManager.setCallForwardingNumber("")
                                viewModel.isSaving.postValue(false)
                                target.alert(StringRes.call_forwarding_disabled_successfully)
                                // When CallForwardingFragment's static isPendingVoiceMailUpdate
                                // flag is set, the voicemail-unreachable request is sent and the
                                // flag is cleared, so the request happens once. The return skips
                                // the isLoading post at the end of this branch.
                                if (CallForwardingFragment.isPendingVoiceMailUpdate) {
                                    VoiceMailApi.getInstance().setVoiceMailUnreachable(
                                        VoiceMailStatusListener(
                                            viewModel, 2
                                        )
                                    )
                                    CallForwardingFragment.isPendingVoiceMailUpdate = false
                                    return
                                }
                            }
                        } else if ("CALL_FORWARDING_QUERY_ACTION" == action) {
                            val cfNumber = intent.getStringExtra("call_forwarding_number")
                            Timber.a("Forward to GSM call query: $cfNumber")
                            // A null or empty number from the query only posts isSaving as false.
                            // Otherwise the enabled and saving states mirror the stored
                            // preference, and the queried number is posted.
                            if (cfNumber.isNullOrEmpty()) {
                                viewModel.isSaving.postValue(false)
                            } else {
                                viewModel.gsmForwardEnabled.postValue(
                                    PreferenceDataManager.isEnableForwardToGSMCall()
                                )
                                viewModel.isSaving.postValue(
                                    PreferenceDataManager.isEnableForwardToGSMCall()
                                )
                                viewModel.callForwardingNumber.postValue(cfNumber)
                            }
                        }

                        // This runs for a non-null intent after any of the three actions, or after
                        // an unrecognised one. The only exception is the early return taken when a
                        // voicemail update was pending.
                        viewModel.isLoading.postValue(false)
                    }
                }
            }
            // Tag 10 acts only on the delete-account action. "success" is checked before "failed",
            // so if both keys are present the user is logged out. If neither key is present, only
            // the progress is dismissed.
            10 -> if (intent!!.action == "com.elvalio.itelmobiledialer.deleteaccount") {
                (target as DeleteMyAccountActivity).also {
                    it.dismissProgress()
                    intent.extras?.let { extras ->
                        if (extras.containsKey("success")) {
                            LogoutHelper(it).logout(true)
                        } else if (extras.containsKey("failed")) {
                            it.alert(it.getString(StringRes.delete_account_failed))
                        }
                    }
                }
            }
            // Tag 11 serves a SignUpActivity and needs both an intent and extras. It handles two
            // actions: an incoming SMS that can fill in the code automatically, and the sign-up
            // server's response.
            11 -> {
                intent?.let {
                    it.extras?.let { bundle ->
                        val signUp = target as SignUpActivity
                        val action = it.action
                        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION == action) {
                            try {
                                // Only the first PDU is decoded, so in a message split across
                                // several PDUs only the first part's text is matched and read. A
                                // failed cast or a null field throws, and the catch shows the
                                // enter-manually toast.
                                val pdus = bundle["pdus"] as Array<*>?
                                if (pdus != null) {
                                    val pdu = pdus[0] as ByteArray
                                    val message = SmsMessage.createFromPdu(pdu)
                                    val senderNumber = message.originatingAddress
                                    val msgBody = message.messageBody
                                    // A body containing the sign-up marker string has every run of
                                    // non-digits removed to form the PIN. For example, "code
                                    // 12-34" becomes 1234. The PIN is stored as TEMP_PIN and then
                                    // SignUpRunnable is posted to the activity's handler.
                                    if (msgBody.contains(signUp.getString(StringRes.signup_sms_body_itel))) {
                                        val fullMessage = message.messageBody
                                        val number = fullMessage.replace("\\D+".toRegex(), "")
                                        signUp.enteredPassword = number
                                        PreferenceDataManager.quickPut(
                                            "TEMP_PIN", number
                                        )
                                        signUp.handler.post(SignUpRunnable(signUp, 0))
                                    } else if (senderNumber.equals(
                                            signUp.getString(StringRes.signup_sms_token_itel),
                                            ignoreCase = true
                                        ) ||
                                        msgBody.contains(signUp.getString(StringRes.firebase_sms_string)) ||
                                        SIPProvider.getInstance().autoSignupSMSContent != null && msgBody
                                            .lowercase(Locale.getDefault())
                                            .contains(
                                                SIPProvider.getInstance().autoSignupSMSContent.toString()
                                                    .lowercase(Locale.getDefault())
                                            )
                                    ) {
                                        // This branch is reached when the sender matches the token
                                        // string case-insensitively, or the body contains the
                                        // firebase string, or the body contains SIPProvider's
                                        // autoSignupSMSContent in any case. Digit extraction joins
                                        // every number in the text, so "code 5678 valid 10 min"
                                        // yields 567810.
                                        val fullMessage = message.messageBody
                                        val number = fullMessage.replace("\\D+".toRegex(), "")
                                        signUp.enteredPassword = number
                                        PreferenceDataManager.quickPut(
                                            "TEMP_PIN", number
                                        )
                                        signUp
                                            .handler
                                            .post(SignUpRunnable(signUp, 0))
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while reading the SMS is printed and reported with a
                                // long toast, leaving the code to be typed by hand.
                                e.printStackTrace()
                                Toast.makeText(
                                    signUp,
                                    StringRes.could_not_read_pass_enter_manually,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else if ("com.elvalio.itelmobiledialer.signupintent" == action) {
                            // A server response carries either a requesttype of success,
                            // unsuccessful or sms_ack, or a "failed" key. A bundle with neither is
                            // logged and then ignored.
                            Timber.h(bundle.toString())
                            if (bundle.containsKey("requesttype")) {
                                val type = bundle.getString("requesttype")
                                Timber.a("got request type: %s", type)
                                // A null requesttype matches none of the three comparisons,
                                // because the nullable equals with ignoreCase is false unless the
                                // other side is also null.
                                if (type.equals("success", ignoreCase = true)) {
                                    signUp.also {
                                        // Registration and the first-time flag are written only
                                        // when the activity has not yet recorded a sign-up, so a
                                        // repeated success broadcast does not register again.
                                        if (!it.isSignedUp) {
                                            PreferenceDataManager.register(it)
                                            PreferenceDataManager.quickPut("KEY_FIRST_TIME_SIGN_UP_FLAG", true)
                                        }
                                        // Setting responseHandled suppresses the alerts in the
                                        // unsuccessful and failed branches, so a late error after
                                        // success shows nothing.
                                        it.responseHandled = true
                                        it.isSignedUp = true
                                        SIPProvider.signUpPending = false

                                        val list = DialerService.pendingList

                                        // The presence map is cleared on each success. A directory
                                        // request is sent only when SignallingRegistry holds no
                                        // directory entries, either null or empty.
                                        SignallingRegistry.presenceMap?.clear()

                                        if (SignallingRegistry.directoryEntries == null ||
                                            SignallingRegistry.directoryEntries.size == 0
                                        ) {
                                            it.sendRequest(
                                                "create_contact_directory", ""
                                            )
                                        }
                                    }

                                    // The country code is derived from the stored user name, and
                                    // it is saved before the analytics parameters read it back.
                                    PreferenceDataManager.quickPut(
                                        "user_country_code",
                                        CountryCodeUtil.getUserCountryCode(PreferenceDataManager.getUserName())
                                    )
                                    // A tracker is created only if none exists yet. The Firebase
                                    // sign_up event is logged only when AnalyticsTracker exposes a
                                    // non-null FirebaseAnalytics, and otherwise the parameters are
                                    // built and dropped.
                                    if (AnalyticsTracker.instance == null) {
                                        AnalyticsTracker.instance = AnalyticsTracker(0.toByte(), 21)
                                    }
                                    val params = HashMap<String, Any?>()
                                    params["User Identifier Hash"] = DialerUtils.md5(PreferenceDataManager.getUserName())
                                    params["From CountryCode"] = "" + PreferenceDataManager.getUserCountryCode()
                                    val firebaseAnalytics: FirebaseAnalytics? = AnalyticsTracker.firebaseAnalytics
                                    if (firebaseAnalytics != null) {
                                        val eventBundle = Bundle()
                                        eventBundle.putString("method", "iTelSignup")
                                        eventBundle.putBoolean("success", true)
                                        for (key in params.keys) {
                                            // Every parameter value is built as a String, the MD5
                                            // hash and the concatenated country code, so the cast
                                            // to String? holds for each key.
                                            eventBundle.putString(key, params[key] as String?)
                                        }
                                        firebaseAnalytics.logEvent("sign_up", eventBundle)
                                    }

                                    // completeSignUp runs after the preferences and analytics
                                    // above, so it sees the saved country code and registration.
                                    signUp.completeSignUp()
                                } else if (type.equals(
                                        "unsuccessful", ignoreCase = true
                                    )
                                ) {
                                    // The invalid-password alert appears only if no response was
                                    // handled before. Progress views are reset only while not
                                    // signed up, so an unsuccessful response arriving after
                                    // success leaves the UI alone.
                                    signUp.run {
                                        if (!responseHandled) {
                                            alert(
                                                getString(StringRes.invalid_password)
                                            )
                                        }
                                        responseHandled = true
                                        if (!isSignedUp) {
                                            resetProgressViews()
                                            isSignedUp = false
                                        }
                                    }

                                } else if (type.equals(
                                        "sms_ack", ignoreCase = true
                                    )
                                ) {
                                    // The progress is reset and SignUpStateRunnable is posted
                                    // before the delay is read. A delay of 30 stores 30 and starts
                                    // the countdown, while a delay of 0 is stored but starts
                                    // nothing.
                                    signUp.run {
                                        resetProgressViews()
                                        handler.post(SignUpStateRunnable(this, 1))
                                        if (bundle.containsKey("delay")) {
                                            countDownStartSeconds = bundle.getInt(
                                                "delay"
                                            )
                                            if (countDownStartSeconds > 0) {
                                                Timber.s(
                                                    "Got wait for time: %s", countDownStartSeconds
                                                )
                                                startCountDown()
                                            }
                                        }
                                    }
                                }
                            } else if (bundle.containsKey("failed")) {
                                // isSignedUp is cleared on every failed response, but the alert
                                // and the reset happen only once. An empty reason gives the
                                // generic OTP message. A reason containing "registration not
                                // allowed" in any case gives the formatted title and message. Any
                                // other reason is shown as it is.
                                signUp.run {
                                    isSignedUp = false
                                    if (!responseHandled) {
                                        val serverReason = bundle.getString("failed")
                                        Timber.d("got failed: %s", serverReason)
                                        if (TextUtils.isEmpty(serverReason)) {
                                            alert(
                                                getString(StringRes.otp_verification_failed)
                                            )
                                        } else if (serverReason!!
                                                .lowercase(Locale.getDefault())
                                                .contains(
                                                    "Registration not allowed".lowercase(
                                                        Locale.getDefault()
                                                    )
                                                )
                                        ) {
                                            alert(
                                                getString(StringRes.registration_not_allowed_title),
                                                String.format(
                                                    Locale.getDefault(),
                                                    getString(StringRes.registration_not_allowed_message),
                                                    AppContext.getAccess().name
                                                )
                                            )
                                        } else {
                                            alert(serverReason)
                                        }
                                        resetProgressViews()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Tag 12 serves a LoginActivity and acts on any broadcast with non-null extras. Only
            // when a network is available does it show progress and post SwitchRunnable to the
            // login button after 100 ms.
            12 -> intent!!.extras?.let {
                Timber.a("registerBroadCastReceiver: $it")
                (target as LoginActivity).run {
                    if (DialerUtils.isNetworkAvailable(this)) {
                        showProgress(true)
                        binding.loginButton.postDelayed(
                            SwitchRunnable(this, 7),
                            100
                        )
                    }
                }
            }
            // Tag 13 posts the view model's styled balance to its balance LiveData, but only when
            // the extras contain the update-balance key.
            13 -> {
                val viewModel = target as BalanceTransferViewModel
                intent!!.extras?.let { bundle ->
                    if (bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                        Timber.a("Balance: ${viewModel.getStyledBalance()}")
                        viewModel.balance.postValue(viewModel.getStyledBalance())
                    }
                }

                viewModel.getStyledBalance()
            }
            // Tag 14 serves a RoamingDidFragment and acts only on the message action that carries
            // the DID forward result extra. Any other broadcast leaves the fragment untouched.
            14 -> {
                if ("com.elvalio.itelmobiledialer.messageintent" == intent!!.action) {
                    intent.extras?.let { bundle ->
                        if (intent.hasExtra("DID_FORWARD_SUCCESS_FAILURE")) {
                            Timber.a(
                                "GetRoamingDID",
                                "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE :"
                            )
                            var success: Boolean
                            (target as RoamingDidFragment).run {
                                dismissProgress()
                                // getBoolean returns false if the value under the key is not a
                                // boolean, so a malformed extra takes the failure path.
                                success = bundle.getBoolean("DID_FORWARD_SUCCESS_FAILURE")

                                Timber.a(
                                    "GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE success :$success"
                                )
                                if (success) {
                                    Timber.a(
                                        "GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE if success :$success"
                                    )
                                    PreferenceDataManager.quickPut(
                                        "KEY_DID_NUMBER_ACTIVATED", true
                                    )
                                    updateActionText()
                                    ToastUtils.toast(
                                        getString(StringRes.all_calls_in_bubbletone_activation_successful)
                                    )

                                    // An existing RoamingDetailsFragment is looked up by its
                                    // class-name tag and reused, and a new one is created only if
                                    // none is found. It is committed under the same tag so that
                                    // the next lookup finds it. A detached fragment with no
                                    // activity skips the transaction.
                                    var roamingDetails: androidx.fragment.app.Fragment? =
                                        activity?.supportFragmentManager?.run {
                                            findFragmentByTag(RoamingDetailsFragment::class.java.name)
                                        }
                                    if (roamingDetails == null) {
                                        roamingDetails = RoamingDetailsFragment()
                                    }
                                    activity?.supportFragmentManager?.let {
                                            fragmentActivityManager ->
                                        fragmentActivityManager.beginTransaction().apply {
                                            replace(
                                                ViewIds.fragmentContainer,
                                                roamingDetails!!,
                                                RoamingDetailsFragment::class.java.name
                                            )
                                            commit()
                                        }
                                    }
                                } else {
                                    Timber.a(
                                        "GetRoamingDID", "intent.hasExtra(Constants.DID_FORWARD_SUCCESS_FAILURE else success :$success"
                                    )
                                    // On failure the user sees a short toast and the fragment's
                                    // disableRoaming is called.
                                    ToastUtils.toast("Unsuccessful")
                                    disableRoaming()
                                }
                            }
                        }
                    }
                }
            }
            // Tag 15 dismisses Connector's shared dialog on every broadcast, before checking the
            // action.
            15 -> {
                Connector.dialog.dismiss()
                if ("com.elvalio.itelmobiledialer.topup.TOP_UP" == intent!!.action) {
                    // For the top-up action, a log entry is built from the connector's responses.
                    // parseInt throws NumberFormatException if topUpID or statusID is not numeric.
                    // The entry's time is epoch milliseconds, and the entry is handed to Executor
                    // before the activity finishes with RESULT_OK.
                    val activity = target as ConfirmTopUpActivity?
                    if (activity != null) {
                        activity.toastLong(
                            activity.connector.dialerTopupResponse.statusMessage
                        )
                        val topup = TopUpLogEntry()
                        topup.topupid = Integer.parseInt(
                            activity.connector.dialerTopupResponse.topUpID
                        )
                        topup.number = activity.mobileNumber
                        topup.amount = activity.connector.amountResponse.topUpAmount
                        topup.status = Integer.parseInt(
                            activity.connector.dialerTopupResponse.statusID
                        )
                        topup.time = Date().time
                        Executor.ex(SwitchRunnable(topup, 12))
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        Timber.a("javaClass is null")
                    }
                } else {
                    // Any other action only saves the update-balance extra as the new balance,
                    // when that key is present.
                    intent.extras?.let {
                        if (it.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                            PreferenceDataManager.setBalance(
                                intent.extras?.getString("com.elvalio.itelmobiledialer.message.update_balance")
                            )
                        }
                    }
                }
            }
            // Tag 17 redraws the whole voicemail list once a download-complete extra arrives. A
            // VoiceMailFragment with no adapter is skipped by the safe call.
            17 -> {
                intent!!.extras?.let {
                    if (it.containsKey("voice_mail_download")) {
                        Timber.d(
                            "VoicemailApi download complete for %s", intent.extras!!["voice_mail_download"]
                        )
                        val baseAdapter: RecyclerView.Adapter<*>? = (target as VoiceMailFragment).adapter
                        baseAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // Tag 19 uses a BackupState target. Block and unblock each start a BlockUpdateTask on
            // a new thread with the number extra, using mode 0 for block and 1 for unblock. The
            // list action starts a fetch task instead.
            19 -> {
                val action = intent!!.action
                (target as BackupState).run {
                    if ("CONTACT_BLOCK_ACTION" == action) {
                        val backupFileName =
                            intent.getStringExtra("BLOCK_CONTACT_NUMBER_EXTRA")
                        Thread(BlockUpdateTask(this, backupFileName, 0)).start()
                    } else if ("CONTACT_UNBLOCK_ACTION" == action) {
                        val backupFileName =
                            intent.getStringExtra("UNBLOCK_CONTACT_NUMBER_EXTRA")
                        Thread(BlockUpdateTask(this, backupFileName, 1)).start()
                    } else if ("GET_BLOCK_CONTACT_LIST_ACTION" == action) {
                        Thread(BlockListFetchTask(this, 1)).start()
                    }
                }
            }
            // Tag 20 throws if the action is null. For the status-check action it queues one
            // TopUpStatusTask per status response, with the ID and status parsed as integers. It
            // dismisses the shared dialog only after queuing them all, and an empty response list
            // just dismisses it.
            20 -> if (intent!!.action!! == "com.elvalio.itelmobiledialer.topup.TOP_UP_CHECK_STATUS") {
                val reportActivity = target as TopUpLogReportActivity
                for (i in reportActivity.connector.topupStatusResponse.indices) {
                    val topUpStatusActivityID =
                        Integer.parseInt(reportActivity.connector.topupStatusResponse[i].topUpID)
                    val statusID = Integer.parseInt(reportActivity.connector.topupStatusResponse[i].statusID)

                    Executor.ex(TopUpStatusTask(topUpStatusActivityID, statusID))
                }
                Connector.dialog.dismiss()
            }
            // The Play app-update registry's branch that stood here is in i0_2LibraryInternals.kt.
            else -> {}
        }
    }
}
