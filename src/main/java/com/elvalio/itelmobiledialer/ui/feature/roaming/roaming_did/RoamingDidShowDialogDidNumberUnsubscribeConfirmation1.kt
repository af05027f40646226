package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * Positive action of the DID number unsubscribe confirmation dialog
 */
class RoamingDidShowDialogDidNumberUnsubscribeConfirmation1(
	private val fragment: RoamingDidFragment,
	private val mmiCode: String
) : UnitCallback {
	/**
	 * The broadcast goes out first, then the DID is forwarded with mmiCode.
	 */
	override fun invoke() {
		fragment.sendDIDForwardSuccessFailure()
		fragment.callForward(mmiCode)
	}
}
