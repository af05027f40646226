package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback
import com.solnetro.base.data.model.did.DIDV3

/**
 * Activates roaming with the given DID
 */
class RoamingDidUnsubscribeAndPurchaseDialogPurchase(
	private val fragment: RoamingDidFragment,
	private val did: DIDV3
) : UnitCallback {
	/**
	 * Passes this DID straight to activateDid, with no further prompt.
	 */
	override fun invoke() {
		fragment.activateDid(did)
	}
}
