/*
 * Holds a status code, a message defaulting to empty, and an optional nonce, exposed through
 * IBaseResponse.
 */
package com.solnetro.base.data.model

import com.solnetro.base.data.api.IBaseResponse

data class CommonApiResponse(
    @get:JvmName("statusCodeValue") val statusCode: Int,
    val message: String = "",
    @get:JvmName("nonceValue") val nonce: String? = null
) : IBaseResponse {
    /**
     * JvmName renames the property getters so they do not clash on the JVM with these interface
     * overrides.
     */
    override fun getStatusCode(): Int = statusCode
    override fun getNonce(): String? = nonce
}
