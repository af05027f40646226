package com.solnetro.base.im.chat_window;

import android.app.Activity;

/**
 * Runs one of the ChatDialogs actions for an activity, chosen by {@code action}.
 */
public final class ChatDialogTask implements Runnable {
    public final Activity activity;
    public final int action;

    public ChatDialogTask(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only 0 selects the primary task; every other value, including negatives, runs the
        // secondary one.
        switch (action) {
            case 0 ->
                    ChatDialogs.runPrimaryActivityTask(activity);
            default ->
                    ChatDialogs.runSecondaryActivityTask(activity);
        }
    }
}
