/*
 * Binding for a selection item that hands its two ImageViews to TwoImageBinding. It has no
 * variables or observed fields of its own, and invalidateAll and executeBindings only set and
 * clear a single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class SelectionItemBinding extends TwoImageBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.unselected, 1);
        sViewsWithIds.put(ViewIds.selected, 2);
    }

    /**
     * Zero after construction; only invalidateAll sets it, and only executeBindings clears it.
     */
    public long dirtyFlags;

    public SelectionItemBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2) {
        // The caller supplies both image views, so this constructor performs no view lookup.
        super(dataBindingComponent, view, imageView, imageView2);
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Every id is accepted and ignored, so nothing is stored and no rebind is requested.
        return true;
    }
}
