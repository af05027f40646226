package com.solnetro.base.data.api.iap.api.models

/**
 * The billing server's answer to a credited store purchase: its status code (0 credited, 101 credited
 * as the first online payment, 138 already received, anything else failed) and its message.
 */
class IAPPurchaseResponse(
    val statusCode: Int? = null,
    val message: String? = null
)
