package com.solnetro.base.data.model

import com.solnetro.base.data.api.IBaseResponse

/**
 * statusCode and nonce satisfy IBaseResponse; message defaults to empty and nonce to null.
 */
data class CommonApiResponse(
    override val statusCode: Int,
    val message: String = "",
    override val nonce: String? = null
) : IBaseResponse
