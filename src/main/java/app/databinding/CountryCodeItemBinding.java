/*
 * Row binding with no variables or observed data: setVariable accepts any id and stores nothing,
 * and executeBindings only clears the dirty flag that invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class CountryCodeItemBinding extends BaseBinding {
    /**
     * Maps the flag image, country name and country code view ids to slots 1 to 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.flagImageView, 1);
        viewIdMap.put(ViewIds.countryName, 2);
        viewIdMap.put(ViewIds.countryCode, 3);
    }
    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    public CountryCodeItemBinding(Object component, View view, int totalFields) {
        super(component, view, totalFields);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingId, Object bindable, int fieldId) {
        return false;
    }

}
