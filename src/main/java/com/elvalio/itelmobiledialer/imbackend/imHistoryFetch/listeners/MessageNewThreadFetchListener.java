package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/** Told how a chat-list history refresh went. */
public interface MessageNewThreadFetchListener {
    void onNewThreadFound();

    void messageFetchComplete();

    void messageFetchFailed();
}
