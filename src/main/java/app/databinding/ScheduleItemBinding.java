package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.res.ViewIds;

/**
 * The binding of roaming_scheduled_task_row: the two icons and two labels of a scheduled roaming
 * task. It binds no variables; the list's adapter fills the views.
 */
public final class ScheduleItemBinding extends ImageTextItemBinding {
    /** Slots of the views found by id: 1 and 3 the labels, 5 and 6 the icons; 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.labelOne, 1);
        sViewsWithIds.put(ViewIds.labelTwo, 3);
        sViewsWithIds.put(ViewIds.iconTwo, 5);
        sViewsWithIds.put(ViewIds.iconOne, 6);
    }

    public long mDirtyFlags;

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconOne, ImageView iconTwo,
            TextView labelOne, TextView labelTwo) {
        super(bindingComponent, root, iconOne, iconTwo, labelOne, labelTwo);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
