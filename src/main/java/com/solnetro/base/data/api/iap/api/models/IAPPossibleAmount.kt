package com.solnetro.base.data.api.iap.api.models

/** One amount offered for purchase: its store product id and its price. */
data class IAPPossibleAmount(
    val id: String? = null,
    val amount: Double? = null
)
