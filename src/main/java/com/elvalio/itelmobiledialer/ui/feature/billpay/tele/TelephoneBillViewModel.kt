/*
 * Holds the bill screen's state as LiveData that the activity and layout observe. The isGpon flag
 * selects, through mapped LiveData, the logo, field title, hint and input type. The stored bill
 * response can be trimmed by removeBill, which the activity then shows.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele

import android.text.InputType
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common.constants.DialerSettings
import app.res.DrawableIds
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.telephoneBill.BillResponse
import com.solnetro.base.data.api.telephoneBill.Bills
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.DataUtil
import com.elvalio.itelmobiledialer.base.BaseViewModel
import java.util.Locale

class TelephoneBillViewModel : BaseViewModel() {

    /**
     * Each ...Live field is the same MutableLiveData object as the field before it, not a
     * read-only view, so writes through either name reach the same observers.
     */
    val billResponseSource=MutableLiveData<BillResponse>()
    val billResponseLive=billResponseSource
    val isLoading=MutableLiveData(false)
    val isLoadingLive=isLoading
    val billResponseState=MutableLiveData<BillResponse>()
    val billResponses= billResponseState
    val isPaymentEnabled= MutableLiveData(false)
    val isPaymentEnabledLive= isPaymentEnabled
    /**
     * otpState carries bill fetch states (loading, success, failure), not OTP states.
     */
    val otpState= MutableLiveData<BillFetchState>()
    val otpStateLive= otpState
    val paymentState= MutableLiveData<PaymentState>()
    val paymentStateLive= paymentState
    val isGpon=MutableLiveData(false)
    val isGponLive=isGpon
    // The number typed in the search field, whether it is non-empty, and the check box under it
    val telephoneNumber=MutableLiveData("")
    val isSearchInputValid=MutableLiveData(false)
    val isChecked=MutableLiveData(false)

    val logoResource=isGponLive.map {
        Supplier.getDrawable(if (it) DrawableIds.ic_gpon_bill else DrawableIds.ic_telephone_bill_icon)!!
    }
    val invoiceTitle=isGponLive.map {
        Supplier.getString(if (it) StringRes.gpon_number_with_area_code else StringRes.telephone_number_with_area_code)!!
    }
    val invoiceHint=isGponLive.map {
        Supplier.getString(if (it) StringRes.gpon_bill_phone_number else StringRes.telephone_bill_phone_number)!!
    }
    // GPON numbers accept text; telephone numbers take signed decimal digits
    val inputType=isGponLive.map {
        if (it) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
    }

    /**
     * Drops every bill with a matching billNo from every group, keeping status code, token and
     * txnID. For example, groups [[1,2],[3]] with billNo 2 become [[1],[3]]. Nothing happens while
     * no response is stored.
     */
    fun removeBill(bill:Bills){
        billResponseState.value?.let { response->
            val newBillNo=response.bills.map { it.filterNot { it.billNo==bill.billNo } }
            billResponseState.value=BillResponse(newBillNo,response.statusCode,response.token,response.txnID)
        }
    }

    companion object{
        /**
         * Treats the sum of bill, VAT and overdue amounts as hundredths: 12000+1800+200 gives
         * 140.0.
         */
        fun formatBalance(bill:Bills):String{
            return ((bill.btclAmount+bill.vat+bill.overdueAmount)/100.0).run {
                val curreny=PreferenceDataManager.getCurrency()
                // When syncContacts is set, DataUtil formats for the default locale; otherwise US
                // formatting gives "140.00" followed by the currency.
                if (DialerSettings.syncContacts) DataUtil.formatCurrency(this,curreny, Locale.getDefault()
                ) else return@run String.format(Locale.US,"%.2f %s",this,curreny)
            }

        }
    }

}
