/*
 * Serves a paged, filterable list for keyNumber: the repository's group-in-common source for each
 * query is mapped page by page into ChatListItem objects and exposed as LiveData of paging data.
 */
package com.solnetro.base.im.group;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.jetPackHelpers.viewModel.FilteredPagingViewModel;
import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingConfig;

public class GroupInCommonViewModel extends FilteredPagingViewModel {

    /**
     * Read on every prepareFilteredData call, so a change affects only queries made afterwards.
     */
    String keyNumber = "";

    @Override
    public LiveData prepareFilteredData(String query) {
        DataSource.Factory pagedUserList = MessageRepo.get().getGroupInCommonLiveData(keyNumber, query);
        DataSource.Factory mappedData = pagedUserList.mapByPage(new GroupInCommonMapper());
        // Pages hold 10 items; cachedIn keeps loaded pages in the view model scope so a new
        // observer reuses them instead of reloading.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData((Flow) new Pager(new PagingConfig(10), mappedData.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(this));
    }

    public static List toChatItems(List all) {
        return buildChatItems(all);
    }

    private static List buildChatItems(List all) {
        List<Object> plainChatList = new ArrayList<>();

        for (int i = 0; i < all.size(); i++) {
            // Inserting at i keeps output order equal to input order; each element must be a
            // QueryItemChatList or the cast throws.
            plainChatList.add(i, ChatListItem.fromQueryItem((QueryItemChatList) all.get(i)));
        }

        return plainChatList;
    }
}
