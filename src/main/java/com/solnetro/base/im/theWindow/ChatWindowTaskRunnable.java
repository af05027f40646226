/*
 * Runnable that pairs an owner with one argument and, by kind, runs one of eight chat-window
 * steps: group-size checks before a call, a video call or a join, text view binding and updates,
 * or a task run by the activity. The constructor takes kind first, unlike the sibling runnables in
 * this package.
 */
package com.solnetro.base.im.theWindow;

import android.view.View;
import android.widget.TextView;

import com.solnetro.base.data.db.TaskFinishListener;
import com.solnetro.base.other.helper_chat.Group;

public final class ChatWindowTaskRunnable implements Runnable {
    public final Object owner;
    public final Object argument;
    public final int kind;

    public ChatWindowTaskRunnable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Kinds 1 to 3 expect the helper_chat Group as argument, not the entities Group used by
        // the other runnables; kind 0 expects a String.
        switch (this.kind) {
            case 0: {
                ChatWindowActivity.GroupSizeFetchTask.runSuccessUpdate((ChatWindowActivity.GroupSizeFetchTask) this.owner, (String) this.argument);
                break;
            }
            case 1: {
                ChatWindowActivity.GroupCallCallback.checkGroupSizeForCall((ChatWindowActivity.GroupCallCallback) this.owner, (Group) this.argument);
                break;
            }
            case 2: {
                ChatWindowActivity.GroupVideoCallCallback.checkGroupSizeForVideoCall((ChatWindowActivity.GroupVideoCallCallback) this.owner, (Group) this.argument);
                break;
            }
            case 3: {
                ChatWindowActivity.GroupJoinCallback.checkGroupSizeForJoin((ChatWindowActivity.GroupJoinCallback) this.owner, (Group) this.argument);
                break;
            }
            case 4: {
                ChatWindowViewManager.TextViewBinder.bind((TextView) this.owner, (View) this.argument);
                break;
            }
            case 5: {
                ChatWindowActivity.runTask((ChatWindowActivity) this.owner, (TaskFinishListener) this.argument);
                break;
            }
            case 6: {
                ChatWindowViewManager.updateTextView((ChatWindowViewManager) this.owner, (TextView) this.argument);
                break;
            }
            // Any kind outside 0 to 6 is treated as showText, with owner a TextView and argument
            // the String to show.
            default: {
                ChatWindowViewManager.showText((TextView) this.owner, (String) this.argument);
            }
        }
    }
}
