package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import com.solnetro.base.data.model.did.DIDV3

/**
 * Outcome of a roaming DID lookup: whether it succeeded, the DIDs found (null when none), and the
 * server's reason when it refused, empty otherwise.
 */
data class RoamingDidResult(val reason: String, val dids: List<DIDV3?>?, val isSuccess: Boolean) {
    /** A lookup of one DID, such as the user's current roaming DID; null when there is none. */
    constructor(did: DIDV3?, isSuccess: Boolean) : this("", did?.let { listOf(it) }, isSuccess)
}
