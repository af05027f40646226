/*
 * Top-up result with ID, status ID, type and message, all empty strings by default.
 */
package com.solnetro.base.data.api.topup

class DialerTopUpResponse {
    var topUpID: String = ""
    var statusID: String = ""
    var statusType: String = ""
    var statusMessage: String = ""
}
