/*
 * Opens a second confirmation before unsubscribing. Its yes button runs
 * UnsubscribeRoamingDidAction for this DID, which sends the unsubscribe request. Its no button
 * runs the empty UnsubscribeRoamingDidCancelAction, so declining changes nothing.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback
import app.res.StringRes
import com.solnetro.base.data.model.did.DIDV3

/**
 * Asks for confirmation before unsubscribing the given DID
 */
class RoamingDidUnsubscribeAndPurchaseDialogUnsubscribe(
	private val fragment: RoamingDidFragment,
	private val did: DIDV3
) : UnitCallback {
	override fun invoke() {
		fragment.alert(
			fragment.getString(StringRes.unsubscribe_confirmation_title),
			fragment.getString(StringRes.unsubscribe_confirmation_msg),
			false,
			fragment.getString(StringRes.yes_button),
			UnsubscribeRoamingDidAction(fragment, did),
			fragment.getString(StringRes.no),
			UnsubscribeRoamingDidCancelAction
		)
	}
}
