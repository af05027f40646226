/*
 * Holds the SMS history reply; the JvmName getters keep the property accessors from clashing with
 * the interface's getStatusCode and getNonce.
 */
package com.solnetro.base.data.api.sms

import com.solnetro.base.data.api.IBaseResponse

data class SMSHistoryResponse(
    val data: List<SMSInfo>,
    @get:JvmName("statusCodeValue") val statusCode: Int,
    @get:JvmName("nonceValue") val nonce: String
) : IBaseResponse {
    override fun getStatusCode(): Int = statusCode
    override fun getNonce(): String = nonce
}
