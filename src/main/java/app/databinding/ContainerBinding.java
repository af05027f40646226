/*
 * Binds a layout with a single container view, mapped to slot 2. The binding component, root view
 * and local field count go straight to BaseBinding. One dirty flag marks a pending rebind:
 * invalidateAll sets it and requests one, executeBindings clears it, and no variables or fields
 * are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class ContainerBinding extends BaseBinding {

    /**
     * Stays 0 after construction, so no rebind is pending until invalidateAll is called.
     */
    public long dirtyFlags;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public ContainerBinding(Object bindingComponent, View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }

    static {
        viewIdMap.put(ViewIds.container,2);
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
        // Every variable id reports as set, and nothing is stored.
        boolean variableSet = true;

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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }



}
