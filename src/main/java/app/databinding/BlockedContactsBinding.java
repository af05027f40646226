/*
 * Binds the blocked-contacts screen layout. The public constructor asks
 * ViewDataBinding.mapBindings to collect four views into slots using the ids in viewIdMap. It
 * hands the frame holder and the floating add button to FabFrameBinding, and binds the included
 * app bar when it is present. A single dirty flag records whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, and executeBindings only clears it, because no
 * variable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

public final class BlockedContactsBinding extends FabFrameBinding {

    /**
     * Starts at -1 so hasPendingBindings reports true before the first executeBindings; any
     * non-zero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps a view id to its slot in the array from mapBindings; slots 0 and 1 are read in the
     * constructor as the root and the included app bar.
     */
    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public BlockedContactsBinding(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 4, null, viewIdMap));
    }

    private BlockedContactsBinding(View rootView, Object[] varBindings) {
        super(null, rootView, (FrameLayout) varBindings[2], (FloatingActionButton) varBindings[3]);

        // Slot 1 may be null, so the app bar include is bound only when it was found.
        final Object includedView = varBindings[1];

        if(includedView != null) {
            AppBarLayoutBinding.bind((View) includedView);
        }

        final CoordinatorLayout root = (CoordinatorLayout) varBindings[0];
        // The root's tag is cleared before setRootTag ties rootView to this binding.
        root.setTag(null);
        setRootTag(rootView);

        invalidateAll();
    }

    static {
        viewIdMap.put(ViewIds.blockedContactHolder,2);
        viewIdMap.put(ViewIds.btnAdd,3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored here; every id reports as set.
        final boolean variableSet = true;


        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }

        requestRebind();
    }




}
