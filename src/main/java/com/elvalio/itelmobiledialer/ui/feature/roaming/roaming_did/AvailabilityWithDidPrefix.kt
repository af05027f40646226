/*
 * Result of an availability check: an optional DID list, a success flag and message text.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

import com.solnetro.base.data.model.did.DIDV3

data class AvailabilityWithDidPrefix(val didList: List<DIDV3>?, val isSuccess:Boolean, val message:String)
