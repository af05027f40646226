package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.WebSocketHistoryFetchRequestData;

/** Sends history requests over the websocket; the websocket manager registers itself as this. */
public interface WebSocketHistoryFetchRequestListener {
    void requestToFetchIMHistory(WebSocketHistoryFetchRequestData webSocketHistoryFetchRequestData);
}
