/*
 * Binding for a single TextView that the caller passes in. There are no variables and no observed
 * fields, so the only state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextItemBinding extends ViewDataBinding {

    public final TextView textView;
    /**
     * Guarded by synchronized(this); it is 0 after construction until invalidateAll runs.
     */
    public long dirtyFlags;

    public TextItemBinding(final DataBindingComponent dataBindingComponent, final View view, final TextView textView) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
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
        // Accepts every id without storing it, so the TextView is never written by this binding.
        return true;
    }
}
