/*
 * Binds a screen made of an included top-view layout and a grid RecyclerView to three variables: a
 * navigator, an item adapter and a view model. Each setter records its variable as a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits, clears
 * them, pushes only what the set bits require into the views and into topViewBinding, and finally
 * executes that included binding. The view model's list-visibility LiveData is observed in local
 * slot 0, and its changes come back through onFieldChange as bit 0x1.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import app.common.constants.Dimens;
import app.res.LayoutRes;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragmentNavigator;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemAdapter;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreViewModel;

/**
 * Dirty bits: 0x1 listViewVisibility, 0x2 mAdapter, 0x4 mActions, 0x8 mViewModel, 0x10 full invalidate.
 */
public final class MoreBinding extends MoreBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // Four binding slots; slot 1, the LinearLayout, holds one include whose binding lands in
        // slot 3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(1,
                new String[] {"fragment_more_top_view"},
                new int[] {3},
                new int[] {LayoutRes.fragment_more_top_view});
    }

    public long mDirtyFlags = -1L;

    public final MoreFragmentBinding topViewBinding;
    public final RecyclerView moreList;

    public MoreBinding(View root) {
        super(null, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 4, includedLayouts, null);

        NestedScrollView rootLayout = (NestedScrollView) bindings[0];
        LinearLayout linearLayout = (LinearLayout) bindings[1];

        rootLayout.setTag(null);
        linearLayout.setTag(null);
        topViewBinding = (MoreFragmentBinding) bindings[3];
        // Registering the include as a contained binding routes a rebind requested by
        // topViewBinding through this binding.
        setContainedBinding(topViewBinding);
        moreList = (RecyclerView) bindings[2];
        this.moreList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so a setter that runs during binding
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Names and types are crossed: adapter holds the MoreFragmentNavigator and actions holds the
        // MoreItemAdapter.
        MoreFragmentNavigator adapter = this.adapter;
        MoreItemAdapter actions = this.actions;
        MoreViewModel viewModel = this.viewModel;
        boolean value = false;

        // 0x19 means a full invalidate, a new viewModel or a LiveData change. For example,
        // setViewModel sets 0x8, so this block and the 0x18 block run while the 0x12 and 0x14
        // blocks are skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            // listViewVisibility holds the Boolean; it is the LiveData observed in slot 0.
            LiveData<?> dataField = viewModel != null ? viewModel.getListViewVisibility() : null;
            // Re-registering slot 0 drops the observer on the previous view model's LiveData and
            // observes the new one, or nothing when the view model is null.
            this.updateLiveDataRegistration(0, dataField);

            // safeUnbox turns a null LiveData or a null value into false.
            value = ViewDataBinding.safeUnbox(dataField != null ? (Boolean) dataField.getValue() : null);
        }

        // Every mask includes 0x10, so a full invalidate reruns each block.
        if ((dirtyFlags & 0x12L) != 0) {
            topViewBinding.setListener(adapter);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            topViewBinding.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            moreList.setAdapter(actions);
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setVisible(moreList, value);
        }

        // The span count is applied only on a full invalidate, never on a variable change.
        if ((dirtyFlags & 0x10L) != 0) {
            setupGridSpan(moreList);
        }

        // Runs the include's own pending bindings after its listener and view model were set
        // above.
        ViewDataBinding.executeBindingsOn(topViewBinding);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include observe its LiveData under the same lifecycle.
        topViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    private static void setupGridSpan(RecyclerView recycler) {
        final int spanCount = Dimens.gridSpanCount;

        final RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        // With any other layout manager, or none, the span count is left untouched.
        if (lm instanceof GridLayoutManager) {
            ((GridLayoutManager) lm).setSpanCount(spanCount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (topViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 0x10 alone selects every block; the
            // include is invalidated separately.
            mDirtyFlags = 0x10L;
        }
        topViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeListVisible((MutableLiveData<?>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeListVisible(MutableLiveData<?> MutableLiveData, int fieldId) {
        // Field id 0 means the whole LiveData value changed; returning true makes the framework
        // schedule a rebind with bit 0x1 set.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows this layout has no such variable.
        if (36 == variableId) {
            setAdapter((MoreFragmentNavigator) value);
        } else if (1 == variableId) {
            setActions((MoreItemAdapter) value);
        } else if (47 == variableId) {
            setViewModel((MoreViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setAdapter(@Nullable MoreFragmentNavigator adapter) {
        this.adapter = adapter;
        // The bit is set under the same lock that executeBindings uses to take its snapshot and
        // clear the flags.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);

        super.requestRebind();
    }
    @Override
    public final void setActions(@Nullable MoreItemAdapter actions) {
        this.actions = actions;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);

        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable MoreViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);

        super.requestRebind();
    }

}
