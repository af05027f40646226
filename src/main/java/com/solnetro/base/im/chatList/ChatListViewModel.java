/*
 * Base for the chat list view models. A subclass supplies prepareFilteredData and the two
 * filtered-data getters. flowData follows searchFilterLiveData through a ChatListViewModelFilter
 * of kind 1. setShowHiddenChat rebuilds both switchMap chains.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.Transformations;

public abstract class ChatListViewModel extends FilteredPagingViewModel {

    protected boolean showHiddenChat = false;

    LiveData flowData = Transformations.switchMap(searchFilterLiveData, (kotlin.jvm.functions.Function1) new ChatListViewModelFilter(this, 1));

    /**
     * Static entry points to the subclass's prepareFilteredData for the given search text.
     */
    public static LiveData filteredDataFor(ChatListViewModel model, String searchText) {
        return prepareFor(model, searchText);
    }

    private static LiveData prepareFor(ChatListViewModel model, String searchText) {
        return model.prepareFilteredData(searchText);
    }

    public LiveData getFlowData() {
        return flowData;
    }


    public abstract LiveData getFilteredDataLive(String searchText);

    public abstract Flow getFilteredData(String searchText);

    /**
     * First removes the owner's observers from the old pagedData and flowData, then replaces both
     * with new switchMap chains of kinds 0 and 1. The new LiveData objects start with no
     * observers, so callers must observe them again.
     */
    public void setShowHiddenChat(LifecycleOwner lifecycleOwner, boolean state){
        showHiddenChat = state;
        pagedData.removeObservers(lifecycleOwner);
        flowData.removeObservers(lifecycleOwner);
        pagedData = Transformations.switchMap(searchFilterLiveData, (kotlin.jvm.functions.Function1) new ChatListViewModelFilter(this, 0));
        flowData = Transformations.switchMap(searchFilterLiveData, (kotlin.jvm.functions.Function1) new ChatListViewModelFilter(this, 1));
    }

}
