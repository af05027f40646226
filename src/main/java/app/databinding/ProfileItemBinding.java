/*
 * Holds a profile item layout that binds no data. It records view ID positions for three views,
 * accepts any variable without storing it and ignores field changes. Its executeBindings only
 * clears the dirty bits that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class ProfileItemBinding extends BaseBinding{


    /**
     * Maps three view IDs to array positions 1 to 3. Position 0 has no ID entry here.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    static {
        idIndexMap.put(ViewIds.profileImage, 1);
        idIndexMap.put(ViewIds.name, 2);
        idIndexMap.put(ViewIds.size, 3);
    }
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings returns
     * false until invalidateAll runs.
     */
    public  long dirtyFlags;
    public ProfileItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and ignores the value.
        return true;
    }
}
