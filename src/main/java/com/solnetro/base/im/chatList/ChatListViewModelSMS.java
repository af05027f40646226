/*
 * SMS chat view model. prepareFilteredData pages the SMS history query for the search text through
 * ChatListViewModelMapper of kind 3. Pages hold 10 items and are cached in the view model scope.
 * getFilteredDataLive asks DashBoardKTHelper for the SMS type.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.lifecycle.FlowLiveDataConversions;

public class ChatListViewModelSMS extends ChatListViewModel {

    public ChatListViewModelSMS() {
        super();
    }

    /**
     * A static entry point that lets other classes in the package call the private
     * toChatListItems.
     */
    public static List mapItems(ChatListViewModelSMS viewModel, List itemList) {
        return viewModel.toChatListItems(itemList);
    }

    @Override
    public Flow getFilteredData(String searchText) {
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String searchText) {
        return DashBoardKTHelper.getFilteredDataLive(searchText, this, MessageRepo.ListMessageType.SMS);
    }

    @Override
    public LiveData prepareFilteredData(String searchText) {
        DataSource.Factory data =
                MessageRepo.get().getPagedChatHistoryListWithFilterSMS(searchText).mapByPage(new ChatListViewModelMapper(this, 3));

        // PagingConfig(10) sets the page size to 10 rows; cachedIn keeps loaded pages in the view
        // model scope across configuration changes.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(new Pager(
                                        new PagingConfig(
                                                10
                                        ), data.asPagingSourceFactory()
                                ).getFlow()), ViewModelKt.getViewModelScope(this));
    }

    private List toChatListItems(List<QueryItemChatList> itemList) {
        List<ChatListItem> items = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            items.add(ChatListItem.fromQueryItem(itemList.get(i)));
        }
        // totalCount gets the size of the list most recently passed in; for example, a list of 10
        // rows posts 10.
        totalCount.postValue(items.size());

        return items;
    }

}
