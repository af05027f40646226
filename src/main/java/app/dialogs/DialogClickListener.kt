/*
 * Handles clicks for several dialogs, taking the action from the integer type set at construction.
 * target and pendingRequest arrive as Any?, and each branch casts them to the pair it expects, so
 * passing the wrong objects for a type throws ClassCastException on click. Branches read input
 * from the dialog's views, the caller's screen or its view model. They then hand off to an API
 * singleton, ImMessageSender or the database Executor, with results going to listener objects
 * built on the spot. Most branches dismiss the dialog themselves; DELETE_STATUS does not, and the
 * voicemail branch stores the dialog on the fragment instead.
 */
package app.dialogs

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import app.adapter.MultiDelegate
import app.dialer.tasks.DispatchTask
import app.helper.DialerUtils
import app.privacy.PrivacyProtocol
import app.privacy.PrivacyUtils
import app.privacy2.AppUtils
import app.res.StringRes
import com.koushikdutta.async.http.w_2
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.solnetro.base.data.api.BalanceTransferWithOTPVerificationApi
import com.solnetro.base.data.api.DomainBillPayApi
import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.data.api.voicemail.VoiceMailApi
import com.solnetro.base.data.api.voicemail.VoiceMailModel
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.model.ReportObj
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.imbackend.TaskRunnable
import com.elvalio.itelmobiledialer.imbackend.wsdto.LogOutPURLDeleteRequest
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountProgressTask
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferFragment
import com.elvalio.itelmobiledialer.ui.feature.billpay.DomainBillActivity
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.BillPaymentResultListener
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.PaymentLoading
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportFragment
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailStatusListener
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.itelmobiledialer.websocket.MessageTypes
import com.elvalio.logger.Timber
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

// one dialog listener for several dialogs; type selects the action, any unknown type deletes a voicemail
class DialogClickListener(private val type: Int, private val target: Any?, private val pendingRequest: Any?) : DialogInterface.OnClickListener {

    /**
     * Builds the balance-transfer listener. The pair's c must hold the password EditText, which
     * the branch below casts to EditText.
     */
    constructor(pendingRequest: androidx.work.impl.model.ReferencePair, target: BalanceTransferFragment?) : this(BALANCE_TRANSFER_OTP, target, pendingRequest)

