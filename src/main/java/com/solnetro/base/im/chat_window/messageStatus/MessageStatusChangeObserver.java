package com.solnetro.base.im.chat_window.messageStatus;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import java.util.List;

/**
 * kind picks the payload: 0 expects a List of statuses, any other value expects PagingData paging data.
 * A payload of the other type throws ClassCastException.
 */
public final class MessageStatusChangeObserver implements Observer<Object> {
    public final int kind;
    public final MessageStatusDetailsActivity activity;
    public MessageStatusChangeObserver(MessageStatusDetailsActivity activity, int kind) {
        this.kind=kind;
        this.activity=activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: MessageStatusDetailsActivity.invokeWatchStatuses(
                    this.activity, (List) value);
                break;
            default:  MessageStatusDetailsActivity.invokeSubmitPagingData(
                    this.activity, (PagingData) value);
        }
    }
}
