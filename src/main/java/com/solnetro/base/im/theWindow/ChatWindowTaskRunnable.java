package com.solnetro.base.im.theWindow;

import android.view.View;
import android.widget.TextView;

import com.solnetro.base.data.db.TaskFinishListener;
import com.solnetro.base.other.helper_chat.Group;

/**
 * Runs one of eight calls chosen by kind. The owner and argument are cast per kind, so callers
 * must pair them to match. For example, kind 4 needs a TextView owner and a View argument. A wrong
 * pairing fails only when run() executes.
 */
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
        // Kinds 1 to 3 cast the argument to the helper_chat Group, not the database entity Group
        // used by the other runnables.
        switch (this.kind) {
            case 0: {
                final ChatWindowActivity.GroupSizeFetchTask owner = (ChatWindowActivity.GroupSizeFetchTask) this.owner;
                ChatWindowActivity.GroupSizeFetchTask.runSuccessUpdate(owner, (String) this.argument);
                break;
            }
            case 1: {
                final ChatWindowActivity.GroupCallCallback owner2 = (ChatWindowActivity.GroupCallCallback) this.owner;
                ChatWindowActivity.GroupCallCallback.checkGroupSizeForCall(owner2, (Group) this.argument);
                break;
            }
            case 2: {
                final ChatWindowActivity.GroupVideoCallCallback owner3 = (ChatWindowActivity.GroupVideoCallCallback) this.owner;
                ChatWindowActivity.GroupVideoCallCallback.checkGroupSizeForVideoCall(owner3, (Group) this.argument);
                break;
            }
            case 3: {
                final ChatWindowActivity.GroupJoinCallback owner4 = (ChatWindowActivity.GroupJoinCallback) this.owner;
                ChatWindowActivity.GroupJoinCallback.checkGroupSizeForJoin(owner4, (Group) this.argument);
                break;
            }
            case 4: {
                final TextView textView = (TextView) this.owner;
                ChatWindowViewManager.TextViewBinder.bind(textView, (View) this.argument);
                break;
            }
            case 5: {
                final ChatWindowActivity owner6 = (ChatWindowActivity) this.owner;
                ChatWindowActivity.runTask(owner6, (TaskFinishListener) this.argument);
                break;
            }
            case 6: {
                final ChatWindowViewManager owner7 = (ChatWindowViewManager) this.owner;
                ChatWindowViewManager.updateTextView(owner7, (TextView) this.argument);
                break;
            }
            // Any kind outside 0 to 6 shows a String argument on a TextView owner.
            default: {
                final TextView textView2 = (TextView) this.owner;
                ChatWindowViewManager.showText(textView2, (String) this.argument);
            }
        }
    }
}
