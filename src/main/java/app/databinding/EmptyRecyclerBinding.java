/*
 * Holds a progress bar, a list and an empty view that the caller passes in already found, instead
 * of looking them up itself. It passes 0 local field slots to the base class, so nothing is
 * observed and onFieldChange returns false for every input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import app.res.ViewIds;

/**
 * Holds and binds a progress bar, a list and an empty view. It has no variables, so
 * executeBindings only clears the dirty state.
 */
public final class EmptyRecyclerBinding extends ViewDataBinding {
    public final EmptyView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    /**
     * Maps the progress bar, list and empty layout view ids to slots 1 to 3.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts at 0; only invalidateAll raises it, to 1, making hasPendingBindings true until
     * executeBindings clears it.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.progressBar, 1);
        viewIds.put(ViewIds.list, 2);
        viewIds.put(ViewIds.empty_call_log_layout, 3);
    }

    public EmptyRecyclerBinding(View rootView, ProgressBar progressBar, DataBindingComponent bindingComponent, RecyclerView recyclerView, EmptyView emptyView) {
        super(bindingComponent, rootView, 0);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
