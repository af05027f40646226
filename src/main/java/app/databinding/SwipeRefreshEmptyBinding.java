/*
 * Binding for a swipe-to-refresh list layout with an empty-state view: the views are handed to the
 * SwipeListBinding superclass, the id table gives slots 2 to 5, and a single dirty bit tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.ViewIds;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public final class SwipeRefreshEmptyBinding extends SwipeListBinding {

    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.progressBar, 2);
        viewIds.put(ViewIds.swipeContainer, 3);
        viewIds.put(ViewIds.rootLayout, 4);
        viewIds.put(ViewIds.emptyLayout, 5);
    }

    public SwipeRefreshEmptyBinding(DataBindingComponent bindingComponent, View view, EmptyView emptyView, ProgressBar progressBar, LinearLayout rootLayout, SwipeRefreshLayout swipeContainer) {
        super(bindingComponent, view, emptyView, progressBar, rootLayout, swipeContainer);
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the bit before requestRebind makes hasPendingBindings return true until the
            // scheduled pass runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every variable id is reported as handled, and the object is ignored.
        return true;
    }
}
