/*
 * Binds a screen of fixed views to its base class: several LinearLayout rows, a ConstraintLayout,
 * a RecyclerView, two text views and a FloatingActionButton, with no variables. The constructor
 * maps fourteen slots from the root, hands slots 2 to 13 to the base class, binds the included
 * layout in slot 1 when it is there, and clears the root's tag. Binding state is one dirty flag:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import layouts.IncludedLayoutBinding;
import app.res.ViewIds;

public final class NewGroupBinding extends BaseNewGroupBinding  {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Only slots 2 to 13 are listed by view id; the constructor reads slot 0 as the root
        // LinearLayout and slot 1 as the included layout.
        viewIds.put(ViewIds.content, 2);
        viewIds.put(ViewIds.tvChosenContact, 3);
        viewIds.put(ViewIds.new_group_add, 4);
        viewIds.put(ViewIds.new_group_regular, 5);
        viewIds.put(ViewIds.new_group_e2e, 6);
        viewIds.put(ViewIds.new_broadcast_add, 7);
        viewIds.put(ViewIds.new_sms_dial, 8);
        viewIds.put(ViewIds.imageView8, 9);
        viewIds.put(ViewIds.enterNumberTV, 10);
        viewIds.put(ViewIds.rvSelectedContacts, 11);
        viewIds.put(ViewIds.contactListFrame, 12);
        viewIds.put(ViewIds.fab, 13);
    }

    public NewGroupBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 14, null, viewIds));
    }

    private NewGroupBinding(View root, Object[] bindings) {
        // Each cast must match the view type at its slot. The base constructor's parameter order
        // does not follow slot order; for example slot 10, a TextView, is passed second.
        super(null, root,
                (LinearLayout) bindings[2], (TextView) bindings[10], (FloatingActionButton) bindings[13],
                (LinearLayout) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[6],
                (LinearLayout) bindings[5], (ConstraintLayout) bindings[8], (RecyclerView) bindings[11],
                (TextView) bindings[3]);
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1;
        // The included layout is bound only when it is present.
        Object included = bindings[1];
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        ((LinearLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, although this binding stores none.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
