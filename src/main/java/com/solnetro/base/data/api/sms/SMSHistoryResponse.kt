package com.solnetro.base.data.api.sms

import com.solnetro.base.data.api.IBaseResponse

/**
 * Response to the SMS history request. Its data is read only when statusCode is 0.
 */
data class SMSHistoryResponse(
    val data: List<SMSInfo>,
    override val statusCode: Int,
    override val nonce: String
) : IBaseResponse
