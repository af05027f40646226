package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/** Receives the outcome of one history request sent over the websocket. */
public interface WebSocketHistoryFetchResponseListener {
    void onResponseReceived(boolean status, String response);
}
