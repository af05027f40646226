package com.elvalio.itelmobiledialer.contact.sync;

/** Receives one page of the contact list: an error, or the page. */
public interface ContactFetchListener {
    void onContactFetched(Exception exception, ContactSyncResponse response);
}
