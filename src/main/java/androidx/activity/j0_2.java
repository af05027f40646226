/*
 * A layout-change listener whose tag a picks the reaction for target b. Tag 0 offers the view's
 * new visible rectangle to a producer channel when any edge moved. Tag 1 updates a camera preview
 * view when its size changed. Any other tag posts a task for a carousel layout manager when any
 * edge moved.
 */
package androidx.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.camera.view.PreviewView;

import app.task.TaskRunner;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class j0_2 implements View.OnLayoutChangeListener {
    public final int a;

    public j0_2(Object obj, int type) {
        this.a = type;
        this.b = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.a) {
            case 0:
                if (!((left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) ? false : true)) {
                    return;
                }

                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                kotlinx.coroutines.channels.ProducerScope<Rect> channel = (kotlinx.coroutines.channels.ProducerScope<Rect>) this.b;

                // Like the scroll listener, this drops the rectangle if the channel cannot take it
                // immediately.
                channel.offer(rect);
                return;
            case 1:
                PreviewView.ImplementationMode defaultMode = PreviewView.m;
                // Only width and height are compared, so a move without resizing is ignored. For
                // example, bounds going from 0,0,100,100 to 10,10,110,110 keep a size of 100 by
                // 100 and skip the update.
                boolean sizeChanged = !(right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop);

                PreviewView previewView = (PreviewView) this.b;
                if (sizeChanged) {
                    previewView.a();
                    androidx.camera.core.impl.utils.Threads.checkMainThread();
                    previewView.getViewPort();
                }
                return;
            default:
                boolean boundsChanged = !(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom);

                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.b;
                if (boundsChanged) {
                    // Posted, so the carousel task runs after the current layout pass rather than
                    // inside it.
                    view.post(new TaskRunner(carouselLayoutManager, 25));
                    return;
                }
                return;
        }
    }

    public final Object b;

}
