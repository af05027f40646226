/*
 * Parameters of one history fetch request, keyed by timeStamp.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

data class WebSocketHistoryFetchRequestData(val toTimeStamp: Long, val groupId: String, val number: String, val timeStamp: Long)
