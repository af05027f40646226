/*
 * Binding for a recharge row with five text views and no data expressions: executeBindings only
 * clears the dirty bits, and every variable id is accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class RechargeItemBinding extends FiveTextBinding {

    /**
     * Gives eight layout ids the slots 1 to 8; the constructor here receives its five text views
     * as arguments.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.view, 1);
        viewIds.put(ViewIds.tvDay, 2);
        viewIds.put(ViewIds.tvNumber, 3);
        viewIds.put(ViewIds.tvAmount, 4);
        viewIds.put(ViewIds.guideline, 5);
        viewIds.put(ViewIds.tvType, 6);
        viewIds.put(ViewIds.tvDate, 7);
        viewIds.put(ViewIds.view2, 8);
    }

    /**
     * Starts at 0 and gets 0x1 from invalidateAll, the only bit this class sets.
     */
    public long dirtyFlags;

    public RechargeItemBinding(DataBindingComponent _bindingComponent, View _root, TextView tvDate, TextView tvType,
                        TextView tvDay, TextView tvNumber, TextView tvAmount
    ) {
        super(_bindingComponent, _root, tvDate, tvType, tvDay, tvNumber, tvAmount);

    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any id as handled and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
