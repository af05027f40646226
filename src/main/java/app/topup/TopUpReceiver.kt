/*
 * Turns top-up broadcasts into view-model updates and navigation for the mobile top-up screen.
 * Each broadcast first closes the shared progress dialog in Connector.dialog. Its action then
 * picks one branch. The list actions read the matching response already stored on
 * activity.connector and post names or amounts to the view model. The amount action either shows
 * the server's message or opens the confirm screen, and the two failure actions show a toast or an
 * alert.
 */
package app.topup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.SharedTextHelpers
import app.res.StringRes
import com.solnetro.base.data.api.did.Connector
import com.solnetro.base.data.api.topup.NameID
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpActivity
import com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity
import com.elvalio.logger.Timber
import androidx.core.app.ActivityCompat

class TopUpReceiver(val activity: MobileTopUpActivity, val viewModel: StatusViewModel) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val activity = this.activity
        val p = this.viewModel
        Timber.Forest.d("BroadcastReceived for action  : %s", intent.action)
        // Runs before any action check, so every broadcast, matched or not, closes whatever
        // progress dialog is current.
        Connector.dialog.dismiss()
        if (intent.action.equals("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST")) {
            val countryList: ArrayList<NameID> = activity.connector.countryListResponse.countryList
            // The stored list is sorted in place with the view model's dispatcher as comparator,
            // so later lookups by index, such as countryList[selectedIndex], stay aligned with the
            // names posted here.
            countryList.sortWith(p.dispatcher)
            Timber.Forest.d(SharedTextHelpers.d(countryList.size, "Country: "))
            val countryNameList: MutableList<String> =
                ArrayList<String>()
            for (j in countryList) {
                countryNameList.add(j.name)
            }
            p.selection.postValue(countryNameList)
        } else if (intent.action.equals("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST")) {
            val operatorList: ArrayList<NameID> = activity.connector.operatorListResponse.operatorList
            // Same in-place sort as the country list, so operatorList positions used later match
            // the posted names.
            operatorList.sortWith(p.dispatcher)
            Timber.Forest.d(SharedTextHelpers.d(operatorList.size, "Operators: "))
            val operatorNameList: MutableList<String> =
                ArrayList<String>()
            for (j in operatorList) {
                operatorNameList.add(j.name)
            }
            p.data.postValue(operatorNameList)
        } else if (intent.action.equals("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT_LIST")) {
            val amountList: ArrayList<String> = activity.connector.amountListResponse.amountList
            Timber.Forest.d(amountList.toString())
            // An empty list gives visiblity false, so visible and refreshing are posted true and
            // checked false; a list of three amounts gives the reverse.
            val visiblity = amountList.size > 0
            Timber.Forest.d(visiblity.toString() + "")
            p.visible.postValue(!visiblity)
            p.refreshing.postValue(!visiblity)
            p.checked.postValue(visiblity)
            p.result.postValue(amountList)
        } else if (intent.action.equals("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT")) {
            // Any balanceStatus other than "0" stops here with statusMessage shown; only "0" opens
            // the confirm screen.
            if (activity.connector.amountResponse.balanceStatus != "0") {
                activity.toastLong(
                    activity.connector.amountResponse.statusMessage
                )
            } else {
                val intent = Intent(activity, ConfirmTopUpActivity::class.java)
                intent.putExtra("mobile", p.hint.getValue() as String?)
                intent.putExtra("country_index", p.selectedIndex)
                // Linear search by name against the query: with operators [A, B, C] and query B
                // the index is 1, and with no match it ends at the list size, 3.
                var operatorListIndex = 0
                val operatorList: List<NameID> =
                    activity.connector.operatorListResponse.operatorList
                for (id in operatorList) {
                    if (id.name == p.query) {
                        break
                    }
                    operatorListIndex++
                }
                intent.putExtra(
                    "opeartor_index",
                    operatorListIndex
                )
                intent.putExtra("service_index", p.position)
                // Started for a result, so the reply returns to the top-up activity's result
                // handling under this request code.
                ActivityCompat.startActivityForResult(activity, intent, 12322, null)
            }
        } else if (intent.action.equals("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED")) {
            activity.toastLong(StringRes.login_failed)
            // finish() closes the top-up screen right after the toast is queued.
            activity.finish()
        } else if (intent.action.equals("com.elvalio.itelmobiledialer.topup.TOP_UP_REQUEST_FAILED")) {
            // If alertDialogBuilder returns null, no alert is shown.
            activity.alertDialogBuilder(
                activity.getString(StringRes.error),
                activity.getString(
                    StringRes.failed_to_topUp
                ), false
            , true)?.show()
        }
    }
}
