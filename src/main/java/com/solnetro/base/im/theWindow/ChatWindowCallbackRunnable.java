package com.solnetro.base.im.theWindow;

import android.app.Activity;
import android.widget.TextView;

import com.solnetro.base.data.db.TaskFinishListener;
import com.solnetro.base.data.db.entities.message.Message;

/**
 * Single-target counterpart of ChatWindowTaskRunnable. The kind value picks both the call and the
 * cast of target. A mismatched pair throws ClassCastException when run, not when constructed.
 */
public final class ChatWindowCallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ChatWindowCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ChatWindowActivity.GroupSizeFetchTask task = (ChatWindowActivity.GroupSizeFetchTask) this.target;
                ChatWindowActivity.GroupSizeFetchTask.runFailedUpdate(task);
                break;
            }
            case 1: {
                final ChatWindowActivity.GroupCallCallback targetObj = (ChatWindowActivity.GroupCallCallback) this.target;
                ChatWindowActivity.GroupCallCallback.fetchGroupInBackground(targetObj);
                break;
            }
            case 2: {
                final ChatWindowActivity.GroupVideoCallCallback source = (ChatWindowActivity.GroupVideoCallCallback) this.target;
                ChatWindowActivity.GroupVideoCallCallback.fetchGroupForVideoCall(source);
                break;
            }
            case 3: {
                final ChatWindowActivity.GroupJoinCallback source2 = (ChatWindowActivity.GroupJoinCallback) this.target;
                ChatWindowActivity.GroupJoinCallback.fetchGroupForJoin(source2);
                break;
            }
            case 4: {
                final ChatWindowActivity.ScrollToTopCallback source3 = (ChatWindowActivity.ScrollToTopCallback) this.target;
                ChatWindowActivity.ScrollToTopCallback.highlightOrScrollToTop(source3);
                break;
            }
            case 5: {
                final TextView textView = (TextView) this.target;
                ChatWindowViewManager.TextViewRefresher.refresh(textView);
                break;
            }
            case 6: {
                // Kind 6 only signals the listener; it passes no result.
                final TaskFinishListener listener = (TaskFinishListener) this.target;
                listener.onTaskFinished();
                break;
            }
            // Kind 7 finishes whatever Activity is passed, which need not be a ChatWindowActivity.
            case 7: {
                final Activity activity = (Activity) this.target;
                activity.finish();
                break;
            }
            // Any kind outside 0 to 7 treats target as a Message.
            default: {
                final Message message = (Message) this.target;
                JetPackChatAdapter.seenSenderCheck(message);
            }
        }
    }
}
