/*
 * Runs a queued task during the next frame the activity's decor view draws, using a draw listener
 * that viewCreated attaches. The listener removes itself through run(), posted to the decor view,
 * in two cases: after a task runs and the reporter says fully drawn was reported, or on an idle
 * draw more than ten seconds after construction. Flag c tells whether the listener is attached.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch.TaskRunner;
import androidx.activity.ComponentActivity;

public final class ReportFullyDrawnExecutorImpl implements ReportFullyDrawnExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity d;

    public final long a;

    public Runnable b;

    public boolean c;

    public ReportFullyDrawnExecutorImpl(ComponentActivity activity) {
        this.d = activity;
        // The deadline is ten seconds after creation, in uptime milliseconds.
        this.a = SystemClock.uptimeMillis() + 10000;
        this.c = false;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.b = runnable;
        View decorView = this.d.getWindow().getDecorView();
        // With the listener attached, forcing a redraw is enough for onDraw to run the task.
        // invalidate must run on the main thread, so other threads use postInvalidate.
        if (this.c) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        // When the listener is not attached, a TaskRunner with tag 25 over this executor is posted
        // for the next animation frame.
        decorView.postOnAnimation(new TaskRunner(this, 25));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.b;
        ComponentActivity activity = this.d;
        if (runnable == null) {
            if (SystemClock.uptimeMillis() > this.a) {
                this.c = false;
                // Removal is posted rather than done inside onDraw, because a draw listener may
                // not be removed while draws are being dispatched. c is cleared so that a later
                // viewCreated can attach the listener again.
                activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        runnable.run();
        // Cleared after running, so each queued task runs on a single draw.
        this.b = null;
        if (activity.getFullyDrawnReporter().isFullyDrawnReported()) {
            this.c = false;
            activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }

    @Override
    public void viewCreated(View view) {
        if (!this.c) {
            this.c = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

}
