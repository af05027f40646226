package com.solnetro.base.data.api.contact.advanced_search;

/** The result of an advanced contact search, or the error that ended it (then the result is null). */
public interface AdvancedSearchListener {
    void onResultReceived(Exception error, AdvanceSearchResult result);
}
