/*
 * Holds two LiveData streams for one caller id. Both are built once in the constructor and kept
 * for the ViewModel's lifetime: message rows paged from MessageRepo, and the status list from
 * MessageStatusRepo as returned.
 */
package com.solnetro.base.im.chat_window.messageStatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;

import kotlinx.coroutines.flow.Flow;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingConfig;

public class MessageStatusDetailsViewModel extends ViewModel {
    private final LiveData messageForCallerId;
    private final LiveData messageStatuses;

    public MessageStatusDetailsViewModel(String callerId) {
        messageForCallerId = loadMessageForCallerId(callerId);
        messageStatuses = loadMessageStatusesForCallerId(callerId);
    }

    private LiveData loadMessageForCallerId(String callerId) {
        DataSource.Factory messageByCallerId = MessageRepo.get().getMessageByCallerId(callerId);

        // PagingConfig(10) sets a page size of ten, and the Pager's PagingData flow is then turned
        // into LiveData.
        Pager flow = new Pager(new PagingConfig(10), messageByCallerId.asPagingSourceFactory());
        LiveData messageList = FlowLiveDataConversions.asLiveData((Flow) flow.getFlow());
        // cachedIn ties the paged data to viewModelScope, so new observers, such as after a
        // configuration change, get the cached pages instead of a reload.
        return PagingLiveData.cachedIn(messageList, ViewModelKt.getViewModelScope(this));
    }

    private LiveData loadMessageStatusesForCallerId(String callerId) {
        return MessageStatusRepo.get().getMessageStatusesByCallerId(callerId);
    }

    public LiveData getMessageForCallerId() {
        return messageForCallerId;
    }

    public LiveData getMessageStatuses() {
        return messageStatuses;
    }
}
