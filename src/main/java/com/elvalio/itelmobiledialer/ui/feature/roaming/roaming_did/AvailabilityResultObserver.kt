/*
 * Handles the availability result for the roaming DID screen. A null result is ignored; otherwise
 * progress is dismissed and input re-enabled before branching on success. A returned list replaces
 * the fragment's list and adapter. Failures show a toast, and a non-empty message also shows an
 * alert.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.CursorFunction
import app.res.LayoutRes
import app.res.StringRes
import app.roaming.DidArrayAdapter
import com.solnetro.base.apputil.arch.Supplier

/**
 * Simple class, performs several works for the fragment
 */
class AvailabilityResultObserver(private val fragment: RoamingDidFragment) : CursorFunction<AvailabilityWithDidPrefix?> {
	override fun invoke(response: AvailabilityWithDidPrefix?) {
		if (response != null) {
			fragment.dismissProgress()
			fragment.viewModel.isEnabled.setValue(true)
			if (response.isSuccess) {
				val didList = response.didList
				if (didList != null) {
					// isEnabled was set true just above and is set false here, so it ends false
					// only when a list arrives.
					fragment.viewModel.isEnabled.setValue(false)
					fragment.didList = ArrayList(didList)
					fragment.adapter = DidArrayAdapter(fragment, LayoutRes.row_globalpacklist, fragment.didList!!)
					fragment.binding!!.listView.adapter = fragment.adapter
					fragment.viewModel.isBusy.setValue(true)
				} else {
					fragment.toastShort(Supplier.getString(StringRes.no_did_available))
				}
			} else if (response.message.isEmpty()) {
				fragment.toastShort(fragment.getString(StringRes.something_went_wrong))
			} else {
				fragment.toastShort(response.message)
				val text: String =fragment.getString(StringRes.country_roaming_service_not_available_msg)
				fragment.alert(text)
			}
		}
	}
}
