package com.elvalio.api.fileApi

import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.LinkedHashMap

class ApiRequestBuilder {
    var httpMethodName: String? = null
    var method: HttpMethod? = null
    var jsonBody: JsonObject? = null
    var callback: ExecuteRequestCallback? = null
    var url: String? = null
    var connection: okhttp3.internal.connection.i_2? = null

    var queryParams: LinkedHashMap<String, Any>? = null

    /**
     * jsonBody must be assigned first, or this throws NullPointerException.
     */
    fun addNumberProperty(key: String, value: Number) {
        jsonBody!!.addProperty(key, value)
    }

    /**
     * Returns at once. The work runs in a new scope that nothing here keeps, so no caller
     * lifecycle cancels it.
     */
    fun execute(classType: Class<*>) {
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            executeCoroutine(this@ApiRequestBuilder, classType)
        }
    }
}
