/*
 * Binds a package list screen made of an action button, an empty view and a RecyclerView inside a
 * container. The view model's inactive flag and its purchased-package list are observed as
 * LiveData in local slots 0 and 1. Their changes and the three setters record bits in mDirtyFlags,
 * and executeBindings turns a snapshot of those bits into visibility changes, the click listener
 * and the list adapter. A click on the action button comes back through mCallback1 to
 * _internalCallbackOnClick, which navigates using the fragment of the ActiveOutCallPackageHolder
 * held in outcallActions.
 */
package app.databinding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ViewBindingAdapters;
import callback.ClickCallback2;
import callback.ClickListener;
import app.res.ViewIds;

import com.elvalio.itelmobiledialer.ui.feature.packages.PackageItemAdapter;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.ActiveOutCallPackageHolder;
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.OutcallPackageViewModel;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Dirty bits: 0x1 inactiveState, 0x2 package list, 0x4 actions, 0x8 outcallAdapter, 0x10 packageViewModel,
 * 0x20 full invalidate.
 */
public final class OutCallPackBinding extends OutCallPackBindingBase implements ClickCallback2 {


    /**
     * Created with this binding and source id 1, so button clicks reach _internalCallbackOnClick.
     * It is built before invalidateAll and set on actionButton only on a full invalidate.
     */
    public final ClickListener mCallback1;
    /**
     * -1 marks everything pending until invalidateAll in the constructor narrows it to 0x20.
     */
    public long mDirtyFlags = -1L;

    public OutCallPackBinding(View root) {
        // Delegating lets mapBindings run once, with its array feeding both the super call and the
        // rest of construction.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdToIndex));
    }

    private OutCallPackBinding(View root, Object[] bindings) {
        // Slots 0 to 3 go to the superclass as container, button, empty view and list; slots 4 and
        // 5 come from viewIdToIndex.
        super(null, root, (Button) bindings[1], (EmptyView) bindings[2], (RelativeLayout) bindings[0], (RecyclerView) bindings[3]);
        View divider = (View) bindings[5];
        TextView labelActiveOutcallPack = (TextView) bindings[4];

        this.actionButton.setTag(null);
        this.emptyView.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Because it is static, it is filled before any constructor reads it, even though it is
     * declared below them.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(ViewIds.label_active_outcall_pack, 4);
        viewIdToIndex.put(ViewIds.divider, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Names and types are crossed: outcallAdapter holds the OutcallPackageViewModel and packageViewModel
        // holds the PackageItemAdapter.
        OutcallPackageViewModel packages = outcallAdapter;
        PackageItemAdapter pickPackage = packageViewModel;
        ArrayList pickPackage1 = null;
        boolean empty = false;
        boolean nonEmpty = false;
        boolean value = false;

        // 0x2b = 0x20 | 0x8 | 0x1 | 0x2: a full invalidate, a new outcallAdapter, or a change in either
        // LiveData.
        if ((dirtyFlags & 0x2bL) != 0L) {
            // 0x29 = 0x20 | 0x8 | 0x1: a full invalidate, a new outcallAdapter or an inactive-flag
            // change. Slot 0 is re-registered to the current LiveData, and a null value reads as
            // false.
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<?> pickPackage5 = packages != null ? packages.inactive : null;
                updateLiveDataRegistration(0, pickPackage5);

                value = ViewDataBinding.safeUnbox(pickPackage5 != null ? (Boolean) pickPackage5.getValue() : null);
            }
            // 0x2a = 0x20 | 0x8 | 0x2. A list of three items gives size 3, so the empty view gets
            // false and the list gets true; a null LiveData or null value counts as size 0 and
            // flips both.
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<?> pickPackage4 = packages != null ? packages.getPurchasedPackageItemList() : null;
                updateLiveDataRegistration(1, pickPackage4);

                pickPackage1 = pickPackage4 != null ? (ArrayList) pickPackage4.getValue() : null;
                int size = pickPackage1 != null ? pickPackage1.size() : 0;
                nonEmpty = size != 0;
                empty = size == 0;
            }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 0x4 from setActions triggers no view update, because the click handler reads
            // outcallActions at click time.
            actionButton.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            ViewBindingAdapters.setVisible(
                    actionButton,
                    value
            );
        }

        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapters.setVisible(
                    emptyView,
                    empty
            );
            ViewBindingAdapters.setVisible(
                    recyclerView,
                    nonEmpty
            );
        }

        // 0x30 = a full invalidate or a new packageViewModel adapter.
        if ((dirtyFlags & 0x30L) != 0) {
            recyclerView.setAdapter(pickPackage);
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
            // Only 0x20 is needed, since every mask in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 match the updateLiveDataRegistration calls for the inactive flag and the
        // package list.
        switch (localFieldId) {
            case 0 : {
                return onChangeInactiveState((MutableLiveData<?>) object, fieldId);
            }
            case 1 : {
                return onChangeItemsState((MutableLiveData<?>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeInactiveState(MutableLiveData<?> MutableLiveData, int fieldId) {
        // Field id 0 is a change of the whole LiveData value; returning true makes the framework
        // request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeItemsState(MutableLiveData<?> MutableLiveData, int fieldId) {
        // Same rule as slot 0, but marks bit 0x2 for the list blocks.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (36 == variableId) {
            setActions((ActiveOutCallPackageHolder) value);
        } else if (47 == variableId) {
            setAdapter((OutcallPackageViewModel) value);
        } else if (44 == variableId) {
            setViewModel((PackageItemAdapter) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setActions(@Nullable ActiveOutCallPackageHolder actions) {
        this.outcallActions = actions;
        // Each setter stores its value, sets its bit under the lock that executeBindings uses for
        // its snapshot, notifies observers of that variable id, then requests a rebind.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);

        super.requestRebind();
    }
    @Override
    public final void setAdapter(@Nullable OutcallPackageViewModel adapter) {
        this.outcallAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);

        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable PackageItemAdapter viewModel) {
        this.packageViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);

        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is not checked because mCallback1 is the only callback; with outcallActions
        // null, the click does nothing.
        ActiveOutCallPackageHolder actions = outcallActions;
        if (actions != null) {
            Timber.Forest.d("onClickAddMoreOutCallPack called");
            // NavHostFragment.findNavController throws IllegalStateException when the fragment has
            // no NavController; the destination is opened with an empty Bundle.
            NavController navController = NavHostFragment.findNavController(actions.fragment);
            int toOulCallPackageFragment = ViewIds.toOulCallPackageFragment;
            Bundle bundle = new Bundle();
            navController.navigate(toOulCallPackageFragment, bundle);
        }
    }

}
