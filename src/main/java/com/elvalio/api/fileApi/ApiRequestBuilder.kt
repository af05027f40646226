/*
 * Collects the parts of one HTTP request (endpoint, method, JSON body, query parameters and a
 * callback) and then runs it off the main thread. Callers set fields and add properties first,
 * then call execute, which hands the class type to runExecute on an IO coroutine. setCallback
 * wraps a ResultCallback so that responses reach onSuccess and exceptions reach onFailure.
 */
package com.elvalio.api.fileApi

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class ApiRequestBuilder {
    var httpMethodName: String = ""
    var method: HttpMethod? = null
    var jsonBody: JsonObject = JsonObject()
    var callback: ExecuteRequestCallback? = null
    var url: String = ""
    var connection: okhttp3.Call? = null

    /**
     * A LinkedHashMap keeps parameters in the order they were first added.
     */
    var queryParams: LinkedHashMap<String, Any> = LinkedHashMap()

    /** The endpoint path, added to the base or given URL. */
    var endpoint: String
        get() = httpMethodName
        set(value) {
            // endpoint has no storage of its own, so writing either endpoint or httpMethodName
            // changes both.
            httpMethodName = value
        }

    /** A header of the request. */
    fun addQueryParam(key: String, value: String) {
        // A repeated key replaces the earlier value but keeps its original position.
        queryParams[key] = value
    }

    fun addProperty(key: String, value: String) {
        jsonBody.addProperty(key, value)
    }

    fun addProperty(key: String, value: Boolean) {
        jsonBody.addProperty(key, value)
    }

    /** The parsed response goes to onSuccess, any failure to onFailure. */
    fun setCallback(resultCallback: ResultCallback) {
        callback = object : ExecuteRequestCallback {
            override fun onResponse(call: Any?, response: Any?) {
                resultCallback.onSuccess(response)
            }

            override fun onFailure(e: Exception) {
                resultCallback.onFailure(e)
            }
        }
    }

    fun addNumberProperty(key: String, value: Number) {
        jsonBody!!.addProperty(key, value)
    }

    fun execute(classType: Class<*>) {
        // Each call builds a fresh scope on the IO dispatcher and stores no reference to it, so
        // execute returns at once and the request runs in the background.
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            @Suppress("UNCHECKED_CAST")
            runExecute(classType as Class<Any>)
        }
    }
}
