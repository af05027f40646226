package com.solnetro.base.data.api.iap.api.models

/** The billing server's list of amounts offered for purchase. */
data class IAPPossibleAmountResponse(
    val data: List<IAPPossibleAmount>? = null
)
