package com.solnetro.base.im.chat_window.messageStatus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;
import androidx.paging.DataSource;
import androidx.paging.g2_2;
import androidx.paging.l1_2;
import androidx.paging.l_2;

import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.MessageStatusRepo;

import kotlinx.coroutines.flow.Flow;

public class MessageStatusDetailsViewModel extends ViewModel {
    private final LiveData messageForCallerId;
    private final LiveData messageStatuses;

    /**
     * Both streams are built once here, so each instance stays bound to one callerId for its whole
     * life.
     */
    public MessageStatusDetailsViewModel(String callerId) {
        messageForCallerId = loadMessageForCallerId(callerId);
        messageStatuses = loadMessageStatusesForCallerId(callerId);
    }

    private LiveData loadMessageForCallerId(String callerId) {
        DataSource.Factory messageByCallerId = MessageRepo.get().getMessageByCallerId(callerId);

        l1_2 flow = new l1_2(new g2_2(10), messageByCallerId.asPagingSourceFactory());
        LiveData messageList = r_2.b((Flow) flow.a);
        return l_2.b(messageList, r_2.m(this));
    }

    /**
     * Statuses come straight from the repository as LiveData, without the paging used for the
     * message.
     */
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
