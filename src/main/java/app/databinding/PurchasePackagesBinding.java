/*
 * Binding for a purchase-packages layout, built on ToolbarBinding with a RelativeLayout. It binds
 * no variables, so setVariable accepts any id and executeBindings only resets the dirty flag.
 * hasPendingBindings reports whether invalidateAll has run since the last pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class PurchasePackagesBinding extends ToolbarBinding  {

    /**
     * Lists five ids with slots 1 to 5 for a mapping pass; the constructor shown receives its view
     * directly and does not use this table.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.rv_purchase_packages, 1);
        indexMap.put(ViewIds.pgbProgress, 2);
        indexMap.put(ViewIds.rtlAddPackage, 3);
        indexMap.put(ViewIds.extendPackage, 4);
        indexMap.put(ViewIds.chooseAnotherPackage, 5);
    }

    /**
     * Defaults to 0, so nothing is pending until invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    public PurchasePackagesBinding(DataBindingComponent lc, View root, RelativeLayout relativeLayout) {
        super(lc, root, relativeLayout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(
            int variableId, Object viewModel) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
