/*
 * When the flag is true, dismisses progress and asks about the subscribed DID. The use_current
 * button runs the unsubscribe confirmation, and the buy_new button calls activateDid with this
 * DID.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.StringRes

/**
 * Handles the subscribed roaming DID: offers to use the current DID or buy a new one
 */
class SubscribedRoamingDidObserver(private val fragment: RoamingDidFragment) : CursorFunction<SubscribedDIDList> {
	override fun invoke(response: SubscribedDIDList) {
		if (response.boolean) {
			fragment.dismissProgress()
			// A true flag with a null DID dismisses progress but shows no dialog. The expiry shows
			// only the text before the first space, or nothing when expireDate is null.
			response.did?.let { did ->
				fragment.alert(
					fragment.getString(StringRes.confirmation),
					"You have a subscribed roaming DID +${did.didNumber} valid till ${
						did.expireDate?.split(" ")?.get(0) ?: ""
					}. Do you want to use this DID to activate roaming or unsubscribe this and buy a new roaming DID?",
					false,
					fragment.getString(StringRes.use_current),
					RoamingDidUnsubscribeAndPurchaseDialogUnsubscribe(fragment, did),
					fragment.getString(StringRes.buy_new),
					RoamingDidUnsubscribeAndPurchaseDialogPurchase(fragment,  did)
				)
			}
		}
	}
}
