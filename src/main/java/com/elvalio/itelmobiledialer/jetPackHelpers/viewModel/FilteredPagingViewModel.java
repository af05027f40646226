/*
 * Exposes a paged result that follows a search filter: filter() wraps text in SQL LIKE wildcards
 * and posts it, and switchMap passes each new pattern to the subclass's prepareFilteredData, whose
 * LiveData becomes what getPagedData observers receive.
 */
package com.elvalio.itelmobiledialer.jetPackHelpers.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

public abstract class FilteredPagingViewModel extends ViewModel {
    protected LiveData pagedData;
    public MutableLiveData totalCount;
    public MutableLiveData searchFilterLiveData;

    /**
     * Default constructor
     */
    public FilteredPagingViewModel() {
        totalCount = new MutableLiveData();
        // Starting at "%%" means that, before any filter() call, the query matches every row.
        searchFilterLiveData = new MutableLiveData("%%");
        pagedData = Transformations.switchMap(searchFilterLiveData, this::prepareFilteredData);
    }

    /**
     * Builds the LiveData source for the given search filter.
     *
     * @param parameters the current search filter, wrapped in LIKE wildcards
     */
    public abstract LiveData prepareFilteredData(String parameters);

    public void filter(String filer) {
        String formattedFilter = "%" + filer + "%";
        // postValue delivers later on the main thread, so getSearchFilterLiveData can still return
        // the old pattern right after this; filter("ab") posts "%ab%".
        searchFilterLiveData.postValue(formattedFilter);
    }

    public LiveData getPagedData() {
        return pagedData;
    }

    public String getSearchFilterLiveData() {
        return (String) searchFilterLiveData.getValue();
    }


}
