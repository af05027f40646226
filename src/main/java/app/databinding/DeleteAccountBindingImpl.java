/*
 * Binds the delete-account screen to a DeleteAccountCallback view model and puts a click delegate
 * on the delete button. The constructor maps four views, binds the included app bar, creates the
 * delegate and calls invalidateAll. The first executeBindings then attaches the delegate to
 * btnDelete. A tap reaches _internalCallbackOnClick, which forwards it to the stored view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.viewbinding.AppBarLayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteAccountCallback;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;

public final class DeleteAccountBindingImpl extends app.databinding.DeleteAccountBindingBase implements app.callbacks.Listener {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();

static {
sViewsWithIds.put(app.res.ViewIds.content, 3);
}
public long mDirtyFlags = -1L;
public final app.callbacks.ClickCallbackDelegate mDeleteClickCallback;

public DeleteAccountBindingImpl(View root) {
    this(root, mapBindings(null, root, 4, null, sViewsWithIds));
}
/**
 * Slot 0 is the root llContent, slot 1 is btnDelete, slot 2 is the included app bar and slot 3 is
 * the content LinearLayout mapped by id.
 */
private DeleteAccountBindingImpl(View root, Object[] bindings) {
    super(null, root
        , (LinearLayout) bindings[3]
        , (MaterialButton) bindings[1]
        , (LinearLayout) bindings[0]
        );
    this.btnDelete.setTag(null);
    Object childViewBinding = bindings[2];
    if (childViewBinding != null) {
        AppBarLayoutBinding.bind((View) childViewBinding);
    }
    this.llContent.setTag(null);
    setRootTag(root);
    mDeleteClickCallback = new app.callbacks.ClickCallbackDelegate(this, 1);
    invalidateAll();
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the only bit executeBindings acts on. This assignment overwrites rather than
        // ORs, so a pending 0x1 from setViewModel is dropped.
        mDirtyFlags = 0x2L;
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
    if (36 == variableId) {
        setViewModel((DeleteAccountCallback) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
    }

@Override
public final void setViewModel(DeleteAccountCallback ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Flags of 0x1 alone, as after setViewModel, set nothing. The listener reads the view model at
    // tap time, so replacing the view model needs no new listener.
    if ((dirtyFlags & 0x2L) != 0) {
        this.btnDelete.setOnClickListener(mDeleteClickCallback);
    }
}

@Override
public final void _internalCallbackOnClick(int id, View view) {
    DeleteAccountCallback viewModel = this.viewModel;
    // With no view model stored, the tap is ignored. The stored callback must be a
    // DeleteMyAccountActivity, or the cast throws ClassCastException.
    boolean hasViewModel = viewModel != null;
    if (hasViewModel) {
        ((DeleteMyAccountActivity) viewModel).onDeleteMyAccountClick();
    }
}
}
