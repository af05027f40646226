package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/** Receives the JSON text of an IM history reply, or why it failed ("timeout" when none came). */
public interface ResponseListener {
    void onSuccess(String response);

    void onFailed(String response);
}
