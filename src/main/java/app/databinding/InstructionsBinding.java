package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import app.res.ViewIds;

/**
 * The binding of activity_tutorial. It binds no variables; the screen sets the instruction texts.
 */
public final class InstructionsBinding extends BaseInstructionsBinding {
    /** Slots 2 to 4 hold the three instructions; 0 is the root and 1 the included toolbar. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.instruction1, 2);
        sViewsWithIds.put(ViewIds.instruction2, 3);
        sViewsWithIds.put(ViewIds.instruction3, 4);
    }

    public long mDirtyFlags;

    public InstructionsBinding(DataBindingComponent bindingComponent, View root, TextView instruction1,
            TextView instruction2, TextView instruction3, LinearLayout rootLayout) {
        super(bindingComponent, root, instruction1, instruction2, instruction3, rootLayout);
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
