/*
 * Runs one piece of work on a single Message, chosen by kind. Kinds 0 and 1 both clear unread
 * messages for the message's callerId, and any other kind resets a message whose deliveryStatus is
 * 404.
 */
package com.elvalio.itelmobiledialer.util;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.Date;

public final class MessageTask implements Runnable {

    public final int kind;
    public final Message message;

    public MessageTask(Message message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessageRepo.get().clearUnreadMessageByID(this.message.callerId);
                return;
            case 1:
                MessageRepo.get().clearUnreadMessageByID(this.message.callerId);
                return;
            default:
                // Only status 404 is changed: it becomes -1, and the date is set to the adjusted
                // current time before saving. Any other status leaves the message and the store
                // untouched.
                if (this.message.deliveryStatus == 404) {
                    this.message.deliveryStatus = -1;
                    this.message.date = new Date(PreferenceDataManager.getAdjustedTime());
                    MessageRepo.get().updateMessage(this.message);
                }
                return;
        }
    }
}
