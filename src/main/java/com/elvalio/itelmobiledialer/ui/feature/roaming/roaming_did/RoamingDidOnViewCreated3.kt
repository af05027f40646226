/*
 * Handles a nullable boolean result for the roaming DID fragment. Null is ignored; otherwise
 * progress is dismissed, input is re-enabled and a toast shows no_did_available for true or
 * something_went_wrong for false.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.StringRes

/**
 * Simple class, performs several works for the fragment
 */
class RoamingDidOnViewCreated3(private val fragment: RoamingDidFragment) : CursorFunction<Boolean?> {
	override fun invoke(response: Boolean?) {
		if (response != null) {
			fragment.dismissProgress()
			fragment.viewModel.isEnabled.setValue(true)
			fragment.toastShort(if (response) fragment.getString(StringRes.no_did_available) else fragment.getString(StringRes.something_went_wrong))
		}
	}
}
