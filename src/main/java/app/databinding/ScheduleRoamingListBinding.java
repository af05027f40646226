/*
 * Binds a roaming schedule list layout: it sets the RecyclerView adapter, passes an isEmpty
 * LiveData flag from the view model to bindVisibility for the empty view, and on a button click
 * navigates to ViewIds.toScheduleRoamingFragment. Setters record bits in dirtyFlags and request a
 * rebind, and executeBindings consumes them. The bits are 1 for the isEmpty LiveData, 2 for the
 * item listener, 4 for the adapter, 8 for the view model and 16 for a full invalidation. The
 * fields are inherited: viewModel holds the ScheduleRoamingAdapter, scheduleListener the
 * ScheduleRoamingListViewModel and listener the RoamingScheduleItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import adapters.ViewBindingAdapters;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ClickCallbackDelegate;
import callbacks.ClickCallbackListener;
import app.res.ViewIds;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.RoamingScheduleItem;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingAdapter;
import com.elvalio.itelmobiledialer.ui.feature.roaming.schedule_roaming_list.ScheduleRoamingListViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import androidx.navigation.fragment.NavHostFragment;

public final class ScheduleRoamingListBinding extends RoamingScheduleListBinding implements ClickCallbackListener {

    /**
     * Maps the layout ids of views with no binding expression to slots 4 to 12 of the bindings
     * array; the static block fills it before any constructor runs.
     */
    public static final SparseIntArray viewsWithIds;

    public final ClickCallbackDelegate clickCallback;

    public long dirtyFlags;

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // These are the same ids the setters below pass to notifyPropertyChanged; unmatched ids
        // return false.
        if ((36) == variableId) {
            this.setItemListener((RoamingScheduleItem) variable);
        }
        else if ((1) == variableId) {
            this.setListener((ScheduleRoamingAdapter) variable);
        }
        else if ((47) == variableId) {
            this.setViewModel((ScheduleRoamingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public ScheduleRoamingListBinding(View root) {
        // There are thirteen slots: 0 to 3 hold the tagged root, recycler view, button and empty
        // view, and 4 to 12 come from viewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, viewsWithIds));
    }

    private ScheduleRoamingListBinding(View root, Object[] bindings) {
        // The superclass receives the button, empty view and recycler view from slots 2, 3 and 1;
        // the root RelativeLayout in slot 0 is only untagged.
        super(null, root, (Button) bindings[2], (EmptyView) bindings[3], (RecyclerView) bindings[1]);
        this.dirtyFlags = -1;
        this.button.setTag(null);
        this.emptyView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickCallbackDelegate(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Copying and clearing under the lock means bits set by a setter during this pass schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ScheduleRoamingAdapter viewModel = this.viewModel;
        final ScheduleRoamingListViewModel scheduleListener = this.scheduleListener;
        boolean isEmpty = false;
        // Bits 0x19: the view model or its LiveData changed.
        if ((dirtyFlags & 25) != 0) {
            // A null view model drops the slot-0 observation and leaves isEmpty false through
            // safeUnbox(null).
            final androidx.lifecycle.LiveData isEmptyData = (scheduleListener != null) ? scheduleListener.isEmpty : null;
            this.updateLiveDataRegistration(0, isEmptyData);
            isEmpty = ViewDataBinding.safeUnbox((isEmptyData != null) ? (Boolean) isEmptyData.getValue() : null);
        }
        if ((dirtyFlags & 16) != 0) {
            // For example, invalidateAll sets 16, which matches masks 16, 25 and 20, so the button
            // listener, empty view and adapter are all bound on the first pass.
            this.button.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.bindVisibility(this.emptyView, isEmpty);
        }
        // Bits 0x14: the adapter changed or everything was invalidated.
        if ((dirtyFlags & 20) != 0) {
            // An isEmpty change alone sets bit 1, and 1&20 is 0, so the adapter is not reset.
            this.recyclerView.setAdapter(viewModel);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, and its updates arrive
                // with fieldId 0.
                return this.onChangeViewModelIsEmpty((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(final androidx.lifecycle.MutableLiveData isEmpty, final int fieldId) {
        if ((fieldId) == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The listener is read at click time, and a null listener makes the click do nothing.
        // findNavController throws if listener.host is not inside a navigation host.
        final RoamingScheduleItem listener = this.listener;
        boolean pre = false;
        if ((listener) != null) {
            pre = true;
        }
        if (pre) {
            NavHostFragment.findNavController(listener.host).navigate(ViewIds.toScheduleRoamingFragment, null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This overwrites any pending bits with 16, which covers every mask executeBindings
            // tests.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return (dirtyFlags) != 0;
        }
    }

    @Override
    public final void setListener(final ScheduleRoamingAdapter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setItemListener(final RoamingScheduleItem listener) {
        this.listener = listener;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(final ScheduleRoamingListViewModel scheduleListener) {
        // Bit 8 falls in mask 25, so the next pass re-registers and re-reads the new view model's
        // isEmpty.
        this.scheduleListener = scheduleListener;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    static {
        (viewsWithIds = new SparseIntArray()).put(ViewIds.scheduling_list_title, 4);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.titleBar, 5);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.scheduledDate, 6);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.guideline1, 7);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.scheduledTime, 8);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.guideline2, 9);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.editSchedule, 10);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.deleteSchedule, 11);
        ScheduleRoamingListBinding.viewsWithIds.put(ViewIds.line_separator, 12);
    }
}
