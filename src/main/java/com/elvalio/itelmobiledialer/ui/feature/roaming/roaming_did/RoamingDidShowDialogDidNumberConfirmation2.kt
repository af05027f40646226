package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Negative action of the DID number confirmation dialog
 */
class RoamingDidShowDialogDidNumberConfirmation2(private val fragment: RoamingDidFragment) : UnitCallback {
	/**
	 * Sends the broadcast without forwarding the DID.
	 */
	override fun invoke() {
		fragment.sendDIDForwardSuccessFailure()
	}
}
