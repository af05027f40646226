/*
 * Binding for a levels screen with five mapped views and no variables. It only records whether a
 * rebind is pending, and a rebind clears that record.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

public final class NextLevelsBinding extends BaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(app.res.ViewIds.rvSelectedLevels, 1);
        viewIdMap.put(app.res.ViewIds.tvNextAction, 2);
        viewIdMap.put(app.res.ViewIds.progress, 3);
        viewIdMap.put(app.res.ViewIds.rvNextLevels, 4);
        viewIdMap.put(app.res.ViewIds.contactHolder, 5);
    }

    /**
     * Zero until invalidateAll sets it to 1, because the constructor goes straight to the base
     * without scheduling a rebind.
     */
    public long dirtyFlags;

    public NextLevelsBinding(@NonNull Object bindingComponent, @NonNull View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // Every variable id is accepted and ignored, so a caller setting any variable gets true.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        boolean retValue = false;
        return retValue;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
