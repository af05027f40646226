/*
 * Mutable amount holder whose fields start as empty string and empty list, not null.
 */
package com.solnetro.base.data.api.topup

class AmountListResponse {
    var amount: String = ""
    var amountList = arrayListOf<String>()
}
