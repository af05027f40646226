/*
 * Builds a signed top-up request for a partner endpoint and returns its single response as a flow.
 * The request body is the string form of a payload with a fixed currency, the given amount and the
 * E.164 mobile number. That body is signed with the caller's timestamp, and the request object is
 * invoked against this repo, with the whole flow moved to the IO dispatcher.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa

import com.elvalio.api.fileApi.HttpMethod.POST
import com.solnetro.base.data.api.BaseApiRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class GeoPesaRMSApiRepo : BaseApiRepo() {
    suspend fun geoPesaTopUpRequest(
        amount: String,
        accountNo: String,
        authToken: String,
        timeStamp: String,
        baseUrl: String,
        webhookSecret: String
    ): Flow<GeoPesaRMSTopupResponse> {
        val callbackUrlBase = ""

        // The flow is cold: each collection rebuilds the payload, signs it again, sends one
        // request and emits one response.
        return flow {
            val payload = GeoPesaRMSTopupPayload(
                currency = "RWF",
                topup_amount = amount,
                mobile_number_e164 = accountNo,
                callback_url_base = callbackUrlBase
            ).toString()

            // The same payload string is passed as the body below, so the signed bytes and the
            // sent bytes match.
            val signature = generateSignature(payload, timeStamp)

            val topUpRequest = GeoPesaRMSTopupRequest(
                path = "/api/v1/partner/topups",
                method = POST,
                body = payload,
                timestamp = timeStamp,
                signature = signature,
                authToken = authToken,
                baseUrl = baseUrl
            )

            emit(
                topUpRequest.invoke(
                    this@GeoPesaRMSApiRepo
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    // Signs "<timestamp>.<payload>" with HMAC-SHA256 and returns the hex digest
    private fun generateSignature(payload: String, timeStamp: String): String {
        val signedData = "$timeStamp.$payload"
        val mac = Mac.getInstance("HmacSHA256")
        val secretKey = SecretKeySpec("YOUR_WEBHOOK_SECRET".toByteArray(), "HmacSHA256")

        mac.init(secretKey)
        val hmacBytes = mac.doFinal(signedData.toByteArray())

        // Each byte becomes two lowercase hex digits, so 0x0A gives "0a" and -1 gives "ff"; a
        // 32-byte HMAC gives a 64-character string.
        return hmacBytes.joinToString("") { byte -> "%02x".format(byte) }
    }
}
