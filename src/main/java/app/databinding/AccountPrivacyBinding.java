/*
 * Binds the account privacy screen: two rows show privacy values taken from the view model's
 * LiveData and, when tapped, ask the handler to open a privacy dialog. Setters and LiveData
 * changes only raise bits in dirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits and updates only the views whose mask matches. Bit 1 is the profile photo
 * value, 2 the status value, 4 the handler, 8 the view model and 16 a full rebind. The handler is
 * read at click time, so bit 4 drives no view update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.text.TextBindingAdapter;
import app.databinding.callbacks.ClickCallbackDelegate;
import app.databinding.callbacks.OnClickListener2;
import app.res.StringRes;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyHandler;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyViewModel;

public final class AccountPrivacyBinding extends ViewDataBinding implements OnClickListener2 {
    /**
     * Every access sits in a synchronized block, so the snapshot-and-clear in executeBindings
     * cannot lose a bit set at the same moment; the constructor's invalidateAll replaces the
     * starting -1 with 16.
     */
    public long dirtyFlags = -1L;

    public AccountPrivacyBinding(View view) {
        super(null, view, 2);
        // Six slots: 0 to 4 are the tagged root, rows and texts, and 5 is the included app bar,
        // which is bound only when present.
        final Object[] os = mapBindings(null, view, 6, null, null);
        final Object signupBackButton = os[5];
        if (signupBackButton != null) {
            AppBarLayoutBinding.bind(((View) signupBackButton));
        }
        ((LinearLayout) os[0]).setTag(null);
        profilePhotoLayout = (LinearLayout) os[1];
        profilePhotoLayout.setTag(null);
        profilePhotoPrivacyText = (TextView) os[2];
        profilePhotoPrivacyText.setTag(null);
        statusLayout = (LinearLayout) os[3];
        statusLayout.setTag(null);
        statusPrivacyText = (TextView) os[4];
        statusPrivacyText.setTag(null);
        setRootTag(view);
        // Ids 2 and 1 are the cases _internalCallbackOnClick switches on, so each row's tap is
        // told apart by this id.
        statusClickListener = new ClickCallbackDelegate(this, 2);
        profilePhotoClickListener = new ClickCallbackDelegate(this, 1);
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int clickHandlerId, android.view.View clickedView) {
        // A null handler makes the tap do nothing; a handler that is not an AccountPrivacyActivity
        // throws ClassCastException at the cast.
        switch (clickHandlerId) {
            case 1: {
                final AccountPrivacyHandler handler = this.handler;

                if (handler != null) {
                    final AccountPrivacyActivity activity = (AccountPrivacyActivity) handler;

                    activity.showPrivacyDialog(activity.getString(StringRes.profile_photo_privacy), "PROFILE_PICTURE_PRIVACY");
                }
            }
            break;
            case 2: {
                final AccountPrivacyHandler handler = this.handler;

                if (handler != null) {
                    final AccountPrivacyActivity activity = (AccountPrivacyActivity) handler;

                    activity.showPrivacyDialog(activity.getString(StringRes.status), "STATUS_PRIVACY");
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String vmStatusPrivacyGet;
        String vmProfilePicturePrivacyGet;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        AccountPrivacyViewModel viewModel = this.viewModel;

        // 27 is 16+8+2+1. Example: a status change alone sets bit 2; 2 & 25 is 0 and 2 & 26 is 2,
        // so only the status text is read and set.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> vmProfilePicturePrivacy = (viewModel != null) ? viewModel.getProfilePicturePrivacy() : null;
                // Registers slot 0 on the current LiveData, replacing any earlier one, so a later
                // value change reaches onFieldChange with id 0; a null view model sends null to
                // the text.
                updateLiveDataRegistration(0, vmProfilePicturePrivacy);
                vmProfilePicturePrivacyGet = (vmProfilePicturePrivacy != null) ? (String) vmProfilePicturePrivacy.getValue() : null;
            } else {
                vmProfilePicturePrivacyGet = null;
            }

            if ((dirtyFlags & 26) != 0) {
                LiveData<String> vmStatusPrivacy = (viewModel != null) ? viewModel.getStatusPrivacy() : null;
                updateLiveDataRegistration(1, vmStatusPrivacy);
                vmStatusPrivacyGet = (vmStatusPrivacy != null) ? (String) vmStatusPrivacy.getValue() : null;
            } else {
                vmStatusPrivacyGet = null;
            }
        } else {
            vmStatusPrivacyGet = null;
            vmProfilePicturePrivacyGet = null;
        }

        // Bit 16 comes only from invalidateAll, so listeners are attached on full rebinds, not on
        // each change.
        if ((dirtyFlags & 16) != 0) {
            this.profilePhotoLayout.setOnClickListener(this.profilePhotoClickListener);
            this.statusLayout.setOnClickListener(this.statusClickListener);
        }

        if ((dirtyFlags & 25) != 0) {
            TextBindingAdapter.setText(this.profilePhotoPrivacyText, vmProfilePicturePrivacyGet);
        }

        if ((dirtyFlags & 26) != 0) {
            TextBindingAdapter.setText(this.statusPrivacyText, vmStatusPrivacyGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits, which costs nothing because 16 is inside every
            // mask executeBindings tests.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int fieldId) {
        // Ids match the slots registered in executeBindings; only fieldId 0, a whole-value change,
        // counts, and returning true makes the base class request a rebind.
        switch (id) {
            case 0:
                return onChangeViewModelProfilePicturePrivacy((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelStatusPrivacy((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProfilePicturePrivacy(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelStatusPrivacy(MutableLiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id other than 36 or 47 returns false, telling the caller the variable was not taken.
        if (36 == variableId) {
            setHandler((AccountPrivacyHandler) value);
            return true;
        } else if (47 == variableId) {
            setViewModel((AccountPrivacyViewModel) value);
            return true;
        } else {
            return false;
        }
    }

    public void setHandler(AccountPrivacyHandler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setViewModel(AccountPrivacyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25 and 26, so a new view model re-reads and re-registers both
            // LiveData values.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public final ClickCallbackDelegate profilePhotoClickListener;

    public final TextView profilePhotoPrivacyText;

    public final LinearLayout statusLayout;

    public final ClickCallbackDelegate statusClickListener;

    public final LinearLayout profilePhotoLayout;

    public AccountPrivacyHandler handler;

    public final TextView statusPrivacyText;

    public AccountPrivacyViewModel viewModel;

}
