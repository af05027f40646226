/*
 * Runnable carrying an owner, a payload and an extra whose meaning depends on kind; run casts them
 * to the types that kind needs and calls a ChatWindowActivity handler.
 */
package com.solnetro.base.im.theWindow;

import android.widget.TextView;

import com.solnetro.base.data.db.entities.Group;
import com.elvalio.itelmobiledialer.call.GlobalCallState;

public final class ChatWindowPayloadRunnable implements Runnable {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int kind;

    /**
     * Fixes kind at 2, so instances built here always reach the default branch and call
     * onGroupLoaded with the activity, group and string.
     */
    public ChatWindowPayloadRunnable(ChatWindowActivity owner, Group payload, String extra) {
        this.kind = 2;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object extra;
        Object target;
        switch (this.kind) {
            case 0: {
                // For kind 0 the owner is a ResultHandler, extra a String and payload the TextView
                // to update.
                ChatWindowActivity.TimerUpdateTask.ResultHandler.runTimerUpdate((ChatWindowActivity.TimerUpdateTask.ResultHandler) this.owner, (String) this.extra, (TextView) this.payload);
                break;
            }
            case 1: {
                extra = this.payload;
                target = this.owner;
                // Kind 1 passes the TextView payload, the activity owner and a GlobalCallState
                // held in extra.
                Object callState = this.extra;
                ChatWindowActivity.updateCallStateView(((TextView)extra), (ChatWindowActivity)target, (GlobalCallState)callState);
                break;
            }
            default: {
                ChatWindowActivity.onGroupLoaded(((ChatWindowActivity)this.owner) , ((Group)this.payload) , ((String)this.extra) );
            }
        }
    }

    public ChatWindowPayloadRunnable(Object owner, Object extra, TextView payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
        this.payload = payload;
    }
}
