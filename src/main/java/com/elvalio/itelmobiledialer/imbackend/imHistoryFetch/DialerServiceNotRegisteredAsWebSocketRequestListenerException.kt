package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

/** A history request was made before any websocket manager registered to send it. */
class DialerServiceNotRegisteredAsWebSocketRequestListenerException :
    Exception("No websocket request listener is registered for IM history fetch")
