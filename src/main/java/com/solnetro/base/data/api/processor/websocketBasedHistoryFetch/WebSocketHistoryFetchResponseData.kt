/*
 * Pairs a success flag with the reply text, as onResponseReceived receives them.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

data class WebSocketHistoryFetchResponseData(val isSuccessful: Boolean, val response: String)
