package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Positive action of the DID number confirmation dialog
 */
class RoamingDidShowDialogDidNumberConfirmation1(
	private val fragment: RoamingDidFragment,
	private val mmiCode: String
) : UnitCallback {
	/**
	 * The broadcast goes out before forwarding. Both buttons send it, and only this one forwards
	 * with mmiCode.
	 */
	override fun invoke() {
		fragment.sendDIDForwardSuccessFailure()
		fragment.callForward(mmiCode)
	}
}
