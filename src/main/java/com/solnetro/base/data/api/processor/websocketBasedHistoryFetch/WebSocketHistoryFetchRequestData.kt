/*
 * Carries the fields of one history request; timeStamp is the key that the reply's "ts" must
 * match.
 */
package com.solnetro.base.data.api.processor.websocketBasedHistoryFetch

data class WebSocketHistoryFetchRequestData(val toTimeStamp: Long, val groupId: String, val number: String, val timeStamp: Long)
