/*
 * Immutable value pairing a failure reason with its status code.
 */
package com.solnetro.base.data.api.did.api.models

data class DidListResponseFailed(val reason: String, val statusCode: Int)
