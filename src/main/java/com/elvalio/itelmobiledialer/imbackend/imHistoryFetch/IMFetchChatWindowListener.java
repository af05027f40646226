package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

/** The chat window, told when its chat has no older history left to fetch. */
public interface IMFetchChatWindowListener {
    void stopSwipeUpToFetch();
}
