/*
 * Builds the builder's HTTP request, sends it asynchronously and reports the outcome through its
 * callback on the main thread. An empty url falls back to BillingApi.baseUrl, and httpMethodName
 * is appended as a path segment; an invalid URL fails at once. jsonBody becomes query parameters
 * for GET, form fields for POST or a raw JSON body for POST_JSON_BODY, while queryParams become
 * headers. The enqueued call is kept in connection so runCancel can cancel it.
 */
package com.elvalio.api.fileApi

import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import com.google.gson.Gson
import com.elvalio.logger.Timber
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Run API Request */
internal fun ApiRequestBuilder.runExecute(classType: Class<Any>){

    if (url.isEmpty()){
        url = BillingApi.baseUrl ?: ""
        Timber.tag("OKHttpRequest ApiRequestBuilder").w("prepare base url: $url")
    }

    if (httpMethodName.isNotEmpty() && !url.contains(httpMethodName)){
        url = "${url.trimEnd('/')}/${httpMethodName.trimStart('/').trimEnd('/')}"
        Timber.tag("OKHttpRequest ApiRequestBuilder").w("prepare url with endpoint: $url")
    }

    val isUrlValid: Boolean = URLUtil.isValidUrl(url)
    if (!isUrlValid){
        Timber.tag("OKHttpRequest ApiRequestBuilder").d("URL is not valid: $url")
        callback?.onFailure(Exception("URL is not valid"))
        return
    }

    var requestUrl = url
    if (method == HttpMethod.GET){
        // Each jsonBody value is read with asString and URL-encoded, but keys are not encoded; an
        // empty jsonBody still leaves a trailing "?".
        requestUrl = "$url?${jsonBody.entrySet().joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.asString, "UTF-8")}" }}"
    }

    Timber.tag("OKHttpRequest ApiRequestBuilder").w("request url: $requestUrl")

    // Create the request builder
    val requestBuilder = Request.Builder().url(requestUrl.toHttpUrl())


    // These entries are sent as request headers.
    queryParams.forEach { (key, value) ->
        Timber.tag("OKHttpRequest ApiRequestBuilder").w("header: $key = $value")
        requestBuilder.addHeader(key, value.toString())
    }

    if (method == HttpMethod.POST) {
        val formBodyBuilder = FormBody.Builder()

        jsonBody.entrySet().forEach { (key, value) ->
            Timber.tag("OKHttpRequest ApiRequestBuilder").w("form-data: $key = ${value.asString}")
            formBodyBuilder.add(key, value.asString)
        }

        val requestBody = formBodyBuilder.build()
        requestBuilder.post(requestBody)
    }else if (method == HttpMethod.POST_JSON_BODY){
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = jsonBody.toString().toRequestBody(mediaType)
        Timber.tag("OKHttpRequest ApiRequestBuilder").w("json-data: $jsonBody")
        requestBuilder.post(requestBody)

    }


    // Build the client
    val client = OkHttpClient().newBuilder()
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    // A new OkHttpClient, with a 10 s write timeout and a 60 s read timeout, is built for every
    // execution.
    connection = client.newCall(requestBuilder.build())

    connection?.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Handler(Looper.getMainLooper()).post {
                this@runExecute.callback?.onFailure(e)
            }
        }

        override fun onResponse(call: Call, response: Response) {
            // The body is read on the OkHttp worker thread before the post, and a read failure is
            // kept in the Result instead of being thrown.
            val bodyResult = runCatching { response.body?.string() }
            Handler(Looper.getMainLooper()).post {
                if (response.isSuccessful) {
                    try {
                        // getOrThrow rethrows a read failure, and Gson parse errors also land in
                        // the catch, so both reach onFailure.
                        this@runExecute.callback?.onResponse(null, Gson().fromJson(bodyResult.getOrThrow(), classType))
                    } catch (e: Exception) {
                        this@runExecute.callback?.onFailure(e)
                    }

                } else {
                    val errorBody = bodyResult.getOrNull()
                    // Falls back to the HTTP status message when the error body is null, empty or
                    // unreadable.
                    val message = if (errorBody.isNullOrEmpty()) response.message else errorBody

                    this@runExecute.callback?.onFailure(Exception(message))
                }
            }
        }
    })

}
