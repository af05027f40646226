/*
 * On every scroll in the view tree, measures the view's visible rectangle in root coordinates and
 * offers it to the producer channel.
 */
package androidx.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class VisibleRectScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    public VisibleRectScrollListener(kotlinx.coroutines.channels.ProducerScope<Rect> channel, View view) {
        this.a = channel;
        this.b = view;
    }

    @Override
    public final void onScrollChanged() {
        Rect rect = new Rect();
        this.b.getGlobalVisibleRect(rect);

        // offer does not suspend; the rectangle is dropped if the channel cannot take it right
        // away.
        this.a.offer(rect);
    }

    public final kotlinx.coroutines.channels.ProducerScope<Rect> a;

    public final View b;
}
