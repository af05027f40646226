package com.solnetro.base.data.api.iap.api.models

import java.math.BigDecimal

/**
 * A store purchase to credit on the billing server: the purchase token goes as the transaction
 * reference, and additionalParams are sent beside the fixed fields.
 */
data class IAPPurchaseRequest(
    val currency: String,
    val applicationName: String,
    val transactionRef: String,
    val productId: String,
    val amount: BigDecimal,
    val customerId: String,
    val additionalParams: Map<String, String>
) {
    /** The amount without exponent, as "12.50" rather than "1.25E+1". */
    fun amountAsPlainString(): String = amount.toPlainString()
}
