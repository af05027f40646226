package com.elvalio.itelmobiledialer.service.firebase;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of pushed data: PushMessageHandler publishes each data payload, as a map of its
 * fields, to every listener in the pool before it looks at the payload's type.
 */
public final class FireListenerPool {

    /** Hears the fields of one pushed data payload. */
    public interface Listener {
        void onPushData(Map<String, String> data);
    }

    public static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private FireListenerPool() {
    }

    public static void publish(Map<String, String> data) {
        for (Listener listener : listeners) {
            listener.onPushData(data);
        }
    }
}
