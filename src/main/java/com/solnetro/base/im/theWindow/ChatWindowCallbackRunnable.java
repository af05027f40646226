/*
 * Single Runnable type that carries out one of nine chat-window actions, picked by the kind given
 * at construction and applied to the stored target. Callers must pair each kind with a target of
 * the matching type, since run casts target without checking it first.
 */
package com.solnetro.base.im.theWindow;

import android.app.Activity;
import android.widget.TextView;

import com.solnetro.base.data.db.TaskFinishListener;
import com.solnetro.base.data.db.entities.message.Message;

public final class ChatWindowCallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * Both fields are set once, so the same instance performs the same action every time it is
     * posted.
     */
    public ChatWindowCallbackRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 7 each name one action; any other value, including negatives, lands in the
        // default branch and treats the target as a Message.
        switch (this.kind) {
            case 0: {
                ChatWindowActivity.GroupSizeFetchTask.runFailedUpdate((ChatWindowActivity.GroupSizeFetchTask) this.target);
                break;
            }
            case 1: {
                ChatWindowActivity.GroupCallCallback.fetchGroupInBackground((ChatWindowActivity.GroupCallCallback) this.target);
                break;
            }
            case 2: {
                ChatWindowActivity.GroupVideoCallCallback.fetchGroupForVideoCall((ChatWindowActivity.GroupVideoCallCallback) this.target);
                break;
            }
            case 3: {
                ChatWindowActivity.GroupJoinCallback.fetchGroupForJoin((ChatWindowActivity.GroupJoinCallback) this.target);
                break;
            }
            case 4: {
                ChatWindowActivity.ScrollToTopCallback.highlightOrScrollToTop((ChatWindowActivity.ScrollToTopCallback) this.target);
                break;
            }
            case 5: {
                ChatWindowViewManager.TextViewRefresher.refresh((TextView) this.target);
                break;
            }
            // Kind 6 only notifies a TaskFinishListener, and kind 7 finishes the given Activity.
            case 6: {
                ((TaskFinishListener) this.target).onTaskFinished();
                break;
            }
            case 7: {
                ((Activity) this.target).finish();
                break;
            }
            default: {
                JetPackChatAdapter.seenSenderCheck((Message) this.target);
            }
        }
    }
}
