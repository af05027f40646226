/*
 * Binding for a layout whose only id-mapped view is the purchase-packages RecyclerView. It has no
 * variables, and executeBindings just clears the dirty flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class PurchasePackagesBindingImpl extends app.databinding.BaseBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
/**
 * Starts at 0 because the constructor skips invalidateAll, so hasPendingBindings stays false until
 * invalidateAll sets 0x1.
 */
public long mDirtyFlags;

static {
sViewsWithIds.put(app.res.ViewIds.rv_purchase_packages, 1);
}

public PurchasePackagesBindingImpl(java.lang.Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
public final boolean setVariable(int variableId, Object variable)  {
    // Reports success for any variable id while storing nothing.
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
        mDirtyFlags = 0;
    }
}
}
