package androidx.camera.camera2.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import vdr.BackgroundTask;

/**
 * The app's chat retry alarm (one per process, made on first use by i(context)): a holds the
 * context, b and c the pending and failed message counts, d_3 the retry priority (1 while messages
 * wait, else 0), e_2 the main-thread handler and f the retry run (vdr.BackgroundTask case 3), which
 * reloads the failed messages and posts itself again, after 10 s at priority 1 and 60 s otherwise.
 * MessageManager posts f when the signalling client starts; the failed-message load
 * (DialogAsyncTask 2) updates c and d_3 and restarts f when the priority rises.
 */
public final class ChatRetryAlarm {
    private static volatile ChatRetryAlarm instance;

    public final Object a;
    public final Object b = new AtomicInteger(0);
    public final Object c = new AtomicInteger(0);
    public final Object d_3 = new AtomicInteger(0);
    public final Object e_2 = new Handler(Looper.getMainLooper());
    public final Object f;

    private ChatRetryAlarm(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        this.a = app != null ? app : context;
        this.f = new BackgroundTask(this, 3);
    }

    public static ChatRetryAlarm i(Context context) {
        ChatRetryAlarm current = instance;
        if (current != null) {
            return current;
        }
        synchronized (ChatRetryAlarm.class) {
            if (instance == null) {
                instance = new ChatRetryAlarm(context);
            }
            return instance;
        }
    }
}
