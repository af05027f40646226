/*
 * Binds a root LinearLayout holding an included app bar layout, with no variables or observed
 * fields. The constructor maps two slots, binds the include in slot 1 only when it is present, and
 * tags the root. A single dirty flag is set by invalidateAll and cleared by executeBindings, which
 * updates nothing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewbinding.AppBarLayoutBinding;

public final class SimpleViewBinding extends ViewDataBinding {

    public long dirtyFlags;

    public SimpleViewBinding(View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private SimpleViewBinding(View root, Object[] bindings) {
        super(null, root, 0);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        // The included layout is bound only when it is present.
        Object included = bindings[1];
        if (included != null) {
            AppBarLayoutBinding.bind((View) included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, although nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
