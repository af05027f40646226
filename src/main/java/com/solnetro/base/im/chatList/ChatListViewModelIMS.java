/*
 * IMS chat view model. prepareFilteredData chooses an IMS query by the search text and maps each
 * page through ChatListViewModelMapper of kind 2. Pages hold 20 items and are cached in the view
 * model scope. getFilteredDataLive asks DashBoardKTHelper for the IM type. Of the four list models
 * shown, this is the one whose getFilteredData returns a Flow, from
 * DashBoardKTHelper.getFilteredData.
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

public class ChatListViewModelIMS extends ChatListViewModel {

    public ChatListViewModelIMS() {
        super();
    }

    /**
     * A static entry point that lets other classes in the package call the private
     * toChatListItems.
     */
    public static List mapItems(ChatListViewModelIMS viewModel, List itemList) {
        return viewModel.toChatListItems(itemList);
    }

    @Override
    public Flow getFilteredData(String searchText) {
        // The search text is not passed on; only the model itself goes to
        // DashBoardKTHelper.getFilteredData.
        return DashBoardKTHelper.getFilteredData(this);
    }


    @Override
    public LiveData getFilteredDataLive(String searchText) {
        return DashBoardKTHelper.getFilteredDataLive(searchText, this, MessageRepo.ListMessageType.IM);
    }

    @Override
    public LiveData prepareFilteredData(String searchText) {
        // The timestamps cover only building the factories, split into query time (t to qt) and
        // mapping setup (qt to pt); rows load later, when pages are requested.
        long t = System.currentTimeMillis();

        DataSource.Factory factory = null;
        // "%%" selects the IMS-only query. Any other text uses the IMS-with-contact query, which
        // the all-chats model also uses for searches.
        if (searchText.equals("%%")) {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilterIMS(searchText);

        } else {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilterIMSWithContact(searchText);

        }
        long qt = System.currentTimeMillis();

        DataSource.Factory data =
                factory.mapByPage(new ChatListViewModelMapper(this, 2));
        long pt = System.currentTimeMillis();

        Timber.d("Chat List Load Time : total time : " + (pt - t) + " query time: " + (qt - t) + " processing time: " + (pt - qt));

        // PagingConfig(20) sets the page size to 20 rows; cachedIn keeps loaded pages alive across
        // configuration changes.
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
        // totalCount gets the size of the list most recently passed in, posted so it can be set
        // from a background thread.
        totalCount.postValue(items.size());

        return items;
    }
}
