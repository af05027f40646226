/*
 * Holds the observable display state of the DID details screen and sends the purchase request.
 * Each field starts with a placeholder that the activity replaces by posting values derived from
 * the DID: grey call and SMS styling with a cross icon, status "Active" and all three plans
 * disabled. buyDid either posts a failure response at once or passes the request to DIDApiV3 with
 * a ProfileInfoMultiHandler bound to this view model. buyDidResponse exposes the result holder
 * that the activity observes.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.DIDApiV3.DID_TYPE
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper
import app.res.ColorIds
import app.res.DrawableIds

class DidInfoViewModel : ViewModel() {
    /**
     * Starts as null until a DID posts its flag drawable id, or -1 when its country is unknown.
     */
    val flagId: MutableLiveData<Int> = MutableLiveData(null)
    val isExpired: MutableLiveData<Boolean> = MutableLiveData(false)
    val formattedNumber: MutableLiveData<String> = MutableLiveData("")
    val expiryDate: MutableLiveData<String> = MutableLiveData("Expiry Date")
    val expiryTime: MutableLiveData<String> = MutableLiveData("")
    val statusText: MutableLiveData<String> = MutableLiveData("Active")
    val statusColor: MutableLiveData<Int> = MutableLiveData(DIDNumberHelper.getStatusColor("Active"))

    val monthlyCostLabel: MutableLiveData<String> = MutableLiveData("Cost: ")
    val needVerification: MutableLiveData<Boolean> = MutableLiveData(false)
    val monthlyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isBuyDid: MutableLiveData<Boolean> = MutableLiveData(false)
    val callColor: MutableLiveData<Int> = MutableLiveData(Supplier.getColor(ColorIds.textGray))
    val smsColor: MutableLiveData<Int> = MutableLiveData(Supplier.getColor(ColorIds.textGray))
    val callDrawable: MutableLiveData<Drawable> =
        MutableLiveData(Supplier.getDrawable(DrawableIds.ic_unselected_cross))
    val smsDrawable: MutableLiveData<Drawable> =
        MutableLiveData(Supplier.getDrawable(DrawableIds.ic_unselected_cross))
    val setupCostLabel: MutableLiveData<String> = MutableLiveData("One time setup cost: ")

    val quarterlyCostLabel: MutableLiveData<String> = MutableLiveData("Cost: ")
    val quarterlySetupLabel: MutableLiveData<String> = MutableLiveData("One time setup cost: ")
    val quarterlyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val yearlyCostLabel: MutableLiveData<String> = MutableLiveData("Cost: ")
    val yearlySetupLabel: MutableLiveData<String> = MutableLiveData("One time setup cost: ")
    val yearlyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Created on first access, which the activity's buyDidResponse call in onCreate triggers; null
     * means no purchase result yet.
     */
    private val buyDidResult: MutableLiveData<BuyDidResponse?> by lazy {
        MutableLiveData<BuyDidResponse?>(null)
    }


    fun buyDid(
        didId: Int?,
        countryISO2: String,
        planId: Int?,
        flag: Int,
        number: String
    ) {
        // A missing DID or plan id is answered through the same LiveData with a failed
        // BuyDidResponse, so the screen receives it like any other result.
        if (didId == null || planId == null) {
            buyDidResult.postValue(BuyDidResponse("Invalid request", false))
            return
        }

        // The DID id is sent as text and the type is fixed to FORWARDING_DID here. A constant 1
        // and a handler built with code 2 are also passed.
        DIDApiV3.getAccess().buyDID(
            didId.toString(),
            countryISO2,
            planId,
            flag,
            DID_TYPE.FORWARDING_DID,
            number,
            1,
            ProfileInfoMultiHandler(this, 2)
        )
    }

    fun buyDidResponse(): MutableLiveData<BuyDidResponse?> {
        return buyDidResult
    }
}
