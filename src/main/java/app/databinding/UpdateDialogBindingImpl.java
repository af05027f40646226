/*
 * Concrete update dialog binding with no variables or expressions. Its methods only keep one dirty
 * bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class UpdateDialogBindingImpl extends UpdateDialogBinding {
    /**
     * Maps the five dialog view ids to slots 1 to 5; slot 0 is not assigned here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Nothing is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Accepts any id and stores nothing.
        return true;
    }

    static {
        viewIds.put(ViewIds.title, 1);
        viewIds.put(ViewIds.message, 2);
        viewIds.put(ViewIds.dont_ask_again_checkBox, 3);
        viewIds.put(ViewIds.update_button, 4);
        viewIds.put(ViewIds.dont_update_button, 5);
    }

    public UpdateDialogBindingImpl(DataBindingComponent bindingComponent, View view, CheckBox checkBox, MaterialButton materialButton, TextView textView, TextView textView2, MaterialButton materialButton2) {
        // Only forwards the views, so mDirtyFlags stays zero until invalidateAll is called.
        super(bindingComponent, view, checkBox, materialButton, textView, textView2, materialButton2);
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
