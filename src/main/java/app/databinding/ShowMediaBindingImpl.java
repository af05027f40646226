/*
 * Binds a media-selection screen to a ShowMediaItemsViewModel. Three LiveData values (selected
 * total size, all-selected flag and selected item numbers) feed two text views and a checkbox.
 * setViewModel and invalidateAll set dirty bits and request a rebind, and a LiveData change
 * reaches onFieldChange, which sets the bit for its slot. executeBindings takes and clears the
 * bits under the lock, re-reads and re-registers only the LiveData whose mask is hit, then writes
 * the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ChatListItemListener;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ShowMediaItemsViewModel;

public final class ShowMediaBindingImpl extends app.databinding.ShowMediaItemsBinding {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
// Dirty bits: 0x1 totalSizeSelected, 0x2 allItemsSelectedOrNot, 0x4 selectedItemNumbers, 0x10 viewModel, 0x20 full rebind
public long mDirtyFlags;

static {
sViewsWithIds.put(app.res.ViewIds.deleteButton, 5);
sViewsWithIds.put(app.res.ViewIds.rvShowMedia, 6);
}

/**
 * Views arrive as arguments in the base class's order. The constructor does not call
 * invalidateAll, so nothing is pending until a view model is set or the binding is invalidated.
 */
public ShowMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView deleteButton,
        TextView descriptionView, RecyclerView rvShowMedia, CheckBox selectAllCheckBox, TextView totalSizeView) {
    super(bindingComponent, root
        , deleteButton
        , descriptionView
        , rvShowMedia
        , selectAllCheckBox
        , totalSizeView
        );
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        // 0x20 falls inside every read mask (0x31, 0x32 and 0x34), so a full invalidation re-reads
        // all three LiveData values.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 36 and 47 both return true. Any other id returns false, reporting that this binding has
    // no such variable.
    if (36 == variableId) {
        // The listener is only type-checked; nothing in this layout binds it.
        ChatListItemListener listener = (ChatListItemListener) variable;
    }
    else if (47 == variableId) {
        setViewModel((ShowMediaItemsViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
    }

@Override
public final void setViewModel(ShowMediaItemsViewModel ViewModel) {
    // The field is written before the bit is set, so the next executeBindings reads the new view
    // model. 0x10 hits all three masks, so every LiveData is fetched from the new view model and
    // re-registered.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is total size, 1 is
    // all-selected and 2 is selected numbers. Any other slot returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelTotalSizeSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelAllItemsSelectedOrNot((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeViewModelSelectedItemNumbers((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
}
private boolean onChangeViewModelTotalSizeSelected(androidx.lifecycle.MutableLiveData object, int fieldId) {
    // Only fieldId 0 sets the bit and returns true, which tells the base class to schedule a
    // rebind.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
}
private boolean onChangeViewModelAllItemsSelectedOrNot(androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
}
private boolean onChangeViewModelSelectedItemNumbers(androidx.lifecycle.MutableLiveData object, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
}

@Override
public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelTotalSizeSelectedGet = null;
    androidx.lifecycle.LiveData viewModelAllItemsSelectedOrNot = null;
    java.lang.String viewModelSelectedItemNumbersGet = null;
    boolean viewModelAllItemsSelectedOrNotGet = false;
    androidx.lifecycle.LiveData viewModelTotalSizeSelected = null;
    ShowMediaItemsViewModel viewModel = this.mViewModel;
    androidx.lifecycle.LiveData viewModelSelectedItemNumbers = null;

    // For example, flags of 0x2 from an all-selected change enter only the middle block. The other
    // two values stay null, but their views are skipped as well, because their masks miss.
    if ((dirtyFlags & 0x37L) != 0) {
        if ((dirtyFlags & 0x31L) != 0) {
                // With no view model, the LiveData stays null. Registering null clears slot 0, and
                // the text later set is null.
                if (viewModel != null) {
                    viewModelTotalSizeSelected = viewModel.getTotalSizeSelected();
                }
                updateLiveDataRegistration(0, viewModelTotalSizeSelected);
                if (viewModelTotalSizeSelected != null) {
                    viewModelTotalSizeSelectedGet = (String) viewModelTotalSizeSelected.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelAllItemsSelectedOrNot = viewModel.getAllItemsSelectedOrNot();
                }
                updateLiveDataRegistration(1, viewModelAllItemsSelectedOrNot);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value leaves the checkbox unchecked.
                viewModelAllItemsSelectedOrNotGet = androidx.databinding.ViewDataBinding.safeUnbox(
                        viewModelAllItemsSelectedOrNot != null ? (Boolean) viewModelAllItemsSelectedOrNot.getValue() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedItemNumbers = viewModel.getSelectedItemNumbers();
                }
                updateLiveDataRegistration(2, viewModelSelectedItemNumbers);
                // A LiveData that has never been set yields null here, and that null is passed to
                // the text adapter.
                if (viewModelSelectedItemNumbers != null) {
                    viewModelSelectedItemNumbersGet = (String) viewModelSelectedItemNumbers.getValue();
                }
        }
    }
    // The view updates reuse the read masks, so flags of just 0x4 update only titleView,
    // while 0x10 or 0x20 update all three views. The base class keeps the constructor's
    // descriptionView as titleView and its totalSizeView as descriptionView.
    if ((dirtyFlags & 0x34L) != 0) {
        app.binding.text.TextBindingAdapter.setText(this.titleView, viewModelSelectedItemNumbersGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        app.binding.check.CheckedBindingAdapter.setChecked(this.checkBox, viewModelAllItemsSelectedOrNotGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        app.binding.text.TextBindingAdapter.setText(this.descriptionView, viewModelTotalSizeSelectedGet);
    }
}
}
