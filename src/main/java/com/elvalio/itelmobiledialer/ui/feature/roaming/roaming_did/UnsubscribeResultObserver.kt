/*
 * Handles the unsubscribe result. Null and true are ignored here, while false dismisses progress,
 * re-enables input and shows a generic error toast.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier

/**
 * Simple class, performs several works for the fragment
 */
class UnsubscribeResultObserver(private val fragment: RoamingDidFragment) : CursorFunction<Boolean?> {
	override fun invoke(response: Boolean?) {
		if (response != null) {
			if (!response) {
				fragment.dismissProgress()
				fragment.viewModel.isEnabled.setValue(true)
				fragment.toastShort(Supplier.getString(StringRes.something_went_wrong))
			}
		}
	}
}
