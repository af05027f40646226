/*
 * Binding for a registration header whose root ConstraintLayout is passed through to
 * ConstraintBaseBinding. It binds no variables and observes no fields: invalidateAll sets one bit
 * and requests a pass, and that pass only clears the bit again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class RegistrationHeaderBinding extends ConstraintBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.logo, 1);
        sViewsWithIds.put(ViewIds.tvTitle, 2);
        sViewsWithIds.put(ViewIds.tvBalance, 3);
        sViewsWithIds.put(ViewIds.registration_icon, 4);
    }

    /**
     * Starts at 0, because the constructor does not call invalidateAll, so hasPendingBindings
     * reports false until invalidateAll runs.
     */
    public long dirtyFlags;

    public RegistrationHeaderBinding(final DataBindingComponent dataBindingComponent, final View view, final ConstraintLayout constraintLayout) {
        // The caller supplies both the root view and the ConstraintLayout; no view lookup happens
        // here.
        super(dataBindingComponent, view, constraintLayout);
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Returns true for any id without storing a value or requesting a rebind.
        return true;
    }
}
