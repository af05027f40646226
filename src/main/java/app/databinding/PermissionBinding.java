/*
 * Binds a permission screen whose view model exposes two Boolean LiveData values. One sets the
 * visibility of the title and positive button; the other sets the visibility of the message and
 * negative button. Setting the view model, or a change in either LiveData, sets a dirty bit and
 * leads to a rebind. executeBindings then re-reads and re-registers only the LiveData whose bits
 * are set and applies visibility, and a missing view model or value counts as false.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.commonPermission.CommonPermissionActivityViewModel;

import app.binding.ViewBindingAdapters;
import app.viewbinding.AppBarLayoutBinding;

public final class PermissionBinding extends ViewDataBinding {

    /**
     * Bit 0 is the push-notification LiveData, bit 1 the additional-settings LiveData, bit 2 the
     * view model and bit 3 a full rebind. It starts at -1 until the constructor's invalidateAll
     * sets 0x8.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @Nullable
    public CommonPermissionActivityViewModel viewModel;

    public PermissionBinding(View rootView) {
        // Six slots cover indices 0 to 5, and no id map is given.
        this(rootView, mapBindings(null, rootView, 6, null, null));
    }

    // Receives the views found by mapBindings.
    private PermissionBinding(View rootView, Object[] bindings) {
        // Two local fields match the two LiveData registrations made in executeBindings.
        super(null, rootView, 2);

        //Binding Items
        this.titleText = (TextView) bindings[1];
        this.messageText = (TextView) bindings[3];
        this.buttonContainer = (LinearLayout) bindings[0];
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        // Slot 5 is null when the layout has no app bar include; in that case nothing is bound.
        Object appBar = bindings[5];
        if (appBar != null) {
            AppBarLayoutBinding.bind((View) appBar);
        }
        this.positiveButton = (MaterialButton) bindings[2];
        this.positiveButton.setTag(null);
        this.negativeButton = (MaterialButton) bindings[4];
        this.negativeButton.setTag(null);
        this.buttonContainer.setTag(null);

        this.setRootTag(rootView);
        // Called last, so the first rebind sees every view field already assigned.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the registrations in executeBindings; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEnablePushNotification((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnableAdditionalSettings((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsEnablePushNotification(MutableLiveData<Boolean> viewModelIsEnablePushNotification, int fieldId) {
        // Field id 0 marks a change of the LiveData value. Setting bit 0 and returning true lets
        // the base schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnableAdditionalSettings(MutableLiveData<Boolean> viewModelIsEnableAdditionalSettings, int fieldId) {
        // Same pattern as the push-notification handler, but it sets bit 1 (value 2).
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object o) {
        // 47 is the variable id that setViewModel also announces through notifyPropertyChanged;
        // every other id is refused.
        if (47 == i) {
            setViewModel((CommonPermissionActivityViewModel) o);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean isEnableAdditionalSettings = false;
        boolean isEnablePushNotification = false;
        synchronized (this) {
            // Taken and cleared together under the lock, so changes that arrive during the pass
            // set new bits for a later rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<Boolean> viewModelIsEnablePushNotification = null;
        LiveData<Boolean> viewModelIsEnableAdditionalSettings = null;
        CommonPermissionActivityViewModel viewModel = this.viewModel;

        if ((0xfL & dirtyFlags) != 0) {
            // 0xd is bits 0, 2 and 3. A push-notification change, a new view model or a full
            // rebind re-reads this LiveData, while a lone additional-settings change (flags 0x2)
            // skips it.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelIsEnablePushNotification = viewModel.isEnablePushNotification();
                }
                // Passing null when there is no view model drops any earlier registration in slot
                // 0.
                updateLiveDataRegistration(0, viewModelIsEnablePushNotification);
                if (viewModelIsEnablePushNotification != null) {
                    // safeUnbox turns a null value into false, so an unset LiveData passes false
                    // to setVisible.
                    isEnablePushNotification = safeUnbox(viewModelIsEnablePushNotification.getValue());
                }
            }
            // 0xe is bits 1, 2 and 3, the matching mask for the additional-settings LiveData.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelIsEnableAdditionalSettings = viewModel.isEnableAdditionalSettings();
                }
                updateLiveDataRegistration(1, viewModelIsEnableAdditionalSettings);
                if (viewModelIsEnableAdditionalSettings != null) {
                    isEnableAdditionalSettings = safeUnbox(viewModelIsEnableAdditionalSettings.getValue());
                }
            }
        }
        // Uses the same mask as the read above, so a value is applied only in the same pass that
        // refreshed it. For example, flags 0x2 leave titleText and positiveButton untouched.
        if ((0xdL & dirtyFlags) != 0) {

            ViewBindingAdapters.setVisible(this.titleText, isEnablePushNotification);
            ViewBindingAdapters.setVisible(this.positiveButton, isEnablePushNotification);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapters.setVisible(this.messageText, isEnableAdditionalSettings);
            ViewBindingAdapters.setVisible(this.negativeButton, isEnableAdditionalSettings);
        }

    }

    public void setViewModel(@Nullable CommonPermissionActivityViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 2 (value 4) lies in both 0xd and 0xe. A new view model therefore refreshes both
            // LiveData values and all four views they control.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
