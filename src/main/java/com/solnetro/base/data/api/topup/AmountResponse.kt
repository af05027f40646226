/*
 * Mutable top-up amount reply; every field is text and starts as an empty string.
 */
package com.solnetro.base.data.api.topup

class AmountResponse {
    var balanceStatus: String = ""
    var statusMessage: String = ""
    var orgCost: String = ""
    var topUpAmount: String = ""
    var systemCurrency: String = ""
}
