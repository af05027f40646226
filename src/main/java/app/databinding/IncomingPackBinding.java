/*
 * Binding for a pack item with three mapped views and no variables. It only tracks whether a
 * rebind is pending, and rebinding clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.res.ViewIds;

public final class IncomingPackBinding extends BaseBinding {
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at 0 because the constructor does not call invalidateAll. hasPendingBindings
     * therefore stays false until invalidateAll sets the flag to 1.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 belongs to the root view.
        viewIdMap.put(ViewIds.layout_pack_1, 1);
        viewIdMap.put(ViewIds.incomingPackName, 2);
        viewIdMap.put(ViewIds.incomingPackPrice, 3);
    }

    public IncomingPackBinding(@NonNull Object bindingcomponent, @NonNull View rootView, int i) {
        super(bindingcomponent, rootView, i);
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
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
