package com.solnetro.base.im.chat_window.memory;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagingDataAdapter;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.other.helper_chat.ChatWindowEventHook;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;

import java.util.List;

/**
 * Points the open chat window at one message, known by its callerId: highLight() marks it, sends
 * ChatWindowEvent.Highlight with its position (the window scrolls there and redraws it) and clears
 * the mark again after HIGHLIGHT_MILLIS with ChatWindowEvent.UnHighlight. burn() redraws a message
 * whose burn time has run out with ChatWindowEvent.Update, as refresh() does for any change. Positions are read from the list that
 * the window attaches while it is shown; a message that is not in it is left alone.
 */
public final class MessageHighlighter {
    public static final long HIGHLIGHT_MILLIS = 2000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String highlightedCallerId;
    private static volatile PagingDataAdapter<Message, ?> adapter;

    private MessageHighlighter() {
    }

    public static void attach(PagingDataAdapter<Message, ?> chatAdapter) {
        adapter = chatAdapter;
    }

    /** Clears the list only when it is still the given one, so a newer window keeps its own. */
    public static void detach(PagingDataAdapter<Message, ?> chatAdapter) {
        if (adapter == chatAdapter) {
            adapter = null;
            highlightedCallerId = null;
        }
    }

    /** True for the message that is highlighted now; view holders draw it marked. */
    public static boolean isHighlighted(String callerId) {
        return callerId != null && callerId.equals(highlightedCallerId);
    }

    /** Position of the message in the attached list, or -1 when the list does not hold it. */
    private static int positionOf(String callerId) {
        PagingDataAdapter<Message, ?> current = adapter;
        if (current == null || callerId == null) {
            return -1;
        }
        List<Message> items = current.snapshot().getItems();
        int offset = current.snapshot().getPlaceholdersBefore();
        for (int i = 0; i < items.size(); i++) {
            Message message = items.get(i);
            if (message != null && callerId.equals(message.callerId)) {
                return offset + i;
            }
        }
        return -1;
    }

    private static void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    public static void highLight(String callerId) {
        if (callerId == null) {
            return;
        }
        onMain(() -> {
            int index = positionOf(callerId);
            if (index < 0) {
                return;
            }
            String previous = highlightedCallerId;
            if (previous != null && !previous.equals(callerId)) {
                unHighlight(previous);
            }
            highlightedCallerId = callerId;
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Highlight, index);
            MAIN.postDelayed(() -> unHighlight(callerId), HIGHLIGHT_MILLIS);
        });
    }

    private static void unHighlight(String callerId) {
        if (!isHighlighted(callerId)) {
            return;
        }
        highlightedCallerId = null;
        int index = positionOf(callerId);
        if (index >= 0) {
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.UnHighlight, index);
        }
    }

    public static void burn(String callerId) {
        refresh(callerId);
    }

    /** Redraws the message in the open chat window. */
    public static void refresh(String callerId) {
        if (callerId == null) {
            return;
        }
        onMain(() -> {
            int index = positionOf(callerId);
            if (index >= 0) {
                ChatWindowEventHook.dispatchEvent(ChatWindowEvent.Update, index);
            }
        });
    }
}
