/*
 * Drives a contact list screen whose empty state comes from an included layout. A full rebind sets
 * the included binding's title from a string resource and its count from a drawable id, then runs
 * the included binding's own pending work. Changes inside the included binding are tracked as
 * local field 0. Lifecycle owner, invalidation and pending checks are forwarded to it so the two
 * bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;

public class ContactListBinding extends ContentListBinding {

    /**
     * Nine slots hold the views of this layout. Slot 0, the root, includes empty_list_layout at
     * slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    /**
     * Gives slots 2 to 8 to views found by id, after the include at slot 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts.setIncludes(0, new String[]{"empty_list_layout"}, new int[]{1}, new int[]{LayoutRes.empty_list_layout});

        viewIdMap.put(app.res.ViewIds.contactCount, 2);
        viewIdMap.put(app.res.ViewIds.container, 3);
        viewIdMap.put(app.res.ViewIds.rv, 4);
        viewIdMap.put(app.res.ViewIds.alphabetRecyclerView, 5);
        viewIdMap.put(app.res.ViewIds.scrollBar, 6);
        viewIdMap.put(app.res.ViewIds.floatingAlphabet, 7);
        viewIdMap.put(app.res.ViewIds.progressBar, 8);
    }

    /**
     * Bit 0 marks a change reported by the included binding and bit 1 a full rebind. It starts at
     * 0 because this constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    public ContactListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View rootView,
                              @NonNull RecyclerView itemList, @NonNull TextView titleText, @NonNull RelativeLayout container,
                              @NonNull EmptyStateBinding content, @NonNull TextView subtitleText, @NonNull ProgressBar loadingBar,
                              @NonNull RecyclerView listView, @NonNull ImageView iconView) {
        super(dataBindingComponent, rootView, itemList, titleText, container, content, subtitleText, loadingBar, listView, iconView);
    }

    @Override
    public boolean setVariable(int i, Object o) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleowner) {
        super.setLifecycleOwner(lifecycleowner);
        // The included binding needs the same owner for its own LiveData observation.
        this.content.setLifecycleOwner(lifecycleowner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes the next pass redraw both layouts, not only this
        // one.
        this.content.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include counts as pending here, because executeBindings runs it.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((EmptyStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(EmptyStateBinding content, int fieldId) {
        // Field id 0 marks a change of the whole included binding. Any other id returns false, so
        // no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long j;
        int nblocked = 0;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind (bit 1, value 2) sets the empty state. A bit 0 change alone, for
        // example flags 1, skips both blocks and just runs the include.
        if ((j & 2) != 0) {
            nblocked = DrawableIds.ic_no_blocked_number;
        }
        if ((j & 2) != 0) {
            content.setTitle(getRoot().getResources().getString(StringRes.no_blocked_contact_found));
            this.content.setCount(nblocked);
        }
        // Runs the included binding after its title and count are set, so it shows the new values
        // in the same pass.
        executeBindingsOn(this.content);
    }
}
