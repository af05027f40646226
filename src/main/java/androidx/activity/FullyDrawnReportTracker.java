/*
 * Counts outstanding reporters. When the count drops to zero, it hands task h to the draw-listener
 * executor, and it does this once. a() marks the tracker finished, runs every queued callback and
 * clears the queue. All state is read and written under lock c.
 */
package androidx.activity;

import app.dispatch.TaskRunner;

import java.util.ArrayList;

public final class FullyDrawnReportTracker {
    public final ReportFullyDrawnExecutorImpl a;
    public final ReportDrawnActions b;
    public final ArrayList g;
    public final Object c;
    public final TaskRunner h;
    public int d;

    public FullyDrawnReportTracker(ReportFullyDrawnExecutorImpl drawListener, ReportDrawnActions invoker) {
        this.a = drawListener;
        this.b = invoker;
        this.c = new Object();
        this.g = new ArrayList();

        this.h = new TaskRunner(this, 27);
    }

    public final void a() {
        synchronized (this.c) {
            // Set before the callbacks run, so any later b() call does nothing.
            this.f = true;
            ArrayList arrayList = this.g;
            for (kotlin.jvm.functions.Function0<?> callback : (ArrayList<kotlin.jvm.functions.Function0<?>>) arrayList) {
                callback.invoke();
            }
            this.g.clear();
            return;
        }
    }

    public final void b() {
        synchronized (this.c) {

            // Skipped after a() or when nothing is outstanding, so d never goes below zero here.
            // For example, a count of 2 needs two calls before the task is scheduled.
            if (!this.f && this.d > 0) {
                int remaining = this.d - 1;
                this.d = remaining;
                // Once e is set, reaching zero again schedules nothing more.
                if (!this.e) {
                    if (remaining == 0) {
                        this.e = true;
                        this.a.execute(this.h);
                    }
                }
            }
        }
    }
    public boolean f;
    public boolean e;
}
