/*
 * Concrete permission dialog binding with no variables and no expressions, so its methods only
 * track whether a rebind is pending. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class PermissionDialogBindingImpl extends PermissionDialogBinding {
    /**
     * Maps five view ids, including the root and an icon, to slots 1 to 5.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id without storing anything.
        return true;
    }

    static {
        viewIds.put(ViewIds.root, 1);
        viewIds.put(ViewIds.permissionsMessage, 2);
        viewIds.put(ViewIds.allowPermission, 3);
        viewIds.put(ViewIds.cancelCall, 4);
        viewIds.put(ViewIds.icon, 5);
    }

    public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, MaterialButton materialButton2, TextView textView) {
        // Only forwards the views, so mDirtyFlags stays zero until invalidateAll is called.
        super(bindingComponent, view, materialButton, materialButton2, textView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
