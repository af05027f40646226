/*
 * Backs a layout that has no variables and no expressions, and holds a fragment container.
 * setVariable accepts every id, and executeBindings only clears the dirty mask. So invalidateAll
 * and hasPendingBindings just track whether a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.res.ViewIds;

public final class DialerBinding extends FragmentContainerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar_universal, 1);
        sViewsWithIds.put(ViewIds.dialerHolder, 2);
    }

    /**
     * Starts at zero; only invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    public DialerBinding(DataBindingComponent bindingComponent, View root, FragmentContainerView dialerHolder) {
        super(bindingComponent, root, dialerHolder);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true for every id, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
