/*
 * All-chats view model. prepareFilteredData chooses a query by the search text and maps each page
 * through ChatListViewModelMapper of kind 0. It exposes the result as paged LiveData, 10 items per
 * page, cached in the view model scope. getFilteredDataLive gets live filtered data from
 * DashBoardKTHelper with the ALL message type.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.util.ChatListItem;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.lifecycle.FlowLiveDataConversions;

public class ChatListViewModelAll extends ChatListViewModel {

    public ChatListViewModelAll() {
        super();
    }

    /**
     * A static entry point that lets other classes in the package call the private
     * toChatListItems.
     */
    public static List mapItems(ChatListViewModelAll viewModel, List itemList) {
        return viewModel.toChatListItems(itemList);
    }

    @Override
    public Flow getFilteredData(String searchText) {
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String searchText) {
        return DashBoardKTHelper.getFilteredDataLive(searchText, this, MessageRepo.ListMessageType.ALL);
    }

    @Override
    public LiveData prepareFilteredData(String searchText) {
        // The three timestamps measure only building the factories, split into query time (t to
        // qt) and mapping setup (qt to pt); pages load later, when the pager is collected.
        long t = System.currentTimeMillis();

        DataSource.Factory factory = null;
        // The exact text "%%" selects the plain filtered history query. Any other text uses the
        // IMS-with-contact query, the same one the IMS model uses for searches.
        if (searchText.equals("%%")) {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilter(searchText);

        } else {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilterIMSWithContact(searchText);

        }
        long qt = System.currentTimeMillis();

        DataSource.Factory data =
                factory.mapByPage(new ChatListViewModelMapper(this, 0));
        long pt = System.currentTimeMillis();

        Timber.d("Chat List Load Time : total time : " + (pt - t) + " query time: " + (qt - t) + " processing time: " + (pt - qt));

        // cachedIn keeps loaded pages in the view model scope, so a new observer after a
        // configuration change reuses them instead of reloading.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(new Pager(
                                        new PagingConfig(10),
                                        data.asPagingSourceFactory()
                                ).getFlow()), ViewModelKt.getViewModelScope(this));
    }

    private List toChatListItems(List<QueryItemChatList> itemList) {
        List<ChatListItem> items = new ArrayList<>();

        for (int i = 0; i < itemList.size(); i++) {
            items.add(ChatListItem.fromQueryItem(itemList.get(i)));
        }
        // postValue works from any thread. totalCount ends up holding the size of the list most
        // recently passed in, not the size of the whole history; for example, a list of 10 rows
        // posts 10.
        totalCount.postValue(items.size());

        return items;
    }

}
