/*
 * Routes a dialog button press to one action chosen by the integer mode, casting the three untyped
 * constructor values to whatever that mode needs. The actions are storing a caller ID, submitting
 * a bill-payment OTP, subscribing to a package, checking a six-digit code, saving a contact,
 * starting a background task behind a progress dialog, and requesting a permission. Callers must
 * supply values of the types each mode casts to, in the slots that mode reads, or onClick throws
 * ClassCastException. The two secondary constructors fix modes 3 and 5 and place their arguments
 * in the slots those branches read.
 */
package app.dialer.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.camera.core.TaggedRunnable
import app.blocking2.BlockDialogHelper
import app.dialer.tasks.TaskRunnable2
import app.helper.DialerUtils
import app.permission.PermissionCallback
import app.res.R
import app.signal.PermissionHandler
import com.solnetro.base.apputil.Util
import com.solnetro.base.data.api.roaming.PackageItem
import com.solnetro.base.data.api.telephoneBill.BTCLTelephoneBillPayApi
import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.NativeContactUtil
import com.solnetro.base.util.ToastUtils
import com.elvalio.api.fileApi.BillingApi
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.BillPaymentNoRetryListener
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.PaymentLoading
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillActivity
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListener as PackagePurchaseHandler
import com.elvalio.itelmobiledialer.ui.feature.packages.BasePackageFragment as PackagesActivity
import com.elvalio.itelmobiledialer.util.TaskRunnable
import com.elvalio.itelmobiledialer.util.ToastMessageRunnable
import com.elvalio.logger.Timber
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Dialog button handler shared by several screens.
 *
 * [mode] selects the action; [primary], [secondary] and [tertiary] are the values it works on.
 */
