/*
 * Binds two switches on a call-recording settings screen: one for recording all calls and one for
 * uploading recordings to Google Drive. Setters and the LiveData callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then pushes view-model values into only the switches whose inputs changed. User toggles
 * come back through onCheckedChanged, which reads mActions at that moment and writes the new
 * choice to preferences and static state. The single observable slot passed to the superclass
 * holds the view model's drive-upload LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapters;
import app.callback.CheckedChangeListener;
import app.callback.ClickCallback;
import app.drivebackup.DriveServiceHelper;
import app.lock.BiometricPromptCompat;
import app.res.StringRes;
import app.viewbinding.AppBarLayoutBinding;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_record.CallRecordViewListener;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_record.CallRecordingSettingsActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_record.CallRecordingSettingsViewModel;
import com.elvalio.logger.Timber;

public final class CallRecordingSwitchesBinding extends ViewDataBinding implements ClickCallback {
    // views
    @NonNull
    public final SwitchCompat recordAllCallsSwitch;
    @NonNull
    public final SwitchCompat uploadInDriveSwitch;
    // variables
    @Nullable
    public CallRecordViewListener mActions;
    /**
     * Feeds both switches. getFeatureEnabled and getCallRecordingEnabled are read on bit 0x4 or
     * 0x8, and getDriveUploadStatus is also read on the LiveData bit 0x1.
     */
    @Nullable
    public CallRecordingSettingsViewModel mViewModel;
    // listeners
    @Nullable
    public final CheckedChangeListener mCallback134;
    @Nullable
    public final CheckedChangeListener mCallback135;

    public CallRecordingSwitchesBinding(@NonNull View root) {
        // mapBindings fills 4 slots: 0 is the root LinearLayout, 1 and 2 are the switches, and 3
        // is an app-bar view that may be absent.
        this(root, mapBindings(null, root, 4, null, null));
    }
    private CallRecordingSwitchesBinding(View root, Object[] bindings) {
        // One observable slot, index 0, which executeBindings fills with the drive-upload
        // LiveData.
        super(null, root, 1
            );
        this.recordAllCallsSwitch = (SwitchCompat) bindings[1];
        this.uploadInDriveSwitch = (SwitchCompat) bindings[2];
        if (bindings[3] != null) {
            AppBarLayoutBinding.bind((View) bindings[3]);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.recordAllCallsSwitch.setTag(null);
        this.uploadInDriveSwitch.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 select the record-all and upload cases in onCheckedChanged.
        mCallback134 = new CheckedChangeListener(this, 1);
        mCallback135 = new CheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x8 alone stands for a full rebind:
                // every mask in executeBindings (0xd, 0xc, 0x8) contains it.
                mDirtyFlags = 0x8L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (36 == variableId) {
            setActions((CallRecordViewListener) variable);
        }
        else if (47 == variableId) {
            setViewModel((CallRecordingSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mActions is used only when a switch is toggled. Its bit 0x2 is in no executeBindings mask,
     * so setting it redraws nothing.
     */
    public final void setActions(@Nullable CallRecordViewListener Actions) {
        this.mActions = Actions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes executeBindings re-read all three view-model values and move the slot-0
     * observation to the new model's upload LiveData.
     */
    public final void setViewModel(@Nullable CallRecordingSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData viewModelUploadInDrive = (androidx.lifecycle.MutableLiveData) object;
        // fieldId 0 means the LiveData value itself changed. Only then is bit 0x1 set and true
        // returned so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock lets changes that arrive mid-bind set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemCallRecordingEnabled = false;        boolean itemHasCallRecordOption1 = false;        CallRecordingSettingsViewModel viewModel = mViewModel;        boolean viewModelUploadInDrive = false;        java.lang.Boolean viewModelUploadInDriveGetValue = null;        androidx.lifecycle.LiveData viewModelUploadInDrive1 = null;

        // Worked case: a LiveData change sets only 0x1. Since 0x1 & 0xd is non-zero, the upload
        // status is re-read. Since 0x1 & 0xc is zero, the two feature values stay false and the
        // record switch is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    itemHasCallRecordOption1 = viewModel.getFeatureEnabled();
                    itemCallRecordingEnabled = viewModel.getCallRecordingEnabled();
                }
                if (viewModel != null) {
                    viewModelUploadInDrive1 = viewModel.getDriveUploadStatus();
                }
                // With a null view model, null is registered, which drops the previous
                // observation, and the value unboxes to false.
                updateLiveDataRegistration(0, viewModelUploadInDrive1);

                if (viewModelUploadInDrive1 != null) {
                    viewModelUploadInDriveGetValue = (java.lang.Boolean) viewModelUploadInDrive1.getValue();
                }
                viewModelUploadInDrive = ViewDataBinding.safeUnbox(viewModelUploadInDriveGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            BiometricPromptCompat.setCheckedSafely(this.recordAllCallsSwitch, itemCallRecordingEnabled);
            // recordAllCallsSwitch always gets false here, while the upload switch gets
            // getFeatureEnabled's value.
            ViewBindingAdapters.bindFlag(this.recordAllCallsSwitch, false);
            ViewBindingAdapters.bindFlag(this.uploadInDriveSwitch, itemHasCallRecordOption1);
        }
        // Bit 0x8 is set only by invalidateAll, so listeners are attached on the first pass and
        // after full invalidations.
        if ((dirtyFlags & 0x8L) != 0) {

            this.recordAllCallsSwitch.setOnCheckedChangeListener(this.mCallback134);
            this.uploadInDriveSwitch.setOnCheckedChangeListener(this.mCallback135);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BiometricPromptCompat.setCheckedSafely(this.uploadInDriveSwitch, viewModelUploadInDrive);
        }
    }

    @Override
    public final void onCheckedChanged(int sourceId , boolean isChecked) {
        // mActions is read at toggle time. While it is null, a toggle changes no preference or
        // static state.
        CallRecordViewListener actions = mActions;

        switch(sourceId) {
            case 1: {
                if (actions != null) {
                    Timber.Forest.log("onSwitchRecordAllCallsCheckChangeListener isChecked " + isChecked);
                    actions.activity.getViewModel();
                    // The static SIPProvider flag takes the choice at once, and
                    // PreferenceDataManager stores it.
                    SIPProvider.recordAllCalls = isChecked;
                    PreferenceDataManager.setAllCallRecordingStatus(isChecked);
                }
            }
            break;
            case 2: {
                if (actions != null) {
                    Timber.Forest.log("onSwitchUploadInDriveCheckChangeListener isChecked " + isChecked);
                    CallRecordingSettingsActivity activity = actions.activity;
                    // When turned on: with a Google email address the choice is saved as true;
                    // without one but with Play Services, Drive authorization is requested and
                    // nothing is saved here; with neither, the user is alerted and false is saved.
                    if (isChecked) {
                        activity.getViewModel();
                        if (CallRecordingSettingsViewModel.hasGoogleEmailAddress()) {
                            activity.getViewModel();
                            PreferenceDataManager.setCallRecordUploadInDriveStatus(true);
                        }
                        else if (Util.isGooglePlayServicesAvailable(activity)) {
                            DriveServiceHelper driveHelper = activity.getDriveHelper();
                            // If there is no Drive helper, the toggle ends with nothing requested
                            // or saved.
                            if (driveHelper != null) {
                                driveHelper.requestUserAuthorization(activity);
                            }
                        }
                        else {
                            activity.alert(StringRes.no_google_services);
                            activity.getViewModel();
                            PreferenceDataManager.setCallRecordUploadInDriveStatus(false);
                        }
                    }
                    else {
                        activity.getViewModel();
                        PreferenceDataManager.setCallRecordUploadInDriveStatus(false);
                    }
                }
            }
            break;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.driveUploadStatus
        flag 1 (0x2L): actions
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
