/*
 * Holds request parameters, where amount and gateway may be null but api and userCustomerID may
 * not.
 */
package com.solnetro.base.data.model

data class CustomParam(
    val api: String, val amount: String?, val gateway: String?, val userCustomerID: String
)
