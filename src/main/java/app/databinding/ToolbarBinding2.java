/*
 * Binding on top of ViewGroupBinding for a layout whose toolbar id maps to slot 1. It has no
 * variables, so setVariable accepts every id and executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class ToolbarBinding2 extends ViewGroupBinding  {

    public static final SparseIntArray indexMap;
    static {
        // The constructor shown receives its ViewGroup directly and does not read this table.
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.toolbar, 1);
    }

    /**
     * Defaults to 0; invalidateAll sets it to 1, so hasPendingBindings reports true until the next
     * executeBindings.
     */
    public long dirtyFlags;

    public ToolbarBinding2(DataBindingComponent lc, View root, ViewGroup viewGroup) {
        super(lc, root, viewGroup);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(
            int variableId, Object viewModel) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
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
