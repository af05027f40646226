package com.solnetro.base.other.helper_chat;

import android.os.Handler;
import android.os.Looper;

import com.solnetro.base.data.db.entities.message.Message;
import com.elvalio.itelmobiledialer.types.ChatWindowEvent;

/**
 * Hands chat window events to the open chat window. The window registers its listener while it is
 * shown; with none registered an event is dropped. Listeners always run on the main thread.
 */
public final class ChatWindowEventHook {
    private static volatile ChatWindowEventListener listener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ChatWindowEventHook() {
    }

    public static void setListener(ChatWindowEventListener chatWindowEventListener) {
        listener = chatWindowEventListener;
    }

    /** Clears the listener only when it is still the given one, so a newer window keeps its own. */
    public static void removeListener(ChatWindowEventListener chatWindowEventListener) {
        if (listener == chatWindowEventListener) {
            listener = null;
        }
    }

    private static void post(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }

    public static void dispatchEvent(ChatWindowEvent event) {
        post(() -> {
            ChatWindowEventListener current = listener;
            if (current != null) {
                current.onChatWindowEvent(event);
            }
        });
    }

    public static void dispatch(ChatWindowEvent event) {
        dispatchEvent(event);
    }

    public static void dispatchEvent(ChatWindowEvent event, String s) {
        post(() -> {
            ChatWindowEventListener current = listener;
            if (current != null) {
                current.onChatWindowEvent(event, s);
            }
        });
    }

    public static void dispatchEvent(ChatWindowEvent event, int index) {
        post(() -> {
            ChatWindowEventListener current = listener;
            if (current != null) {
                current.onChatWindowEvent(event, index);
            }
        });
    }

    public static void dispatchEvent(ChatWindowEvent event, Message message) {
        if (message == null) {
            return;
        }
        post(() -> {
            ChatWindowEventListener current = listener;
            if (current != null) {
                current.onChatWindowEvent(event, message);
            }
        });
    }

    public static void handleEventForMessageId(ChatWindowEvent event, String messageId) {
        dispatchEvent(event, messageId);
    }

    public static void handleEventForMessage(ChatWindowEvent event, Message message) {
        dispatchEvent(event, message);
    }
}
