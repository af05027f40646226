/*
 * Carries a DID availability result, or an error text, to AddDidObserver.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.api.did.api.models.CheckAvailabilityOfDid

data class CheckAvailabilityOfDidData(
    val availability: CheckAvailabilityOfDid?, val error: String?
)
