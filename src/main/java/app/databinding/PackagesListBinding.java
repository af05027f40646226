/*
 * Binds a packages list layout by hand: it sets the ListView adapter, passes an isEmpty LiveData
 * flag from the state to ViewBindingAdapters.bindVisibility for the empty view, and on a fab click
 * hands a TaskRunner built from the actions to Executor.ex. Each setter stores its value, sets a
 * bit in dirtyFlags and requests a rebind. executeBindings then reads and clears those bits and
 * updates only the views they cover. The bits are 1 for the isEmpty LiveData, 2 for actions, 4 for
 * the adapter, 8 for the state and 16 for a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapters.ViewBindingAdapters;
import androidx.databinding.ViewDataBinding;
import callbacks.ClickCallbackDelegate;
import callbacks.ClickCallbackListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import layouts.IncludedLayoutBinding;
import app.topup2.PackagesActions;
import app.topup2.PackagesAdapter;
import app.topup2.PackagesState;
import app.task.TaskRunner;

public final class PackagesListBinding extends ViewDataBinding implements ClickCallbackListener {

    public final ClickCallbackDelegate clickCallback;

    public final EmptyView emptyView;

    public final FloatingActionButton fab;

    public PackagesActions actions;

    public final ListView listView;

    public PackagesState state;

    public PackagesAdapter adapter;
    public long dirtyFlags;

    public PackagesListBinding(View root) {
        // mapBindings fills five slots from the tagged views: 0 is the root LinearLayout, 1 the
        // list, 2 the empty view, 3 the fab and 4 the included layout.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private PackagesListBinding(View root, Object[] bindings) {
        super(null, root, 1);
        this.emptyView = ((EmptyView) bindings[2]);
        this.fab = ((FloatingActionButton) bindings[3]);
        this.listView = ((ListView) bindings[1]);
        this.dirtyFlags = -1;
        this.emptyView.setTag(null);
        // The included layout is optional in some configurations.
        final Object included = bindings[4];
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.fab.setTag(null);
        this.listView.setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickCallbackDelegate(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Actions are read at click time, so a new value takes effect without a rebind, which is
        // why bit 2 drives no view update. With no actions set, the click does nothing.
        final PackagesActions value = this.actions;
        boolean pre = false;
        if ((value) != null) {
            pre = true;
        }
        if (pre) {
            Executor.ex(new TaskRunner(value, 7));
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeStateIsEmpty((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateIsEmpty(final androidx.lifecycle.MutableLiveData isEmpty, final int fieldId) {
        // LiveData changes are reported with fieldId 0; any other id returns false and schedules
        // nothing.
        if ((fieldId) == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // changes nothing and returns false.
        if ((36) == variableId) {
            this.setActions((PackagesActions) variable);
        }
        else if ((1) == variableId) {
            this.setAdapter((PackagesAdapter) variable);
        }
        else if ((47) == variableId) {
            this.setState((PackagesState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, which is enough because 16 falls inside every mask
            // executeBindings tests (25, 16 and 20).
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
    public final void executeBindings() {
        final long dirtyFlags;
        // Flags are copied and cleared under the lock, so a setter that runs during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final PackagesAdapter adapter = this.adapter;
        final PackagesState state = this.state;
        boolean isEmpty = false;
        // Bits 0x19: the state or its LiveData changed.
        if ((dirtyFlags & 25) != 0) {
            // With a null state, the slot-0 registration is dropped and safeUnbox(null) gives
            // false. Re-registering on each pass moves observation to a replaced state's LiveData.
            final androidx.lifecycle.LiveData isEmptyData = (state != null) ? state.isEmpty : null;
            this.updateLiveDataRegistration(0, isEmptyData);
            isEmpty = ViewDataBinding.safeUnbox((isEmptyData != null) ? (Boolean) isEmptyData.getValue() : null);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.bindVisibility(this.emptyView, isEmpty);
        }
        if ((dirtyFlags & 16) != 0) {
            // The listener is attached only on a full invalidation, because the delegate stays the
            // same object for the binding's life.
            this.fab.setOnClickListener(this.clickCallback);
        }
        // Bits 0x14: the adapter changed or everything was invalidated.
        if ((dirtyFlags & 20) != 0) {
            // For example, setAdapter alone leaves the flags at 4: 4&25 and 4&16 are 0, but 4&20
            // is 4, so only the list adapter is reset.
            this.listView.setAdapter(adapter);
        }
    }

    public final void setActions(final PackagesActions actions) {
        this.actions = actions;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    public final void setAdapter(final PackagesAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final void setState(final PackagesState state) {
        this.state = state;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }
}
