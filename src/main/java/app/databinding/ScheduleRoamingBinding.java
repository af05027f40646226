/*
 * Binds the roaming schedule list screen. The header button opens the schedule roaming destination
 * through the navigation controller of the item listener's host fragment, and the adapter variable
 * is put on the recycler view. Dirty bits are 0x1 for the item listener, 0x2 for the adapter and
 * 0x8 for invalidate all. executeBindings attaches the click listener only on a full invalidate,
 * and sets the adapter on an adapter change or a full invalidate (mask 0xa). The item listener is
 * read only when the header is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import callbacks.ClickCallback2;
import callbacks.ClickListener;

import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingScheduleItem;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

public final class ScheduleRoamingBinding extends RecyclerListBinding implements ClickCallback2 {

    /**
     * A single listener with source id 1, routed back to _internalCallbackOnClick.
     */
    public final ClickListener clickListener;

    /** The item listener (variable 36), read when the button is clicked. */
    public RoamingScheduleItem viewModel;

    /** The list adapter (variable 1), put on the recycler view. */
    public ScheduleRoamingAdapter adapter;

    public static final SparseIntArray viewIds;

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x8.
     */
    public long mDirtyFlags = -1;


    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.scheduling_list_title, 3);
    }

    public ScheduleRoamingBinding(View _root) {
        // Four slots: 0 is the root RelativeLayout, 1 the header button, 2 the recycler view, and
        // 3 the list title found through viewIds.
        this(_root, mapBindings(null, _root, 4, null, viewIds));
    }

    private ScheduleRoamingBinding(View _root, Object[] bindings) {
        super(null, _root, (Button) bindings[1], (RecyclerView) bindings[2]);

        ((Button) this.header).setTag(null);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(_root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null adapter passes through and clears the recycler view's adapter.
        ScheduleRoamingAdapter adapter = this.adapter;

        if ((dirtyFlags & 0x8L) != 0) {
            ((Button) this.header).setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        RoamingScheduleItem viewModel = this.viewModel;
        // A click before variable 36 is set does nothing; otherwise it navigates with no
        // arguments.
        if ((viewModel != null)) {
            NavHostFragment.findNavController(viewModel.host).navigate(ViewIds.toScheduleRoamingFragment, null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Bit 0x1 matches no branch in executeBindings, so a new listener takes effect at the next
        // click without redrawing any view.
        if (36 == variableId) {
            this.viewModel = (RoamingScheduleItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
        }
        else if (1 == variableId) {
            this.adapter = (ScheduleRoamingAdapter) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (47 == variableId) {
            // Id 47 is accepted after a cast but not stored, so a value of the wrong type throws
            // ClassCastException.
            ScheduleRoamingListViewModel uiState = (ScheduleRoamingListViewModel) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;}
}
