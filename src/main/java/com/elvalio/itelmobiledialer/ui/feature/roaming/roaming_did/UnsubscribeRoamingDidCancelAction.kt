package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback

/**
 * No-op callback for declining the unsubscribe confirmation
 */
object UnsubscribeRoamingDidCancelAction : UnitCallback {
	/**
	 * Declining does nothing, so the DID stays subscribed.
	 */
	override fun invoke() {}
}
