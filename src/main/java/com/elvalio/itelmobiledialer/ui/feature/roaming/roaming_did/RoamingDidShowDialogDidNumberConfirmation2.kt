package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Negative action of the DID number confirmation dialog
 */
class RoamingDidShowDialogDidNumberConfirmation2(private val fragment: RoamingFragment) : UnitCallback {
	/**
	 * Sends the broadcast without forwarding the DID.
	 */
	override fun invoke() {
		RoamingFragment.sendForwardSuccessBroadcast(fragment)
	}
}
