package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Negative action of the DID number unsubscribe confirmation dialog
 */
class RoamingDidShowDialogDidNumberUnsubscribeConfirmation2(private val fragment: RoamingDidFragment) : UnitCallback {
	/**
	 * Sends the broadcast only, with no forwarding.
	 */
	override fun invoke() {
		fragment.sendDIDForwardSuccessFailure()
	}
}
