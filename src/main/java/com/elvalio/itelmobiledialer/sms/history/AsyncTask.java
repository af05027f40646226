package com.elvalio.itelmobiledialer.sms.history;

/**
 * The stages of a background task (app.asynctask.BackgroundTask): each runs once, so a task moves
 * from PENDING to RUNNING to FINISHED.
 */
public final class AsyncTask {
    private AsyncTask() {
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }
}
