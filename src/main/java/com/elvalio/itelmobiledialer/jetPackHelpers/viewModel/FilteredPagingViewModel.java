package com.elvalio.itelmobiledialer.jetPackHelpers.viewModel;

import androidx.lifecycle.p1_2;
import androidx.lifecycle.q0_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.v0_2;

public abstract class FilteredPagingViewModel extends p1_2 {
    protected q0_2 pagedData;
    public v0_2 totalCount;
    public v0_2 searchFilterLiveData;

    /**
     * Default constructor
     */
    public FilteredPagingViewModel() {
        totalCount = new v0_2();
        // Starting with "%%" matches every row, so the list shows everything before any filter is
        // entered.
        searchFilterLiveData = new v0_2("%%");
        pagedData = r_2.s(searchFilterLiveData, this::prepareFilteredData);
    }

    /**
     * Builds the LiveData source for the given search filter.
     *
     * @param parameters the current search filter, wrapped in LIKE wildcards
     */
    public abstract q0_2 prepareFilteredData(String parameters);

    public void filter(String filer) {
        // Wraps the text in LIKE wildcards, so "ab" becomes "%ab%", and an empty string becomes
        // "%%", which matches all rows.
        String formattedFilter = "%" + filer + "%";
        searchFilterLiveData.i(formattedFilter);
    }

    public q0_2 getPagedData() {
        return pagedData;
    }

    public String getSearchFilterLiveData() {
        return (String) searchFilterLiveData.d();
    }


}
