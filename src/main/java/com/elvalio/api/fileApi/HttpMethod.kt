package com.elvalio.api.fileApi

/** How ApiRequestBuilder sends its body: as URL parameters, as a form, or as a JSON body. */
enum class HttpMethod {
    GET,
    POST,
    POST_JSON_BODY
}
