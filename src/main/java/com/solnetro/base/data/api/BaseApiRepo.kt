/*
 * Sends authenticated requests through ApiRequestBuilder and turns its callback into a suspend
 * function. executeRequest builds each attempt from the caller's parameters plus a password hashed
 * with the current nonce. If the first response reports status 110 or 106 with a non-empty nonce,
 * it stores that nonce, adds it to the body and sends again, so at most two requests go out. Any
 * other response, or the second one, is returned unchanged, and callback failures are rethrown to
 * the caller. getStatusMessage turns the final status code into text for the debug log.
 */
package com.solnetro.base.data.api

import com.solnetro.base.apputil.Util
import com.elvalio.api.fileApi.ApiRequestBuilder
import com.elvalio.api.fileApi.HttpMethod
import com.elvalio.api.fileApi.ResultCallback
import com.elvalio.logger.Timber
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Subclasses inherit both methods, and executeRequest is open so they can override it.
 */
abstract class BaseApiRepo {

    /**
     * Executes an API request and returns the response of type T. When the server reports a new or
     * invalid nonce, the request is retried once with the nonce it returned.
     *
     * @param url Optional complete URL for the request (used if endpoint is null)
     * @param endpoint Optional endpoint path
     * @param method HTTP method to use for the request
     * @param password Password for authentication
     * @param username Username for authentication
     * @param queryParams Optional map of query parameters
     * @param bodyParams Map of request body parameters
     * @param responseClass Class to deserialize the response into
     * @return The response data of type T
     * @throws IllegalArgumentException if neither url nor endpoint is provided
     */
    open suspend fun <T : IBaseResponse> executeRequest(
        url: String? = null,
        endpoint: String? = null,
        method: HttpMethod,
        password: String,
        username: String,
        queryParams: Map<String, String>? = null,
        bodyParams: Map<String, Any?>,
        responseClass: Class<T>
    ): T {
        // Only a value of 0 allows the retry, so the loop ends after at most one resend.
        var retryCount = 0
        // The first attempt hashes the password with this initial value; later attempts use the
        // nonce the server sent back.
        var nonce = ""
        // A mutable copy lets the loop add the password and nonce keys without changing the
        // caller's map.
        val bodyMap = bodyParams.toMutableMap()

        while (true) {
            // Suspends until the builder's callback fires, then yields the parsed response or
            // throws its exception.
            val response = suspendCancellableCoroutine<T> { cont ->
                ApiRequestBuilder().apply {
                    this.method = method

                    // When both are given, endpoint wins and url is ignored.
                    if (endpoint != null) {
                        this.endpoint = endpoint
                    } else {
                        // This throw escapes the builder block and propagates out of
                        // executeRequest before any request is sent.
                        this.url = url ?: throw IllegalArgumentException("Either url or endpoint must be provided")
                    }

                    queryParams?.forEach { (key, value) -> this.addQueryParam(key, value) }

                    // The password is re-hashed on every attempt and overwrites any "password"
                    // entry the caller supplied.
                    bodyMap["password"] = Util.createMD5Password(nonce, username, password)
                    // Numbers go in as number properties, while strings and booleans go in through
                    // addProperty. Null values are skipped, and any other type is sent as its
                    // toString() text.
                    bodyMap.forEach { (key, value) ->
                        when (value) {
                            is Int -> addNumberProperty(key, value)
                            is String -> addProperty(key, value)
                            is Long -> addNumberProperty(key, value)
                            is Float -> addNumberProperty(key, value)
                            is Double -> addNumberProperty(key, value)
                            is Boolean -> addProperty(key, value)
                            else -> value?.let { addProperty(key, it.toString()) }
                        }
                    }

                    this.setCallback(object : ResultCallback {
                        override fun onFailure(exception: Exception) {
                            // Network or parsing failures resume the coroutine with the exception,
                            // so the caller sees it thrown.
                            cont.resumeWithException(exception)
                        }

                        @Suppress("UNCHECKED_CAST")
                        override fun onSuccess(response: Any?) {
                            // The builder was asked to deserialize into responseClass, so the
                            // result is cast straight to T.
                            cont.resume(response as T)
                        }
                    })
                }.execute(responseClass)
            }

            // 110 = new nonce created, 106 = invalid nonce
            if (retryCount == 0 && (response.getStatusCode() == 110 || response.getStatusCode() == 106)
            ) {
                // With no usable nonce in the response, no retry happens, and the 110 or 106
                // response is returned.
                if (!response.getNonce().isNullOrEmpty()) {
                    nonce = response.getNonce()!!
                    // The server's nonce is sent both as its own body field and as input to the
                    // next password hash.
                    bodyMap["nonce"] = nonce
                    retryCount++
                    Timber.i("Retrying with nonce: $nonce")
                    // Restarts the loop so the request is rebuilt with the new nonce and hash.
                    continue
                }
            }
            Timber.d("${responseClass.name} response code: ${getStatusMessage(response.getStatusCode())}")
            return response
        }
    }

