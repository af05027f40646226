/*
 * Binds a layout holding an app bar and a content RelativeLayout, which is handed to
 * RelativeLayoutBinding. No variables or expressions are bound, so each rebind only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

public final class ToolbarLayoutBinding extends RelativeLayoutBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static
    {
        // Both views carry ids only, so they reach mapBindings through this map as slots 1 and 2.
        sViewsWithIds.put(ViewIds.appBarUniversalID, 1);
        sViewsWithIds.put(ViewIds.content, 2);
    }

    public ToolbarLayoutBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }
    private ToolbarLayoutBinding(View root, Object[] bindings) {
        super(null, root
                , (RelativeLayout) bindings[2]
                );
        // The app bar is optional and is bound only when mapBindings found it.
        if (bindings[1] != null) {
            AppBarLayoutBinding.bind((View) bindings[1]);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables: any id is ignored, and true is returned without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass. After it, hasPendingBindings
        // returns false until invalidateAll sets 0x1 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
