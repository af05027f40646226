/*
 * Binds the number list screen. The public constructor collects eight views into slots, passes the
 * list, empty view, add button and two layouts to DidNumbersBinding, and creates the add-button
 * click delegate. Three setters (adapter, action handler, view model) and two LiveData observers
 * each OR one bit into dirtyFlags and request a rebind. executeBindings re-registers and reads the
 * view model's uploading and idle LiveData, then updates the adapter, visibility and click
 * listener only for the bits that are set. Clicking the add button starts AddDIDActivity from the
 * handler's fragment.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDIDActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersBindingHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidListAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import app.adapters.ViewBindingAdapters;
import app.common.constants.DialerSettings;
import app.res.ViewIds;

public final class DidNumbersBindingImpl extends DidNumbersBinding implements callbacks.OnClickListener2  {

    //mDirtyFlags
    public long dirtyFlags = -1L;

    //sViewsWithIds
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Built with this binding and id 1, and attached to the add button as its click listener
     * during a full rebind.
     */
    public final callbacks.ClickCallbackDelegate addDidCallback;

    static{
        // Only slots 6 and 7 are looked up by id here; slots 0 to 5 are read in the constructor as
        // the root, the list, the two layouts, the empty view and the add button.
        viewIdMap.put(ViewIds.root_layout, 6);
        viewIdMap.put(ViewIds.lLBuyDID, 7);
    }

    public DidNumbersBindingImpl(View rootView) {
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 8, null, viewIdMap));
    }

    private DidNumbersBindingImpl(View rootView, Object[] varBindings) {
        super(null, rootView, (ListView) varBindings[1], (EmptyView) varBindings[3],
                (FloatingActionButton) varBindings[4], (LinearLayout) varBindings[2], (LinearLayout) varBindings[5]);

        //set views
        FrameLayout root = (FrameLayout) varBindings[0];

        LinearLayout buyDidLayout = (LinearLayout) varBindings[7];
        LinearLayout rootLayout = (LinearLayout) varBindings[6];

        // Each bound view's tag is cleared once its slot is taken, then setRootTag ties rootView
        // to this binding.
        listView.setTag(null);
        emptyView.setTag(null);
        addButton.setTag(null);
        root.setTag(null);
        numbersContainer.setTag(null);

        actionContainer.setTag(null);
        setRootTag(rootView);

        // Created before invalidateAll so that the first pass, run with bit 0x20, can attach it to
        // the add button.
        addDidCallback = new callbacks.ClickCallbackDelegate(this, 1);
        invalidateAll();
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
            // 0x20 is the full-rebind bit; the masks 0x33, 0x31, 0x32, 0x28 and 0x20 tested in
            // executeBindings all include it, so every part is refreshed.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }



    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the uploading LiveData and 1 is the idle LiveData, matching the ids
        // passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUploading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIdle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUploading(androidx.lifecycle.MutableLiveData ViewModelUploading, int fieldId) {
        // Field id 0 sets bit 0x1 so executeBindings re-reads uploading; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIdle(androidx.lifecycle.MutableLiveData ViewModelIdle, int fieldId) {
        // Field id 0 sets bit 0x2 so the idle value is re-read on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setListAdapter(DidListAdapter ListAdapter) {
        this.mListAdapter = ListAdapter;
        synchronized(this) {
            // Bit 0x8 makes executeBindings hand the adapter to listView.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setActionHandler(DIDNumbersBindingHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // The handler is read only when the add button is clicked, so bit 0x4 does not gate
            // any view update.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(DIDNumbersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside masks 0x31 and 0x32, so a new view model re-registers and
            // re-reads both LiveData values.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36, 1 and 47 are the ids for the handler, adapter and view model; a value of the wrong
        // type fails the cast, and unknown ids return false.
        if (36 == variableId) {
            setActionHandler((DIDNumbersBindingHandler) variable);
        }else if (1 == variableId) {
            setListAdapter((DidListAdapter) variable);
        }else if (47 == variableId) {
            setViewModel((DIDNumbersViewModel) variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean uploading = false;
        boolean notUploading = false;
        boolean idle = false;

        // Copying and clearing the flags under the lock lets a change that arrives during binding
        // set a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DidListAdapter listAdapter = this.mListAdapter;
        DIDNumbersViewModel viewModel = this.mViewModel;

        // 0x33 covers uploading, idle, view model and full rebind; a pass caused only by the
        // adapter or handler bits skips the LiveData reads.
        if ((dirtyFlags & 0x33L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.LiveData viewModelUploading = null;
                if (viewModel != null) {
                    viewModelUploading = viewModel.getUploadingLive();
                }
                // Registering slot 0 with the current LiveData, or null, replaces the previous
                // observer, so a swapped view model no longer triggers rebinds through the old
                // one.
                updateLiveDataRegistration(0, viewModelUploading);

                // safeUnbox turns a null value into false, so with no view model uploading is
                // false and notUploading is true.
                uploading = ViewDataBinding.safeUnbox(viewModelUploading != null ? (Boolean) viewModelUploading.getValue() : null);
                notUploading = ViewDataBinding.safeUnbox(Boolean.valueOf(!uploading));
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.LiveData viewModelIdle = null;
                if (viewModel != null) {
                    viewModelIdle = viewModel.getIdleLive();
                }
                updateLiveDataRegistration(1, viewModelIdle);

                // A null idle value unboxes to false, which hides both the empty view and the
                // numbers container.
                idle = ViewDataBinding.safeUnbox(viewModelIdle != null ? (Boolean) viewModelIdle.getValue() : null);
            }
        }
        // 0x28 means the adapter changed or a full rebind was requested.
        if ((dirtyFlags & 0x28L) != 0) {
            this.listView.setAdapter(listAdapter);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Both views take the same idle value, so they are shown or hidden together.
            ViewBindingAdapters.setVisible(this.emptyView, idle);
            ViewBindingAdapters.setVisible(this.numbersContainer, idle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.addButton.setOnClickListener(this.addDidCallback);
        }
        // Example: when uploading is true the add button is hidden and actionContainer is shown;
        // when it is false, the reverse.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.setVisible(this.addButton, notUploading);
            ViewBindingAdapters.setVisible(this.actionContainer, uploading);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {

        // sourceId is not checked, because only one delegate (id 1) is created in this binding.
        DIDNumbersBindingHandler actionHandler = this.mActionHandler;

        // With no handler set, the click does nothing.
        if (actionHandler != null) {
            IMHistoryFetcherType fetcherType = DialerSettings.imHistoryFetcher;
            Fragment fragment = actionHandler.getFragment();
            // requireActivity throws if the fragment is not attached to an activity.
            fragment.startActivity(new Intent(fragment.requireActivity(), AddDIDActivity.class));
        }

    }
}
