package com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa

import com.elvalio.api.fileApi.HttpMethod
import com.elvalio.logger.Timber
import com.solnetro.base.data.api.BaseApiRepo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One signed request to the GeoPesa RMS partner API: the body is sent as JSON to baseUrl + path,
 * with the bearer token, the timestamp and the signature of "<timestamp>.<body>" as headers.
 * Invoking it sends the request on the calling thread and gives the answer; a request that fails
 * to go out gives the code -1.
 */
data class GeoPesaRMSTopupRequest(
    val path: String,
    val method: HttpMethod,
    val body: String,
    val timestamp: String,
    val signature: String,
    val authToken: String,
    val baseUrl: String
) {
    operator fun invoke(repo: BaseApiRepo): GeoPesaRMSTopupResponse {
        return try {
            val builder = Request.Builder()
                .url(baseUrl.trimEnd('/') + path)
                .addHeader("Authorization", "Bearer $authToken")
                .addHeader("X-Timestamp", timestamp)
                .addHeader("X-Signature", signature)
            if (method == HttpMethod.GET) {
                builder.get()
            } else {
                builder.post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            }
            OkHttpClient().newCall(builder.build()).execute().use { response ->
                Timber.d("${repo.javaClass.simpleName} top-up response code: ${response.code}")
                GeoPesaRMSTopupResponse(response.code, response.body?.string())
            }
        } catch (e: Exception) {
            Timber.e("GeoPesa top-up request failed: ${e.message}")
            GeoPesaRMSTopupResponse(-1, e.message)
        }
    }
}
