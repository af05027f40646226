/*
 * Concrete binding for the sign-up progress layout. The constructor maps four views, clears the
 * root LinearLayout's tag, sets the root tag and schedules a rebind. executeBindings only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SignUpProgressBindingImpl extends app.databinding.SignUpProgressBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();

static {
// The ids map to slots 1 to 3, matching the three views the constructor casts and passes to the
// base.
sViewsWithIds.put(app.res.ViewIds.bSignUp, 1);
sViewsWithIds.put(app.res.ViewIds.progressLayout, 2);
sViewsWithIds.put(app.res.ViewIds.tvProgressInfo, 3);
}
/**
 * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
 */
public long mDirtyFlags = -1L;

public SignUpProgressBindingImpl(View root) {
    // Four slots: the root LinearLayout at slot 0 plus the three id-mapped views.
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
}
private SignUpProgressBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (Button) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        );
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