class DialogClickHandler(
    val primary: Any?,
    val mode: Int,
    val secondary: Any?,
    val tertiary: Any?
) : DialogInterface.OnClickListener {

    /**
     * Fills the slots mode 3 reads: the input goes in primary, the activity in secondary and the
     * callback in tertiary.
     */
    constructor(codeInput: EditText, activity: Activity, onCodeEntered: (String) -> Unit) : this(codeInput, 3, activity, onCodeEntered)

    /**
     * Fills mode 5's slots. The phone number goes to secondary and the activity to tertiary, which
     * reverses their parameter order.
     */
    constructor(helper: BlockDialogHelper, activity: Activity, phoneNumber: String) : this(helper, 5, phoneNumber, activity)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            0 -> {
                // Store the chosen DID as caller ID
                val activity = primary as CallerIDSelectionActivity
                dialog.dismiss()
                val didNumber = secondary as String
                // The old number is read from preferences before setUserPhoneNo overwrites it, so
                // the view model receives the previous caller ID and the new one, in that order.
                activity.viewModel.updateCallerId(PreferenceDataManager.getUserPhoneNo(), didNumber)
                activity.selectedCallerId = didNumber
                PreferenceDataManager.setUserPhoneNo(didNumber)
                val didId = tertiary as String
                PreferenceDataManager.quickPut("did_id", didId)
                // The runnable with tag 11 runs 500 ms later. The activity's handler must already
                // be set, or the !! throws.
                activity.handler!!.postDelayed(TaggedRunnable(activity, 11), 500L)
                // Redraws the rows so the newly stored DID shows as selected.
                activity.selectionBinder.notifyDataSetChanged()
            }
            1 -> {
                // OTP confirmation dialog → submit payment
                val binding = primary as androidx.work.impl.model.ReferencePair
                val activity = secondary as TelephoneBillActivity
                val bill = tertiary as Bills

                // The dialog closes before validation, so an empty OTP or a missing network leads
                // to an alert rather than leaving the dialog open.
                dialog.dismiss()

                val otp = (binding.c as EditText).text.toString()

                // An empty OTP is rejected before any network check or request.
                if (otp.isEmpty()) {
                    activity.alert(activity.getString(R.string.failed), activity.getString(R.string.invalid_password_alert), false)
                    return
                }

                val isInternetConnectionValid = DialerUtils.isNetworkAvailable(activity)

                if (isInternetConnectionValid) {
                    val vm = activity.viewModel
                    // The loading state is set before the request starts. The listener is built
                    // with the view model and the bill.
                    vm.paymentState.setValue(PaymentLoading)
                    BTCLTelephoneBillPayApi.getInstance().payTelephoneBillWithOtp(BillPaymentNoRetryListener(vm, bill), otp)
                } else {
                    activity.alert(activity.getString(R.string.failed), activity.getString(R.string.no_internet_message), false)
                }
            }
            2 -> {
                // Start package payment
                val purchaseHandler = primary as PackagePurchaseHandler
                val packagesActivity = secondary as PackagesActivity
                val item = tertiary as PackageItem

                val activity = purchaseHandler.activity

                // Offline, an alert is shown and the dialog stays open, because dismiss is called
                // only on the payment path.
                if (!Util.hasConnection(activity)) {
                    packagesActivity.alert(
                        packagesActivity.getString(R.string.limited_connectivity),
                        packagesActivity.getString(R.string.error_title_no_internet)
                    )
                } else {
                    Timber.Forest.a("Starting package payment for: %s", item.getPackageID())
                    val viewModel = packagesActivity.viewModel
                    val packageID = item.getPackageID().toString()
                    val handler = activity.packageListener
                    Timber.Forest.a("subscribePackageNow ++")
                    viewModel.loading.postValue(true)

                    // The request parameters are two entries: type set to subscribePackage, and
                    // the package ID as a string.
                    val params = HashMap<String, String>()
                    params.put("type", "subscribePackage")
                    params.put("packageID", packageID)

                    // The callback is built with tag 12, the activity's package listener and the
                    // view model.
                    BillingApi.getInstance().executeAsync(viewModel.apiPath, params, null, androidx.work.impl.model.TaggedPairCallback(12, handler, viewModel))
                    dialog.dismiss()
                }
            }
            3 -> {
                // Verify the entered code → run callback or show a message
                val otp = primary as EditText
                val activity = secondary as Activity
                val completion = tertiary as (String) -> Unit

                val v = otp.text.toString()
                // Only input of exactly six characters reaches the callback, which runs through
                // Executor with the text. Any other length shows a toast on the UI thread instead.
                // In both cases the dialog closes.
                if (v.length == 6) {
                    Executor.ex(TaskRunnable(completion, v))
                } else {
                    activity.runOnUiThread(ToastMessageRunnable(activity, 9))
                }
                dialog.dismiss()
            }
            4 -> {
                // Open the Android contacts editor
                val context = primary as Context
                val targetUserName = tertiary as String
                dialog.dismiss()
                // The cast requires primary to be an Activity, not just any Context. The secondary
                // value is passed along as a nullable String.
                NativeContactUtil.saveContact(context as Activity, secondary as String?, targetUserName)
            }
            5 -> {
                val handler = primary as BlockDialogHelper
                val activity = tertiary as Activity
                val phoneNumber = secondary as String?

                if (!Util.hasConnection(activity)) {
                    ToastUtils.toast(activity.getString(R.string.network_dialog_content))
                    return
                }

                // The progress dialog cannot be cancelled with back or an outside tap. It is
                // passed to the background task with tag 25, together with the helper, number and
                // activity.
                val progressDialog = ProgressDialog(activity)
                progressDialog.setMessage(activity.getResources().getString(R.string.please_wait))
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)

                progressDialog.show()

                val isTaskComplete = AtomicBoolean(false)

                Executor.ex(TaskRunnable2(25, handler, phoneNumber, progressDialog, activity))
                dialog.dismiss()
            }
            else -> {
                (primary as PermissionHandler).requestPermission(secondary as Activity?, tertiary as PermissionCallback?)
            }
        }
    }
}
