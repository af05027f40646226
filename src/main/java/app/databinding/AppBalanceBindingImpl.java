/*
 * Binding for a layout with two id-mapped views and no bound variables. invalidateAll marks it
 * dirty and requests a rebind, and hasPendingBindings reports that mark. executeBindings only
 * clears the mark, so no view is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

public final class AppBalanceBindingImpl extends app.databinding.BaseBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
/**
 * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings returns
 * false until something invalidates the binding.
 */
public long mDirtyFlags;

static {
sViewsWithIds.put(app.res.ViewIds.tvAppBalance, 1);
sViewsWithIds.put(app.res.ViewIds.ivAppRegisterStatus, 2);
}

public AppBalanceBindingImpl(java.lang.Object bindingComponent, View root, int localFieldCount) {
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
    // Returns true for every variable id without storing anything.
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
