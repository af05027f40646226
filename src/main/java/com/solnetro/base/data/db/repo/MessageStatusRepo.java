package com.solnetro.base.data.db.repo;

import androidx.lifecycle.LiveData;

import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.message.MessageStatus;

import java.util.List;

/**
 * Singleton over the per-recipient status of sent group messages: one row per message (caller id)
 * and member number, with the times it was delivered to and seen by that member.
 */
public class MessageStatusRepo {

    private static final MessageStatusRepo ourInstance = new MessageStatusRepo();

    public static MessageStatusRepo get() {
        return ourInstance;
    }

    private MessageStatusRepo() {
    }

    public void insertAll(List<MessageStatus> statuses) {
        AppDatabase.get().messageStatusDao().insertAll(statuses);
    }

    /** Records when the member received the message; a member without a row gets one. */
    public void delivered(String callerId, String number, long time) {
        MessageStatus status = statusOf(callerId, number);
        status.deliveryTime = time;
        save(status);
    }

    /** Records when the member saw the message; a member without a row gets one. */
    public void seen(String callerId, String number, long time) {
        MessageStatus status = statusOf(callerId, number);
        status.seenTime = time;
        save(status);
    }

    /** True when every member's row for the message has a seen time. */
    public boolean checkIfSeenComplete(String callerId) {
        return AppDatabase.get().messageStatusDao().checkIfSeenComplete(callerId) == 0;
    }

    public LiveData<List<MessageStatus>> getMessageStatusesByCallerId(String callerId) {
        return AppDatabase.get().messageStatusDao().getMessageStatusesByCallerId(callerId);
    }

    public int getAllCount(String callerId) {
        return AppDatabase.get().messageStatusDao().getAllCount(callerId);
    }

    public int getMessageSeenCountByCallerId(String callerId) {
        return AppDatabase.get().messageStatusDao().getMessageSeenCountByCallerId(callerId);
    }

    public int getMessageDeliverCountByCallerId(String callerId) {
        return AppDatabase.get().messageStatusDao().getMessageDeliverCountByCallerId(callerId);
    }

    private MessageStatus statusOf(String callerId, String number) {
        MessageStatus status = AppDatabase.get().messageStatusDao().getMessageStatusByCallerIdAndNumber(callerId, number);
        if (status == null) {
            status = new MessageStatus();
            status.callerId = callerId;
            status.number = number;
        }
        return status;
    }

    private void save(MessageStatus status) {
        AppDatabase.get().messageStatusDao().insert(status);
    }
}
