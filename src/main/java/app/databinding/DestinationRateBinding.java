/*
 * Binding with no variables or bound expressions: setVariable reports success for every id, and
 * executeBindings only clears the dirty flag. That flag exists so hasPendingBindings can report a
 * rebind requested by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class DestinationRateBinding extends BaseBinding  {

    /**
     * Maps the destination and rate view ids to slots 1 and 2; the constructor shown receives its
     * views without reading this table.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.tvDestination, 1);
        indexMap.put(ViewIds.tvRate, 2);
    }

    /**
     * Starts at 0, so hasPendingBindings stays false until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public DestinationRateBinding(Object lc, View root, int localFieldCount) {
        super(lc, root, localFieldCount);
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
