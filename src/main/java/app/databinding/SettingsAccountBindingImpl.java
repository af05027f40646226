/*
 * Binds the account settings screen, where three SettingsItemView rows open the privacy,
 * delete-account and change-number screens through the view model's activity. The constructor maps
 * five views, creates one click delegate per row and requests a full pass. executeBindings
 * attaches the delegates and sets each row's enabled state only on that full pass. The view model
 * is read when a row is clicked, so replacing it needs no rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.audio.util.BuildConfig;
import app.binding.view.ViewBindingAdapters;
import app.callback.ClickCallbackDelegate;
import app.callback.OnClickListener2;
import app.settings.SettingsAccountViewModel;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_account_privacy.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_change_number.ChangeNumberActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteMyAccountActivity;
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView;

public final class SettingsAccountBindingImpl extends ViewDataBinding implements OnClickListener2.Listener {

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate; only bit 2 changes any view.
     */
    public long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final SettingsItemView changeNumberItem;
    public final SettingsItemView deleteItem;
    public final SettingsItemView privacyItem;

    public final ClickCallbackDelegate deleteCallback;
    public final ClickCallbackDelegate changeNumberCallback;
    public final ClickCallbackDelegate privacyCallback;

    public SettingsAccountViewModel viewModel;

    public SettingsAccountBindingImpl(View root) {
        // Zero observable local fields, so onFieldChange never has a change to report.
        super(null, root, 0);

        // The five slots are 0 the root layout, 1 privacy, 2 delete, 3 change number and 4 the app
        // bar, which may be null.
        Object[] args = mapBindings(null, root, 5, null, null);

        this.mDirtyFlags = -1;
        this.changeNumberItem = (SettingsItemView) args[3];
        this.changeNumberItem.setTag(null);

        this.deleteItem = (SettingsItemView) args[2];
        this.deleteItem.setTag(null);

        Object safeObject = args[4];
        if (safeObject != null) {
            AppBarLayoutBinding.bind((View) safeObject);
        }

        this.privacyItem = (SettingsItemView) args[1];
        this.privacyItem.setTag(null);

        this.rootLayout = (LinearLayout) args[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);

        // Delegate ids 1, 2 and 3 select the privacy, delete and change-number branches in
        // _internalCallbackOnClick.
        this.deleteCallback = new ClickCallbackDelegate(this, 2);
        this.changeNumberCallback = new ClickCallbackDelegate(this, 3);
        this.privacyCallback = new ClickCallbackDelegate(this, 1);

        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        // Any id other than 1, 2 or 3 is ignored, and each branch does nothing when the view model
        // or its activity is null.
        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    SettingsAccountViewModel viewModel2 = this.viewModel;
                    if (viewModel2 != null) {

                        BaseWithoutCredentialActivity activity = viewModel2.activity;
                        if (activity != null) {
                            activity.startSpecificActivity(ChangeNumberActivity.class);
                        }
                    }
                }
            } else {
                SettingsAccountViewModel viewModel3 = this.viewModel;
                if (viewModel3 != null) {

                    BaseWithoutCredentialActivity activity2 = viewModel3.activity;
                    if (activity2 != null) {
                        activity2.startSpecificActivity(DeleteMyAccountActivity.class);
                    }
                }
            }
        } else {
            SettingsAccountViewModel viewModel4 = this.viewModel;
            if (viewModel4 != null) {

                BaseWithoutCredentialActivity activity3 = viewModel4.activity;
                if (activity3 != null) {
                    activity3.startSpecificActivity(AccountPrivacyActivity.class);
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only the full-invalidate bit applies these. For example, invalidateAll sets 2, so 2 & 2
        // passes, while setViewModel alone leaves 1 & 2 equal to 0.
        if ((l & 2) != 0) {
            this.changeNumberItem.setOnClickListener(this.changeNumberCallback);
            // The change-number and delete rows follow build-time flags, and the privacy row is
            // always set disabled.
            ViewBindingAdapters.setItemEnabled(this.changeNumberItem, BuildConfig.CHANGE_NUMBER_ENABLED);
            this.deleteItem.setOnClickListener(this.deleteCallback);
            ViewBindingAdapters.setItemEnabled(this.deleteItem, BuildConfig.DELETE_ACCOUNT_ENABLED);
            this.privacyItem.setOnClickListener(this.privacyCallback);
            ViewBindingAdapters.setItemEnabled(this.privacyItem, false);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, so a pending view-model bit is dropped; that bit has no
            // effect on views in any case.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object o, int fieldId) {
        return false;
    }

    public final void setViewModel(SettingsAccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }

        // Variable id 36, the only id that setVariable accepts.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (36 == variableId) {
            setViewModel((SettingsAccountViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
