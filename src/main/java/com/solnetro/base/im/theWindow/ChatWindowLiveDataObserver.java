/*
 * One Observer class serving nine different LiveData sources of the chat window, each identified
 * by kind. onChanged casts the emitted value to the type that source carries and passes it, with
 * the held ChatWindowActivity, to the matching static handler. Whoever registers the observer must
 * supply the kind that fits the LiveData's value type, otherwise the cast fails with
 * ClassCastException.
 */
package com.solnetro.base.im.theWindow;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.burn.BurnTimer;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.List;

public final class ChatWindowLiveDataObserver implements Observer {
    public final int kind;
    /**
     * The activity reference is kept for the observer's whole lifetime and handed to every handler
     * call.
     */
    public final ChatWindowActivity activity;

    public ChatWindowLiveDataObserver(ChatWindowActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind to value type: 0 Subscriber, 1 String caller ID, 2 Integer unread count, 3 and 6
        // List, 4 BurnTimer, 5 WebSocket connection state, 7 Boolean, and any other value Group.
        switch (this.kind) {
            case 0: {
                Subscriber  subscriber = (Subscriber) value;
                ChatWindowActivity.onSubscriberChanged(this.activity, subscriber);
                break;
            }
            case 1: {
                String callerID = (String) value;
                ChatWindowActivity.onCallerIdChanged(this.activity, callerID);
                break;
            }
            case 2: {
                Integer unreadMessageCount = (Integer) value;
                ChatWindowActivity.onUnreadCountChanged(this.activity, unreadMessageCount);
                break;
            }
            case 3: {
                List messageUIS = (List)value;
                ChatWindowActivity.onMessagesChanged(this.activity, messageUIS );
                break;
            }
            case 4: {
                BurnTimer burnTimer = (BurnTimer) value;
                ChatWindowActivity.onBurnTimerChanged(this.activity, burnTimer);
                break;
            }
            case 5: {
                WebSocketSignallingManager.WebSocketConnectionState net =  (WebSocketSignallingManager.WebSocketConnectionState)value;
                ChatWindowActivity.onConnectionStateChanged(this.activity, net);
                break;
            }
            case 6: {
                List uis = (List)value;
                ChatWindowActivity.onMessageListChanged(this.activity, uis );
                break;
            }
            case 7: {
                Boolean result = (Boolean) value;
                ChatWindowActivity.onResultChanged(this.activity, result);
                break;
            }
            default: {
                Group group = (Group) value;
                ChatWindowActivity.onGroupChanged(this.activity, group);
            }
        }
    }
}
