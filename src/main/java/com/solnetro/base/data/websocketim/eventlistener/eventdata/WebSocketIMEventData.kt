package com.solnetro.base.data.websocketim.eventlistener.eventdata

/** What an IM websocket event carries; caseIndex tells its case apart within the event. */
open class WebSocketIMEventData(val caseIndex: Int)
