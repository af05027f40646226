/*
 * Buys a roaming DID when the dialog's button is clicked, after checking the stored balance. An
 * empty balance just closes the dialog. A balance below requiredBalance shows a low-balance error
 * dialog. Otherwise the purchase goes through DIDApiV3 with a DIDForwardCallback for the fragment,
 * and the dialog is dismissed afterwards.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import app.res.StringRes
import app.helper.DialerUtils
import app.transfer.DIDForwardCallback
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.logger.Timber

/**
 * This is simple implementation class of onClick method. Performs buying a did
 */
class BuyDIDClickListener(
	private val dialog: Dialog,
	private val requiredBalance: Double,
	private val fragment:RoamingDidFragment,
	private val did: DIDV3,
	private val months:Int
	) : View.OnClickListener {
	override fun onClick(view: View) {
		if (TextUtils.isEmpty(PreferenceDataManager.getBalance())) {
			dialog.dismiss()
		} else {
			// The balance is parsed as a double. Text that is not a number throws
			// NumberFormatException.
			val currentBalance = java.lang.Double.valueOf(PreferenceDataManager.getBalance()).toDouble()
			// Equal amounts pass: with a required 5.0 and a balance of 5.0, the purchase goes
			// ahead.
			if (requiredBalance  > currentBalance) {
				DialerUtils.showErrorDialog(
					fragment.activity,
					fragment.getString(StringRes.ajurapacklowbal)
				)
			} else {
				// This log line and the buyDID call both need didOwner to be non-null, and the !!
				// throws before any request otherwise.
				Timber.info("didId:${did.didID} iso:${RoamingDIdViewModel.countryIsoCode} owner:${did.didOwner!!.toInt()} months:$months serviceType: ${DIDApiV3.DID_TYPE.ROAMING_DID} number:${did.didNumber}")
				DIDApiV3.getAccess().buyDID(
					did.didID.toString(), RoamingDIdViewModel.countryIsoCode,
					did.didOwner!!, months, DIDApiV3.DID_TYPE.ROAMING_DID, did.didNumber.toString(), 0,
					DIDForwardCallback(
						fragment,
						13, did, false
					)
				)

			}
			dialog.dismiss()
		}
	}
}
