package com.elvalio.itelmobiledialer.ui.feature.did.info

import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v0_2
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.DIDApiV3.DID_TYPE
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoMultiHandler
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumberHelper
import app.res.ColorIds
import app.res.DrawableIds

class DidInfoViewModel : ViewModel() {
    val flagId: v0_2<Int> = v0_2(null)
    val isExpired: v0_2<Boolean> = v0_2(false)
    val formattedNumber: v0_2<String> = v0_2("")
    val expiryDate: v0_2<String> = v0_2("Expiry Date")
    val expiryTime: v0_2<String> = v0_2("")
    val statusText: v0_2<String> = v0_2("Active")
    val statusColor: v0_2<Int> = v0_2(DIDNumberHelper.getStatusColor("Active"))

    val monthlyCostLabel: v0_2<String> = v0_2("Cost: ")
    val needVerification: v0_2<Boolean> = v0_2(false)
    val monthlyEnabled: v0_2<Boolean> = v0_2(false)
    val isBuyDid: v0_2<Boolean> = v0_2(false)
    val callColor: v0_2<Int> = v0_2(Supplier.getColor(ColorIds.textGray))
    val smsColor: v0_2<Int> = v0_2(Supplier.getColor(ColorIds.textGray))
    val callDrawable: v0_2<Drawable> =
        v0_2(Supplier.getDrawable(DrawableIds.ic_unselected_cross))
    val smsDrawable: v0_2<Drawable> =
        v0_2(Supplier.getDrawable(DrawableIds.ic_unselected_cross))
    val setupCostLabel: v0_2<String> = v0_2("One time setup cost: ")

    val quarterlyCostLabel: v0_2<String> = v0_2("Cost: ")
    val quarterlySetupLabel: v0_2<String> = v0_2("One time setup cost: ")
    val quarterlyEnabled: v0_2<Boolean> = v0_2(false)
    val yearlyCostLabel: v0_2<String> = v0_2("Cost: ")
    val yearlySetupLabel: v0_2<String> = v0_2("One time setup cost: ")
    val yearlyEnabled: v0_2<Boolean> = v0_2(false)
    /**
     * Created on first use. It holds null until a purchase attempt posts a result.
     */
    private val buyDidResult: v0_2<BuyDidResponse?> by lazy {
        v0_2<BuyDidResponse?>(null)
    }


    fun buyDid(
        didId: Int?,
        countryISO2: String,
        planId: Int?,
        flag: Int,
        number: String
    ) {
        // A missing id is answered locally with a failed response, and no request is sent.
        if (didId == null || planId == null) {
            buyDidResult.i(BuyDidResponse("Invalid request", false))
            return
        }

        // The id is sent as text, and the purchase is always of the forwarding DID type.
        DIDApiV3.access.buyDID(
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

    /**
     * Gives the same holder on every call, so all observers see each purchase result.
     */
    fun buyDidResponse(): v0_2<BuyDidResponse?> {
        return buyDidResult
    }
}
