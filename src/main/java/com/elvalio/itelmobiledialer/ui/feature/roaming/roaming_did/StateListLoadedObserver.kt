/*
 * Reacts to the outcome of loading the state list. Only false is handled, by dismissing progress,
 * re-enabling input and showing a generic error toast; true leaves the screen unchanged here.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier

/**
 * Simple class, performs several works for the fragment
 */
class StateListLoadedObserver(private val fragment: RoamingDidFragment) : CursorFunction<Boolean> {
	override fun invoke(response: Boolean) {
		if (!response) {
			fragment.dismissProgress()
			fragment.viewModel.isEnabled.setValue(true)
			fragment.toastShort(Supplier.getString(StringRes.something_went_wrong))
		}
	}
}
