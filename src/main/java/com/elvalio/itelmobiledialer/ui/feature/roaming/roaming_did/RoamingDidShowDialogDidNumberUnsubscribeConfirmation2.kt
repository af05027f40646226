package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Negative action of the DID number unsubscribe confirmation dialog
 */
class RoamingDidShowDialogDidNumberUnsubscribeConfirmation2(private val fragment: RoamingFragment) : UnitCallback {
	/**
	 * Sends the broadcast only, with no forwarding.
	 */
	override fun invoke() {
		RoamingFragment.sendForwardSuccessBroadcast(fragment)
	}
}