    /**
     * Looks the code up in a fixed table, for example 106 gives "Invalid Nonce", while 107, which
     * has no entry, gives "Unknown Status Code".
     */
    fun getStatusMessage(code: Int): String {
        // The map is rebuilt on each call and is only read for the single key.
        return mapOf(
            0 to "Success",
            1 to "Failed",
            100 to "Insufficient Parameters",
            101 to "Invalid Parameters",
            102 to "IP Not Allowed",
            103 to "Invalid Country",
            104 to "Invalid Operator",
            105 to "Insufficient Parameter Error",
            106 to "Invalid Nonce",
            108 to "Invalid Password",
            109 to "Invalid User",
            110 to "New Nonce Created",
            111 to "Hash Match Found",
            112 to "Hash Match Not Found",
            113 to "Insufficient Parameter",
            114 to "Invalid Parameter",
            115 to "Payment Provider Not Set",
            116 to "Successfully Downloaded",
            117 to "File Data Corrupted",
            118 to "Payment Successful",
            119 to "Invalid Serial Card Number",
            120 to "Payment Failure",
            121 to "Count Not Within Valid Range",
            122 to "Recharge History Found",
            124 to "Payment Currency Mismatch",
            401 to "Invalid Service",
            404 to "Invalid Current Time",
            405 to "Invalid From Time",
            406 to "Invalid To Time",
            407 to "Invalid Account ID",
            5001 to "Mobile Number Not Provided",
            5002 to "Email Address Not Provided",
            5003 to "Caller IDs Not Provided",
            5004 to "Type Parameter Not Provided",
            5005 to "Password Required",
            5006 to "Username Required",
            5007 to "Customer Type Required",
            5008 to "Originating IP Required",
            5009 to "No Country Available",
            5010 to "No Operator Available",
            5011 to "Unknown Error",
            5012 to "Rate Not Found",
            5013 to "Invalid Rate Plan ID",
            5014 to "Invalid MTU Rate Plan ID",
            5100 to "Client Already Exists",
            5101 to "Pin Information Not Found",
            5102 to "No Free Pins Available",
            5200 to "Internal Server Error",
            5300 to "Failed to Parse Balance Value",
            5400 to "IP Restricted",
            5500 to "Invalid Parameter Type",
            5301 to "Error Parsing Auto Recharge Amount",
            5302 to "Error Parsing Auto Recharge Balance",
            5600 to "Invalid Value for Parameter",
            5800 to "Invalid Tech Prefix Rate ID",
            5700 to "Invalid Customer Type",
            5801 to "Invalid DID Number",
            5802 to "Duplicate Prefix",
            5803 to "Duplicate IP",
            5804 to "Invalid IP Format",
            5805 to "Invalid Port or Out of Port Range",
            5806 to "Invalid Balance"
        )[code] ?: "Unknown Status Code"
    }

}
