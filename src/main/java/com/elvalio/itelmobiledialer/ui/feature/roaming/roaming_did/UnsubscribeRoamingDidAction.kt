/*
 * Starts unsubscribing a roaming DID. It shows a please-wait progress, logs the DID, then calls
 * DIDApiV3.unsubscribeDID with an AccountCallbackHandler bound to the fragment's view model; the
 * progress is not dismissed here.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import app.callback.UnitCallback
import app.res.StringRes
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.model.did.DIDV3
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.AccountCallbackHandler
import com.elvalio.logger.Timber

/**
 * Simple class, performs various works to unsubscribe a DID
 */
class UnsubscribeRoamingDidAction(
	private val fragment: RoamingDidFragment,
	private val did: DIDV3
) : UnitCallback {
	override fun invoke() {
		fragment.showProgress(Supplier.getString(StringRes.please_wait))
		val model = fragment.viewModel
		Timber.debug("unsubscribeDIDResponse for $did")
		// didID and didOwner must be non-null. Otherwise the !! throws before any request is sent,
		// and the progress set above stays shown.
		DIDApiV3.getAccess().unsubscribeDID(
			did.didID!!, did.didOwner!!, did.didNumber, DIDApiV3.DID_TYPE.ROAMING_DID,
			AccountCallbackHandler(model, 6)
		)
	}
}
