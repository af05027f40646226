/*
 * Feature list row binding whose four views come from the caller and go straight to
 * ListItemBinding; it holds no variables, so setVariable accepts any id, onFieldChange returns
 * false and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class FeatureItemBinding extends ListItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Image, title, subtitle and description ids map to slots 1 to 4.
        viewIdMap.put(ViewIds.image_view, 1);
        viewIdMap.put(ViewIds.main_title, 2);
        viewIdMap.put(ViewIds.subtitle, 3);
        viewIdMap.put(ViewIds.description, 4);
    }
    public long dirtyFlags;

    public FeatureItemBinding(DataBindingComponent component, View s, TextView smsTxtTextView, ImageView imageView25, TextView smsLogTitleTxtTextView, TextView smsLogDateTxtTextView) {
        super(component, s, smsTxtTextView, imageView25, smsLogTitleTxtTextView, smsLogDateTxtTextView);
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
            // Setting 1 makes hasPendingBindings true until the rebind that requestRebind
            // schedules runs executeBindings.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int bindingId, Object bindable, int fieldId) {
        return false;
    }

}
