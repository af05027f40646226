package com.solnetro.base.data.websocketim.eventlistener

import com.solnetro.base.data.websocketim.eventlistener.eventdata.WebSocketIMEventData

/** Hears the IM websocket events that WebSocketIMEventHock dispatches, on the GUI thread. */
interface WebSocketIMEventListener {
    fun doOnWebSocketIMEvent(event: WebSocketIMEvent, eventData: WebSocketIMEventData)
}
