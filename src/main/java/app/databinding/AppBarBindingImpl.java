/*
 * Binds a LinearLayout root that includes an app bar layout and has no variables. The constructor
 * maps the views, binds the include, then schedules one rebind pass that changes no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.viewbinding.AppBarLayoutBinding;

public final class AppBarBindingImpl extends app.databinding.AppBarBindingBase {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();

static {
sViewsWithIds.put(app.res.ViewIds.appBarUniversalID, 1);
}
/**
 * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
 */
public long mDirtyFlags = -1L;

public AppBarBindingImpl(View root) {
    // Slot 0 receives the root LinearLayout and slot 1 the included app bar view.
    this(root, mapBindings(null, root, 2, null, sViewsWithIds));
}
private AppBarBindingImpl(View root, Object[] bindings) {
    super(null, root, 0
        );
    Object childViewBinding = bindings[1];
    // The include may be absent from the mapped views, so bind runs only when a view was found.
    if (childViewBinding != null) {
        AppBarLayoutBinding.bind((View) childViewBinding);
    }
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
