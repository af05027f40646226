/*
 * Holds a success flag together with the raw response string.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

data class WebSocketHistoryFetchResponseData(
    val isSuccessful: Boolean,
    val response: String
)
