package androidx.activity;

import android.view.View;

import java.util.concurrent.Executor;

/**
 * Executor of an activity's fully-drawn report that also learns when the activity's content view
 * is created, so that it can watch that view's draws.
 */
public interface ReportFullyDrawnExecutor extends Executor {
    void viewCreated(View view);
}
