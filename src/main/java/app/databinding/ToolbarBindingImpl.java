/*
 * Binding for a toolbar layout with no variables. invalidateAll marks it dirty, and
 * executeBindings clears the flag without writing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public final class ToolbarBindingImpl extends app.databinding.ToolbarBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
/**
 * Starts at 0 because the constructor does not call invalidateAll.
 */
public long mDirtyFlags;

static {
// back_icon and tvTitle get slots 1 and 2; the toolbar itself arrives through the constructor.
sViewsWithIds.put(app.res.ViewIds.back_icon, 1);
sViewsWithIds.put(app.res.ViewIds.tvTitle, 2);
}

public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, RelativeLayout toolbar) {
    super(bindingComponent, root, toolbar
        );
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
    // Accepts any variable id and stores nothing.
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
