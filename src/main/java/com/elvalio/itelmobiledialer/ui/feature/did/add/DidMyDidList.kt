package com.elvalio.itelmobiledialer.ui.feature.did.add

import com.solnetro.base.data.model.did.DIDV3

/**
 * The user's own DIDs as the DID list request returns them. A null dids list marks a failed
 * request, and error then holds the message, if any.
 */
data class DidMyDidList(val dids: List<DIDV3>?, val error: String?)
