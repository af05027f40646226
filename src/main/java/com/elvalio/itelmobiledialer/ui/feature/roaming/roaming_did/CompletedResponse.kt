package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did

/**
 * A finished DID request as the roaming screen observes it: the API's result code and what it
 * returned, which is null when the request failed.
 */
data class CompletedResponse<T>(val code: Int, val data: T)
