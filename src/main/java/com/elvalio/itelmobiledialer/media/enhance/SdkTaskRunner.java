/*
 * Runs Runnables one at a time, in the order they were posted, on a background HandlerThread named
 * SDKSideThread that callers share through a lazily created singleton.
 */
package com.elvalio.itelmobiledialer.media.enhance;

import android.os.Handler;
import android.os.HandlerThread;

import app.sip.codec.AlawCodec;

import com.elvalio.logger.Timber;

public final class SdkTaskRunner {
    public static final AlawCodec defaultPair = new AlawCodec((byte) 0, 16);

    public static SdkTaskRunner instance = null;

    public final Handler handler;

    public SdkTaskRunner() {
        // Each construction starts its own thread, so sharing one runner through getInstance keeps
        // it to one thread.
        HandlerThread handlerThread = new HandlerThread("SDKSideThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /** The shared runner, started on first use. */
    public static synchronized SdkTaskRunner getInstance() {
        // Because the method is synchronized, two first callers cannot each create a runner.
        if (instance == null) {
            instance = new SdkTaskRunner();
        }
        return instance;
    }

    public final void runTask(Runnable runnable) {
        try {
            // If posting throws, the exception is logged and swallowed, the task does not run and
            // the caller gets no signal.
            this.handler.post(runnable);
        } catch (Exception e) {
            Timber.Forest.f(e, "TaskRunner runTask");
        }
    }
}