    /**
     * which is read only by DEFAULT_ACTION and DELETE_STATUS, where it indexes the shown list.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (type) {
            BALANCE_TRANSFER_OTP -> {
                val fragment: BalanceTransferFragment = target as BalanceTransferFragment

                val pendingBalanceTransfer = pendingRequest as androidx.work.impl.model.ReferencePair

                dialogInterface.dismiss()

                val etPassword = pendingBalanceTransfer.c as EditText
                val password = etPassword.text

                // An empty password shows a short toast and sends nothing. Anything else shows
                // progress and submits the receiver, amount and password, with the result going to
                // ProfileInfoMultiHandler.
                if (password.length == 0) {
                    fragment.toastShort(fragment.getString(StringRes.invalid_password_alert))
                } else {
                    fragment.showProgress(fragment.getString(StringRes.verifying_captcha))
                    val viewModel = fragment.viewModel

                    BalanceTransferWithOTPVerificationApi.getInstance().transferWithOtp(
                        viewModel.receiverNumber.getValue() as String?, viewModel.amount.getValue() as String?, etPassword.text.toString(),
                        ProfileInfoMultiHandler(viewModel, 1)
                    )
                }
            }
            // Submits the pending domain bill payment with the typed password and with the invoice
            // id, amount and bill number saved on the activity.
            DELETE_DOMAIN_BILL -> {
                val domainBillActivity: DomainBillActivity = target as DomainBillActivity

                val pendingDomainBillPayment: androidx.work.impl.model.ReferencePair = pendingRequest as androidx.work.impl.model.ReferencePair
                dialogInterface.dismiss()

                val etPassword: EditText = pendingDomainBillPayment.c as EditText

                // Empty input gets a long toast and no network gets an alert. The request is sent
                // only when both checks pass.
                if (etPassword.text.toString().isEmpty()) {
                    Toast.makeText(domainBillActivity, domainBillActivity.getString(StringRes.invalid_password_alert), Toast.LENGTH_LONG)
                            .show()
                } else {
                    if (!DialerUtils.isNetworkAvailable(domainBillActivity)) {
                        domainBillActivity.alert(domainBillActivity.getString(StringRes.failed), domainBillActivity.getString(StringRes.no_internet_message))
                    } else {
                        domainBillActivity.showProgress(domainBillActivity.getString(StringRes.please_wait))

                        val password = etPassword.text.toString()
                        DomainBillPayApi.billPaymentRequestWithNonceAndOTP(MultiDelegate(domainBillActivity, 2), domainBillActivity.pendingInvoiceId, domainBillActivity.pendingAmount, domainBillActivity.pendingBillNumber, password)
                    }
                }

            }
            DELETE_ACCOUNT -> {

                // target is a w_2 whose b is the account screen, and pendingRequest must also be a
                // MyAccountActivity for the final task.
                val request = target as w_2

                dialogInterface.dismiss()

                val accountActivity = request.b as MyAccountActivity
                // runOnUiThread runs the task at once when called on the main thread, so progress
                // shows before the steps below.
                accountActivity.runOnUiThread(AccountProgressTask(accountActivity, 1))

                // The stopped flags are set before the presence and logout requests go out, and
                // before the queued TaskRunnable with code 7 runs.
                DialerService.dialerStopped = true
                PreferenceDataManager.setDialerRunning(false)

                // Presence is published with 0 as the first and third arguments, where
                // observeWssState uses 1 and 60.
                ImMessageSender.getInstance().publishPresenceStatus(0, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 0, PreferenceDataManager.getPresenceNote())

                ImMessageSender.getInstance().sendRequest(LogOutPURLDeleteRequest())
                PreferenceDataManager.quickPut("USER_READY_FOR_NOTIFICATION", false)

                Executor.ex(TaskRunnable(7, pendingRequest as MyAccountActivity, request))
            }
            DEFAULT_ACTION -> {
                val activity = target as HelpActivity
                // pendingRequest holds ImageListItem entries in dialog order, so which picks the
                // clicked entry. An index outside the list throws.
                val options = pendingRequest as ArrayList<*>

                activity.contactSupport((options[which] as ImageListItem).actionId)
                dialogInterface.dismiss()
            }
            DELETE_STATUS -> {
                val groupedMessageStatus = target as com.google.common.reflect.w_2
                val status: String = pendingRequest as String

                // Rows 0 to 5 give 1,800,000, 3,600,000, 21,600,000, 86,400,000, 604,800,000 and
                // 2,592,000,000 ms, and the last one exceeds the Int range, which the Long
                // returned by toMillis holds. Any other which, such as a negative button constant,
                // gives 5,000 ms.
                when (which) {
                    0 -> groupedMessageStatus.Q(TimeUnit.MINUTES.toMillis(30), status)
//                    like 30 30 * 60 * 1000;
                    1 -> groupedMessageStatus.Q(TimeUnit.HOURS.toMillis(1), status)
//                    like 1 60 * 60 * 1000;
                    2 -> groupedMessageStatus.Q(TimeUnit.HOURS.toMillis(6), status)
//                    like 6 6 * 60 * 60 * 1000;
                    3 -> groupedMessageStatus.Q(TimeUnit.DAYS.toMillis(1), status)
//                    like 1 24 * 60 * 60 * 1000;
                    4 -> groupedMessageStatus.Q(TimeUnit.DAYS.toMillis(7), status)
//                    like 7 7 * 24 * 60 * 60 * 1000;
                    5 -> groupedMessageStatus.Q(TimeUnit.DAYS.toMillis(30), status)
//                    like 30 30 * 24 * 60 * 60 * 1000;
                    else -> groupedMessageStatus.Q(TimeUnit.SECONDS.toMillis(5), status)
                }
            }
            // Stores the chosen index under the privacy key and queues DispatchTask code 9 with
            // it. For two keys it also sends a change notice.
            PRIVACY_SELECTION -> {
                val activity = target as AccountPrivacyActivity
                Timber.d("Selected item %s", activity.selectedIndex)

                val key = pendingRequest as String
                PrivacyUtils.putIntPref(activity.selectedIndex, key)

                val messageSender = ImMessageSender.getInstance()
                Executor.ex(DispatchTask(messageSender, key, activity.selectedIndex, 9))

                val viewModel = activity.viewModel
                // KEY_SENDING_CHANGE_REQUEST_FOR is written only if the send did not throw, with 0
                // for the profile picture and 1 for status. The view model is updated either way,
                // and other keys skip this step.
                if (key == "PROFILE_PICTURE_PRIVACY") {
                    try {
                        AppUtils.sendPrivacyChange()
                        PrivacyUtils.putIntPref(0, "KEY_SENDING_CHANGE_REQUEST_FOR")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    viewModel.updateProfilePicturePrivacy(activity)
                } else if (key == "STATUS_PRIVACY") {
                    try {
                        PrivacyProtocol.sendChangePrivacy()
                        PrivacyUtils.putIntPref(1, "KEY_SENDING_CHANGE_REQUEST_FOR")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    viewModel.updateStatusPrivacy(activity)
                }
                dialogInterface.dismiss()
            }

            REPORTS_FILTER -> {
                // target is the list of selected filter labels, and pendingRequest is the report
                // fragment.
                val data: java.util.ArrayList<*> = target as java.util.ArrayList<*>


                val rechargeReportFragment: RechargeReportFragment = pendingRequest as RechargeReportFragment

                // A first label equal to the localized all text restores the full history list
                // whatever else is selected. An empty selection goes to the else branch and ends
                // with an empty list and isEmpty set to true.
                if (data.size > 0 && data.get(0) == rechargeReportFragment.getString(StringRes.all)) {
                    rechargeReportFragment.viewModel?.isEmpty?.postValue(false)
                    rechargeReportFragment.adapter?.reports = rechargeReportFragment.histories
                    rechargeReportFragment.adapter?.notifyDataSetChanged()
                } else {
                    rechargeReportFragment.selectedFilters = ArrayList<ReportObj>()

                    // Each label maps through filterOptions to a value, and histories whose
                    // gatewayType contains that value, ignoring case, are added. For a value
                    // "card", the gatewayType "MobileCard" matches. A label missing from the map
                    // becomes the text "null" through String.valueOf.
                    for (s: String in (data as java.util.ArrayList<String>)) {
                        Timber.log(s + " ==> " + rechargeReportFragment.filterOptions.get(s))


                        // A null history list is treated as empty, so no reports are added.
                        val historyArrayList = rechargeReportFragment.histories ?: ArrayList<ReportObj>()

                        for (i in historyArrayList) {
                            if (i.gatewayType.lowercase(Locale.ROOT).contains(java.lang.String.valueOf(rechargeReportFragment.filterOptions.get(s)).lowercase(Locale.ROOT))) {
                                rechargeReportFragment.selectedFilters?.add(i)
                            }
                        }
                    }

                    rechargeReportFragment.adapter?.reports = rechargeReportFragment.selectedFilters
                    rechargeReportFragment.adapter?.notifyDataSetChanged()

                    // Posts whether no report matched the chosen filters.
                    rechargeReportFragment.viewModel?.isEmpty?.postValue(rechargeReportFragment.selectedFilters?.isEmpty())
                }
                dialogInterface.dismiss()
            }
            BILL_PAY -> {
                // Dismisses first, then either shows a network alert or marks the payment as
                // loading and sends the request.
                val activity: TelephoneBillActivity = target as TelephoneBillActivity


                val billsData = pendingRequest as Bills

                dialogInterface.dismiss()
                if (!DialerUtils.isNetworkAvailable(activity)) {
                    activity.alert(activity.getString(StringRes.failed), activity.getString(StringRes.no_internet_message), false)
                } else {

                    val viewModel = activity.viewModel

                    // setValue, unlike postValue, applies PaymentLoading before the request
                    // starts. It needs the main thread, which is where dialog clicks are
                    // delivered.
                    viewModel.paymentState.setValue(PaymentLoading)
                    // The amount sent is one string of btclAmount + vat + overdueAmount. A missing
                    // txnID, token or phone number is sent as an empty string.
                    BTCLTelephoneBillPayApi.getInstance().payTelephoneBill(BillPaymentResultListener(viewModel, billsData),
                            viewModel.billResponseState.getValue()?.txnID ?: "",
                            viewModel.billResponseState.getValue()?.token ?: "",
                            billsData.billNo,
                            (billsData.btclAmount + billsData.vat + billsData.overdueAmount).toString(),
                            (viewModel.telephoneNumber.getValue() as String?) ?: ""
                    )
                }
            }
            else -> {
                // For voicemail deletion, the handler's target must be a VoiceMailFragment and
                // pendingRequest the VoiceMailModel to remove.
                val listener: AccountCallbackHandler = target as AccountCallbackHandler


                val request = pendingRequest as VoiceMailModel

                val fragment = listener.target as VoiceMailFragment
                // The dialog is kept on the fragment instead of being dismissed here.
                fragment.dialog = dialogInterface
                // Throws if the fragment has no view model yet.
                val viewModel = fragment.viewModel!!

                VoiceMailApi.getInstance().deleteVoicemail(request.voiceMailID, VoiceMailStatusListener(viewModel, request.voiceMailID))
            }
        }
    }


    /**
     * The values must stay distinct, because when takes the first matching branch. Any other type,
     * such as a value above 7 or below 0, falls through to the voicemail branch.
     */
    companion object {
        const val BALANCE_TRANSFER_OTP = 5

        const val DELETE_DOMAIN_BILL = 0
        const val DELETE_ACCOUNT = 1
        const val REPORTS_FILTER = 7


        const val DELETE_STATUS = 3

        const val DEFAULT_ACTION = 2

        const val PRIVACY_SELECTION = 4


        const val BILL_PAY = 6
    }

}
