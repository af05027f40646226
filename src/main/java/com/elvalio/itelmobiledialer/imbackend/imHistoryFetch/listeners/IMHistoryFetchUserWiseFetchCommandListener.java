package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners;

/** Asked by a fetcher to fetch one chat's history, or told that a reply held nothing more. */
public interface IMHistoryFetchUserWiseFetchCommandListener {
    void fetchUserWise(String target, boolean group);

    void onEmptyResponseFound();
}
