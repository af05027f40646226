/*
 * Binding for a country search layout that has no bound expressions: a static table maps its six
 * view ids to binding slots, and the only state is one dirty bit that invalidateAll sets and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class CountrySearchBinding extends BaseBinding {

    public static final SparseIntArray viewIds;
    public long mDirtyFlags;

    static {
        // Each view id maps to its slot index in the binding array.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.title, 1);
        viewIds.put(ViewIds.textViewCountry, 2);
        viewIds.put(ViewIds.flagImageView, 3);
        viewIds.put(ViewIds.countryName, 4);
        viewIds.put(ViewIds.searchImageView, 5);
        viewIds.put(ViewIds.submit, 6);
    }

    public CountrySearchBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit makes hasPendingBindings return true until the next executeBindings
            // pass clears it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Every variable id is reported as handled, and the object is ignored.
        return true;
    }
}
