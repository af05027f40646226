/*
 * Binding for a settings holder that passes its FrameLayout to FrameLayoutBinding and binds no
 * variables. Its whole state is one dirty bit, set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class SettingsHolderBinding extends FrameLayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.settingsHolder, 2);
    }

    /**
     * Zero after construction; hasPendingBindings stays false until invalidateAll is called.
     */
    public long dirtyFlags;

    public SettingsHolderBinding(final DataBindingComponent dataBindingComponent, final View view, final FrameLayout frameLayout) {
        super(dataBindingComponent, view, frameLayout);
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
        // Returns true for every id but keeps nothing, so no binding pass follows.
        return true;
    }
}
