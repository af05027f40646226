/*
 * Shows a progress dialog and, if roaming info is loaded, asks the API to unsubscribe that roaming
 * number; the fragment's observer dismisses the dialog later.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details

import com.solnetro.base.data.api.did.api.DIDApiV3
import app.res.StringRes

class UnsubscribeAjuraAction(private val fragment: RoamingDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.showProgress(fragment.getString(StringRes.please_wait))
        val viewModel = fragment.viewModel
        if(viewModel.roamingDidInfo != null){
            // didID and didOwner are forced non-null, so a record missing either throws here.
            DIDApiV3.getAccess().unsubscribeDID(
                viewModel.roamingDidInfo!!.didID!!,
                viewModel.roamingDidInfo!!.didOwner!!,
                viewModel.roamingDidInfo!!.didNumber,
                DIDApiV3.DID_TYPE.ROAMING_DID,
                com.koushikdutta.async.http.k_2(viewModel, 10)
            )
        }

    }
}
