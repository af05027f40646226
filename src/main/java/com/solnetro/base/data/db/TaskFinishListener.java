package com.solnetro.base.data.db;

/** Told when a queued piece of work has finished. */
public interface TaskFinishListener {
    void onTaskFinished();
}
