/*
 * Broadcast-chat view model. prepareFilteredData pages the IMS broadcast history query for the
 * search text through ChatListViewModelMapper of kind 1. Pages hold 20 items and are cached in the
 * view model scope. getFilteredDataLive asks DashBoardKTHelper for the BROADCAST type.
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
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;

public class ChatListViewModelBroadcast extends ChatListViewModel {

    public ChatListViewModelBroadcast() {
        super();
    }

    /**
     * A static entry point that lets other classes in the package call the private
     * toChatListItems.
     */
    public static List mapItems(ChatListViewModelBroadcast viewModel, List itemList) {
        return viewModel.toChatListItems(itemList);
    }

    @Override
    public Flow getFilteredData(String searchText) {
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String searchText) {
        return DashBoardKTHelper.getFilteredDataLive(searchText, this, MessageRepo.ListMessageType.BROADCAST);
    }

    @Override
    public LiveData prepareFilteredData(String searchText) {
        // Unlike the all-chats and IMS models, one query serves every search text, "%%" included.
        DataSource.Factory data =
                MessageRepo.get().getPagedChatHistoryListWithFilterIMSBroadcast(searchText).mapByPage(new ChatListViewModelMapper(this, 1));

        // PagingConfig(20) sets the page size to 20 rows, twice that of the all-chats and SMS
        // models.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(new Pager(
                                new PagingConfig(
                                        20
                                ), data.asPagingSourceFactory()
                        ).getFlow()), ViewModelKt.getViewModelScope(this));
    }

    private List toChatListItems(List<QueryItemChatList> itemList) {
        List<ChatListItem> items = new ArrayList<>();
        for (int i = 0; i < itemList.size(); i++) {
            items.add(ChatListItem.fromQueryItem(itemList.get(i)));
        }
        // totalCount gets the size of the list most recently passed in; for example, a list of 20
        // rows posts 20.
        totalCount.postValue(items.size());

        return items;
    }
}
