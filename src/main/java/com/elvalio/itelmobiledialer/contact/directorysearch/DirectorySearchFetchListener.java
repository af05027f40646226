package com.elvalio.itelmobiledialer.contact.directorysearch;

/** Receives one page of directory search results: an error, or the page. */
public interface DirectorySearchFetchListener {
    void onContactFetched(Exception exception, DirectorySearchResponse response);
}
