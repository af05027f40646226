/*
 * Serves as a one-argument function whose behaviour is fixed by type. Type 0 turns a map entry
 * with a Gson value into a "key=value" query fragment. Any other type passes the input string to
 * the target's prepareFilteredData and returns its result.
 */
package com.elvalio.api.fileApi

import com.google.gson.JsonElement
import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel
import com.elvalio.logger.Timber

class ApiParamMapper(private val target: Any, private val type: Int) :
    (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                // Example: the entry page to JsonPrimitive 2 gives "page=2". A value that Gson
                // cannot read as a string throws here, and so does input of another type.
                val (key, value) = input as Map.Entry<String, JsonElement>
                Timber.tag("OKHttpRequest ApiRequestBuilder")
                    .a("query-param: ${key} = ${(value.asString)}")
                "$key=${value.asString}"
            }

            else -> {
                val query = input as String
                (target as FilteredPagingViewModel).prepareFilteredData(query)
            }

        }
    }
}
