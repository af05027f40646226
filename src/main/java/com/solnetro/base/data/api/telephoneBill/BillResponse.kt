/*
 * Bill reply holding nested bill lists plus status code, token and transaction ID.
 */
package com.solnetro.base.data.api.telephoneBill

data class BillResponse(
    val bills: List<List<Bills>>,
    val statusCode: Int,
    val token: String,
    val txnID: String
)
