/*
 * Reports the purchase-availability result to the roaming DID fragment, and a null result does
 * nothing. Otherwise progress is dismissed and input re-enabled. Success shows the
 * no_did_available toast, and a failure with an empty message shows a generic toast. A failure
 * with a message shows that message plus the not-available alert.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier

/**
 * Simple class, performs several works for the fragment
 */
class AvailableDidForPurchaseObserver(private val fragment: RoamingDidFragment) : CursorFunction<AvailableDidForPurchase?> {
	override fun invoke(response: AvailableDidForPurchase?) {
		if (response != null) {
			fragment.dismissProgress()
			fragment.viewModel.isEnabled.setValue(true)
			if (response.isSuccess) {
				fragment.toastShort(Supplier.getString(StringRes.no_did_available))
			} else if (response.message.isEmpty()) {
				fragment.toastShort(Supplier.getString(StringRes.something_went_wrong))
			} else {
				fragment.toastShort(response.message)
				val text: String =fragment.getString(StringRes.country_roaming_service_not_available_msg)
				fragment.alert(text)
			}
		}
	}
}
