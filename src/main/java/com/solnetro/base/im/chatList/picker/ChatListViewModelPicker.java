/*
 * Chat-list view model for the contact picker. It pages chat-history rows from MessageRepo for the
 * current user and a search string. A ChatListViewModelPickerMapper converts each page of
 * QueryItemChatList rows into ChatListItem objects and posts the page size to totalCount. The
 * paged stream is turned into LiveData and cached in the view model's scope.
 */
package com.solnetro.base.im.chatList.picker;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.chatList.ChatListViewModel;
import com.solnetro.base.im.chatList.DashBoardKTHelper;
import com.elvalio.itelmobiledialer.util.ChatListItem;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingConfig;

public class ChatListViewModelPicker extends ChatListViewModel {

    /**
     * Static bridges called by ChatListViewModelPickerMapper: kind 0 reaches buildPickerItems and
     * kind 1 reaches buildSpecialPickerItems.
     */
    public static List mapPickerItems(ChatListViewModelPicker picker, List list) {
        return picker.buildPickerItems(list);
    }

    public static List mapSpecialPickerItems(ChatListViewModelPicker picker, List list) {
        return picker.buildSpecialPickerItems(list);
    }


    @Override
    public Flow getFilteredData(String s) {
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String s) {

        // Delegates to the shared DashBoardKTHelper with the PICKER list type, which selects the
        // picker variant there.
        return DashBoardKTHelper.getFilteredDataLive(s,this, MessageRepo.ListMessageType.PICKER);
    }

    @Override
    public LiveData prepareFilteredData(String searchStr) {

        // mapByPage applies the mapper to each loaded page as a whole list, not to single rows.
        DataSource.Factory listDataSourceFactory = MessageRepo.get()
                .getPagedChatHistoryListWithFilterIMSWithContact(PreferenceDataManager.getUserName(), searchStr)
                .mapByPage(new ChatListViewModelPickerMapper(this,0));

        // Pages hold 100 rows. cachedIn on the view model scope keeps the loaded pages for new
        // observers, such as after a configuration change, until the view model is cleared.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData((Flow) new Pager(new PagingConfig(100), listDataSourceFactory.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(this));

    }

    /**
     * Converts rows one by one in query order, so the output list has the same length and order as
     * the page.
     */
    private List buildPickerItems(List list){
        ArrayList pickerItemList = new ArrayList();
        Timber.d("prepareFilteredData: %s", list.size());
        for (int i = 0; i < list.size(); i++) {
            QueryItemChatList queryItemChatList = (QueryItemChatList) list.get(i);
            ChatListItem chatListItem = ChatListItem.fromQueryItem(queryItemChatList);
            pickerItemList.add(chatListItem);
            Timber.w("prepareFilteredData: isgroup [%s] name  %s number %s", queryItemChatList.groupid, queryItemChatList.name, queryItemChatList.number);
        }

        // postValue is used because page mapping runs off the main thread. Since each page is
        // mapped separately, totalCount holds the size of the last mapped page: after pages of 100
        // and 37 rows it reads 37.
        totalCount.postValue(pickerItemList.size());

        return pickerItemList;

    }


    /**
     * Same pipeline as prepareFilteredData, but uses the phone-for-IM query and mapper kind 1.
     */
    private LiveData specialPreparation(String searchString){

        DataSource.Factory listDataSourceFactory = MessageRepo.get()
                .getPagedChatHistoryListWithFilterIMSWithContactForPhoneForIM(PreferenceDataManager.getUserName(), searchString)
                .mapByPage(new ChatListViewModelPickerMapper(this,1));

        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData((Flow) new Pager(new PagingConfig(100), listDataSourceFactory.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(this));



    }

    private List buildSpecialPickerItems(List list){

        ArrayList pickerItemList = new ArrayList();
        Timber.d("prepareFilteredData: %s", list.size());
        for (int i = 0; i < list.size(); i++) {
            QueryItemChatList queryItemChatList = (QueryItemChatList) list.get(i);
            ChatListItem chatListItem = ChatListItem.fromQueryItem(queryItemChatList);
            pickerItemList.add(chatListItem);
            Timber.w("prepareFilteredData: isgroup [%s] name  %s number %s", queryItemChatList.groupid, queryItemChatList.name, queryItemChatList.number);
        }

        totalCount.postValue(pickerItemList.size());

        return pickerItemList;


    }


}
