/*
 * Binds a package-purchase layout that has no variables or observables. The constructor walks the
 * root view once, using a static id-to-slot map to collect the message texts, the package list and
 * the progress bar. It then clears the root's tag, attaches the binding to the root and schedules
 * a first bind. The remaining overrides keep only a dirty flag so the framework's pending-binding
 * checks work; no view is updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

public final class PackagesBinding2 extends BaseBinding {

    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();

        viewIds.put(ViewIds.noPackMessage, 1);
        viewIds.put(ViewIds.choosePack, 2);
        viewIds.put(ViewIds.rv_purchase_packages, 3);
        viewIds.put(ViewIds.pgbProgress, 4);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public PackagesBinding2(final View root) {
        // Zero local field slots, since nothing observable is registered.
        super((DataBindingComponent) null, root, 0);

        // Fills a 5-slot array: slot 0 is the root LinearLayout, and the viewIds entries place the
        // views found by id into slots 1 through 4.
        Object[] objects = ViewDataBinding.mapBindings((DataBindingComponent) null, root, 5,
                (ViewDataBinding.IncludedLayouts) null,
                PackagesBinding2.viewIds);

        TextView
                choosePack = (TextView) objects[2],
                noPackMessage = (TextView) objects[1];

        ProgressBar pgbProgress = (ProgressBar) objects[4];

        RecyclerView rv_purchase_packages = (RecyclerView) objects[3];


        ((LinearLayout) objects[0]).setTag((Object) null);
        // Associates this binding with the root view so the framework can find it from the view
        // later.
        this.setRootTag(root);
        // Leaves a pending bind, so hasPendingBindings is true until the first executeBindings
        // run.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, so callers see every variable as accepted.
        return true;
    }

}
