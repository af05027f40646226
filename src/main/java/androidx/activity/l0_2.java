/*
 * Ties the visible-rectangle listeners to the view's window attachment. On attach it offers the
 * current rectangle and registers the scroll and layout listeners; on detach it unregisters both.
 */
package androidx.activity;

import android.graphics.Rect;
import android.view.View;

public final class l0_2 implements View.OnAttachStateChangeListener {
    public l0_2(kotlinx.coroutines.channels.ProducerScope<Rect> channel, View view, k0_2 scrollListener, j0_2 layoutListener) {
        this.a = channel;
        this.b = view;
        this.c = scrollListener;
        this.d = layoutListener;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Rect rect = new Rect();
        View view2 = this.b;
        view2.getGlobalVisibleRect(rect);
        kotlinx.coroutines.channels.ProducerScope<Rect> channel = this.a;
        // One rectangle is offered at attach time, so the channel has a value before any scroll or
        // layout change happens.
        channel.offer(rect);
        view2.getViewTreeObserver().addOnScrollChangedListener(this.c);
        view2.addOnLayoutChangeListener(this.d);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Removal uses the view passed in, whereas attach registers on the stored view b.
        view.getViewTreeObserver().removeOnScrollChangedListener(this.c);
        view.removeOnLayoutChangeListener(this.d);
    }

    public final kotlinx.coroutines.channels.ProducerScope<Rect> a;

    public final k0_2 c;

    public final View b;

    public final j0_2 d;
}
