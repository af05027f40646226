package com.elvalio.api.fileApi

/** The outcome of one ApiRequestBuilder request, on the main thread. */
interface ExecuteRequestCallback {
    /** The parsed response; call is the request's tag, null when it has none. */
    fun onResponse(call: Any?, response: Any?)

    fun onFailure(e: Exception)
}
