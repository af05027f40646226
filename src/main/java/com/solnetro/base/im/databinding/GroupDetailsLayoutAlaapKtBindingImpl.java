/*
 * Binds a group-details screen layout to a GroupDetailsViewModel, two RecyclerView adapters and a
 * GroupDetailsViewListener, as an Android data-binding implementation. Each setter and each
 * LiveData change notification ORs one bit into mDirtyFlags and schedules a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the LiveData
 * values whose bits are set, and pushes them into view visibility, text, progress and checked
 * state. A full rebind, requested by invalidateAll from the constructor, also attaches the sixteen
 * numbered callbacks and applies static feature flags. Clicks and group-name edits come back
 * through those callbacks and are forwarded to whatever listener is set at that moment.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.generated.callback.OnClickListener;
import com.solnetro.base.im.generated.callback.OnTextChanged;
import com.solnetro.base.im.group.GroupDetailsViewListener;
import com.solnetro.base.im.group.GroupDetailsViewModel;
import com.solnetro.base.im.group.GroupMemberListAdapter;
import com.solnetro.base.im.util.ViewExtensionsKt;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.lock.CheckBoxAdapters;

import app.signal.ServiceFlags;

import app.common.constants.CallSettings;

/**
 * Concrete binding for the layout; it implements both generated listener interfaces so that every
 * click or text-change callback created in the constructor reports back here with its numeric
 * source id.
 */
public class GroupDetailsLayoutAlaapKtBindingImpl extends GroupDetailsLayoutAlaapKtBinding implements OnClickListener.Listener, OnTextChanged.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slots, 36 to 45, in the bindings
     * array that mapBindings fills; it is filled once in the static block.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback field wraps this binding together with a fixed source id from 1 to 16, set in
     * the constructor; _internalCallbackOnClick switches on that id to choose the listener method.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    /**
     * The only text callback, source id 3; it feeds _internalCallbackOnTextChanged, which ignores
     * the id.
     */
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback15;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback22;
    @Nullable
    private final View.OnClickListener mCallback23;
    @Nullable
    private final View.OnClickListener mCallback24;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * Root LinearLayout of the layout, slot 0 in the bindings array; its tag is cleared in the
     * constructor before setRootTag runs.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The mboundView fields hold views that have binding expressions but no id in the layout, so
     * the base class exposes no named field for them; the number is their slot in the bindings
     * array.
     */
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final LinearLayout mboundView19;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final LinearLayout mboundView23;
    @NonNull
    private final LinearLayout mboundView30;
    @NonNull
    private final TextView mboundView34;
    /**
     * Pending-work bit set. Bits 0–26 match LiveData slots 0–26, bit 27 marks the listener, bit 28
     * the call-log adapter, bit 29 the member adapter, bit 31 the view model and bit 32 a full
     * rebind. Bits 33–38 are added only to the local copy inside executeBindings to track call-log
     * branches. Every read and write holds the lock on this binding.
     */
    private long mDirtyFlags;

    /**
     * Public entry point: mapBindings walks the inflated view tree and returns one entry per slot,
     * 46 in total, before the private constructor casts them.
     */
    public GroupDetailsLayoutAlaapKtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        // The count 46 must cover the largest slot used (45, from sViewsWithIds) plus one; a
        // smaller count would leave later casts reading past the array.
        this(bindingComponent, v, ViewDataBinding.mapBindings(bindingComponent, v, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type and hands the named views to the base class; the order of
     * arguments must match the base class constructor exactly.
     */
    private GroupDetailsLayoutAlaapKtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 27 passed here is the number of observable field slots, matching cases 0 through 26
        // in onFieldChange and the registration ids used in executeBindings.
        super(bindingComponent, root, 27, (LinearLayout) bindings[24], (LinearLayout) bindings[29], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (EditText) bindings[7], (TextView) bindings[45], (TextView) bindings[44], (ContentLoadingProgressBar) bindings[5], (TextView) bindings[6], (ImageView) bindings[37], (TextView) bindings[41], (TextView) bindings[40], (ImageView) bindings[42], (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[2], (TextView) bindings[31], (TextView) bindings[16], (LinearLayout) bindings[17], (LinearLayout) bindings[20], (LinearLayout) bindings[33], (RecyclerView) bindings[32], (RecyclerView) bindings[28], (RecyclerView) bindings[18], (SwitchCompat) bindings[21], (LinearLayout) bindings[13], (NestedScrollView) bindings[36], (TextView) bindings[38], (TextView) bindings[43], (TextView) bindings[35], (TextView) bindings[4], (TextView) bindings[27], (TextView) bindings[39], (TextView) bindings[14], (TextView) bindings[26], (LinearLayout) bindings[11], (ProgressBar) bindings[25]);
        // Marks everything dirty during construction; invalidateAll at the end replaces this with
        // the single full-rebind bit.
        this.mDirtyFlags = -1;

        // Clearing the tags that the layout placed on bound views for mapBindings, so those views
        // carry no stray tag afterwards.
        this.addMemberToGroup.setTag((Object) null);
        this.callLogHostLayout.setTag((Object) null);
        this.changeGroupImage.setTag((Object) null);
        this.e2eIndicatorGroupDetails.setTag((Object) null);
        this.etGroupName.setTag((Object) null);
        this.groupImageUploadingProgress.setTag((Object) null);
        this.groupName.setTag((Object) null);
        this.ivCancelGroupNameEdit.setTag((Object) null);
        this.ivConfirmGroupName.setTag((Object) null);
        this.ivEditGroupName.setTag((Object) null);
        this.ivGroupImage.setTag((Object) null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag((Object) null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag((Object) null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag((Object) null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag((Object) null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag((Object) null);
        this.mboundView30 = (LinearLayout) bindings[30];
        this.mboundView30.setTag((Object) null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag((Object) null);
        this.noCallLog.setTag((Object) null);
        this.noSharedMedia.setTag((Object) null);
        this.noStoragePermissionView.setTag((Object) null);
        this.notificationLayout.setTag((Object) null);
        this.progressView.setTag((Object) null);
        this.rvCallLog.setTag((Object) null);
        this.rvGroupMember.setTag((Object) null);
        this.rvSharedMedia.setTag((Object) null);
        this.sNotification.setTag((Object) null);
        this.sharedMediaWithPreview.setTag((Object) null);
        this.tvDeleteOrExit.setTag((Object) null);
        this.tvGroupImageUploadingStatus.setTag((Object) null);
        this.tvGroupMemberCount.setTag((Object) null);
        this.tvSharedMediaCount.setTag((Object) null);
        this.tvUpdating.setTag((Object) null);
        this.updatingGroupName.setTag((Object) null);
        this.updatingMembersProgress.setTag((Object) null);
        // Ties the root view to this binding so that the data-binding library can later find the
        // binding from the view.
        setRootTag(root);
        // Creation order here has no effect; only the id passed to each callback matters, since
        // dispatch keys on it.
        this.mCallback15 = new OnClickListener(this, 7);
        this.mCallback16 = new OnClickListener(this, 8);
        this.mCallback9 = new OnClickListener(this, 1);
        this.mCallback13 = new OnClickListener(this, 5);
        this.mCallback14 = new OnClickListener(this, 6);
        this.mCallback23 = new OnClickListener(this, 15);
        // The text callback takes id 3, which is why _internalCallbackOnClick has no case 3.
        this.mCallback11 = new OnTextChanged(this, 3);
        this.mCallback19 = new OnClickListener(this, 11);
        this.mCallback12 = new OnClickListener(this, 4);
        this.mCallback24 = new OnClickListener(this, 16);
        this.mCallback17 = new OnClickListener(this, 9);
        this.mCallback21 = new OnClickListener(this, 13);
        this.mCallback20 = new OnClickListener(this, 12);
        this.mCallback10 = new OnClickListener(this, 2);
        this.mCallback22 = new OnClickListener(this, 14);
        this.mCallback18 = new OnClickListener(this, 10);
        // Runs last so that every field, tag and callback is in place before the first binding
        // pass is scheduled.
        invalidateAll();
    }

    static {
        // No included layouts, so the included-layouts argument to mapBindings is null.
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 36 through 45 are the id-only views; mapBindings stores each view found with one
        // of these ids at the paired slot.
        sparseIntArray.put(R.id.sv, 36);
        sViewsWithIds.put(R.id.imageView2, 37);
        sViewsWithIds.put(R.id.textView10, 38);
        sViewsWithIds.put(R.id.tvMediaCount, 39);
        sViewsWithIds.put(R.id.important_message_layout, 40);
        sViewsWithIds.put(R.id.important_message_cnt, 41);
        sViewsWithIds.put(R.id.ivAddIcon, 42);
        sViewsWithIds.put(R.id.tvAddMember, 43);
        sViewsWithIds.put(R.id.groupCreatorText, 44);
        sViewsWithIds.put(R.id.groupCreationTimeText, 45);
    }

    /**
     * Requests a pass that refreshes every section, because every section mask in executeBindings
     * includes bit 32.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: pending bits are dropped, but nothing is lost, since bit 32
            // alone covers every section, including both adapters and the one-time callback
            // wiring.
            this.mDirtyFlags = 4294967296L;
        }
        // Schedules executeBindings; the flag must be set first so that the scheduled pass sees
        // it.
        requestRebind();
    }

    /**
     * True while any bit is pending, including bit 27 for the listener, which no section of
     * executeBindings reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a generated variable id to its typed setter and returns whether the id belongs to
     * this layout; a value of the wrong type for a known id fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8192009 == variableId) {
            setListener((GroupDetailsViewListener) variable);
        } else if (8192001 == variableId) {
            setCallLogListAdapter((CallLogDetailsAdapter) variable);
        } else if (8192006 == variableId) {
            setGroupMemberListAdapter((GroupMemberListAdapter) variable);
        } else if (8192005 == variableId) {
            setContactDetailsItemClickListener((ContactDetailsMarker) variable);
        } else if (8192013 != variableId) {
            variableSet = false;
        } else {
            setViewModel((GroupDetailsViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Stores the listener used by every callback; the callbacks read mListener when they fire, so
     * a new listener takes effect on the next click without any view being rebound.
     */
    @Override
    public void setListener(@Nullable GroupDetailsViewListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 27 is included in no section mask, so this pass changes no view; it only makes
            // hasPendingBindings report work until the pass runs.
            this.mDirtyFlags |= 134217728;
        }
        notifyPropertyChanged(8192009);
        super.requestRebind();
    }

    /**
     * Stores the call-log adapter; the next pass attaches it to rvCallLog under mask 0x110000000
     * (bit 28 or bit 32).
     */
    @Override
    public void setCallLogListAdapter(@Nullable CallLogDetailsAdapter CallLogListAdapter) {
        this.mCallLogListAdapter = CallLogListAdapter;
        synchronized (this) {
            // Bit 28 alone triggers only the rvCallLog adapter section; a view-model change (bit
            // 31) does not reattach adapters.
            this.mDirtyFlags |= 268435456;
        }
        notifyPropertyChanged(8192001);
        super.requestRebind();
    }

    /**
     * Stores the member adapter; the next pass sets it on rvGroupMember under mask 0x120000000
     * (bit 29 or bit 32).
     */
    @Override
    public void setGroupMemberListAdapter(@Nullable GroupMemberListAdapter GroupMemberListAdapter) {
        this.mGroupMemberListAdapter = GroupMemberListAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 536870912;
        }
        notifyPropertyChanged(8192006);
        super.requestRebind();
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested, and executeBindings
     * does not read this field.
     */
    @Override
    public void setContactDetailsItemClickListener(@Nullable ContactDetailsMarker ContactDetailsItemClickListener) {
        this.mContactDetailsItemClickListener = ContactDetailsItemClickListener;
    }

    /**
     * Replacing the view model sets bit 31, which appears in every LiveData section mask, so the
     * next pass re-reads and re-registers all 27 LiveData slots from the new model.
     */
    @Override
    public void setViewModel(@Nullable GroupDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 2147483648 is 1 << 31; written as a long so that the OR does not go through a
            // negative int.
            this.mDirtyFlags |= 2147483648L;
        }
        notifyPropertyChanged(8192013);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData slot changes; localFieldId is the slot
     * number given to updateLiveDataRegistration, and each handler marks the bit of the same
     * number.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowCallLogProgress((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelGroupImageUploadingProgressIsIndeterminate((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelIvCancelGroupNameEditVisibility((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelE2eIndicatorGroupDetailsVisibility((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelChangeGroupImageVisibility((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelIvEditGroupNameVisibility((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelGroupImageUploadingProgressVisibility((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelNotificationIsChecked((MutableLiveData) object, fieldId);
            case 8:
                return onChangeViewModelEtGroupNameVisibility((MutableLiveData) object, fieldId);
            case 9:
                return onChangeViewModelGroupNameText((MutableLiveData) object, fieldId);
            case 10:
                return onChangeViewModelIvConfirmGroupNameVisibility((MutableLiveData) object, fieldId);
            case 11:
                return onChangeViewModelTvSharedMediaCountText((MutableLiveData) object, fieldId);
            case 12:
                return onChangeViewModelGroupImageUploadingProgressProgress((MutableLiveData) object, fieldId);
            case 13:
                return onChangeViewModelUpdatingGroupNameVisibility((MutableLiveData) object, fieldId);
            case 14:
                return onChangeViewModelNoStoragePermissionViewVisibility((MutableLiveData) object, fieldId);
            case 15:
                return onChangeViewModelGroupNameVisibility((MutableLiveData) object, fieldId);
            case 16:
                return onChangeViewModelSharedMediaMessageListSize((MutableLiveData) object, fieldId);
            case 17:
                return onChangeViewModelUpdatingMembersProgressVisibility((MutableLiveData) object, fieldId);
            case 18:
                return onChangeViewModelEtGroupNameText((MutableLiveData) object, fieldId);
            case 19:
                return onChangeViewModelTvDeleteOrExitText((MutableLiveData) object, fieldId);
            case 20:
                return onChangeViewModelTvUpdatingVisibility((MutableLiveData) object, fieldId);
            case 21:
                return onChangeViewModelTvGroupImageUploadingStatusText((MutableLiveData) object, fieldId);
            case 22:
                return onChangeViewModelTvGroupMemberCountText((MutableLiveData) object, fieldId);
            case 23:
                return onChangeViewModelCallLogItemCount((MutableLiveData) object, fieldId);
            case 24:
                return onChangeViewModelTvGroupImageUploadingStatusVisibility((MutableLiveData) object, fieldId);
            case 25:
                return onChangeViewModelRvShareMediaVisibility((MutableLiveData) object, fieldId);
            case 26:
                return onChangeViewModelAddMemberToGroupVisibility((MutableLiveData) object, fieldId);
            // Unknown slots report no change, so no rebind follows from them.
            default:
                return false;
        }
    }

    /**
     * Each handler below marks its slot only when fieldId is 0, the whole-value change reported
     * for a LiveData; any other fieldId returns false and leaves the flags untouched.
     */
    private boolean onChangeViewModelShowCallLogProgress(MutableLiveData ViewModelShowCallLogProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets bit 0. It feeds both progressView and the call-log pair, because mask
            // 0x180800001 includes bit 0.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelGroupImageUploadingProgressIsIndeterminate(MutableLiveData ViewModelGroupImageUploadingProgressIsIndeterminate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIvCancelGroupNameEditVisibility(MutableLiveData ViewModelIvCancelGroupNameEditVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelE2eIndicatorGroupDetailsVisibility(MutableLiveData ViewModelE2eIndicatorGroupDetailsVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelChangeGroupImageVisibility(MutableLiveData ViewModelChangeGroupImageVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelIvEditGroupNameVisibility(MutableLiveData ViewModelIvEditGroupNameVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelGroupImageUploadingProgressVisibility(MutableLiveData ViewModelGroupImageUploadingProgressVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelNotificationIsChecked(MutableLiveData ViewModelNotificationIsChecked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelEtGroupNameVisibility(MutableLiveData ViewModelEtGroupNameVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 9 sets 512, which is 1 << 9; this bit drives only the groupName text section in
     * executeBindings.
     */
    private boolean onChangeViewModelGroupNameText(MutableLiveData ViewModelGroupNameText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelIvConfirmGroupNameVisibility(MutableLiveData ViewModelIvConfirmGroupNameVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeViewModelTvSharedMediaCountText(MutableLiveData ViewModelTvSharedMediaCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 12 sets 4096 (1 << 12); only setProgress on the upload progress bar depends on it, and
     * setIndeterminate is left alone.
     */
    private boolean onChangeViewModelGroupImageUploadingProgressProgress(MutableLiveData ViewModelGroupImageUploadingProgressProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeViewModelUpdatingGroupNameVisibility(MutableLiveData ViewModelUpdatingGroupNameVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeViewModelNoStoragePermissionViewVisibility(MutableLiveData ViewModelNoStoragePermissionViewVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeViewModelGroupNameVisibility(MutableLiveData ViewModelGroupNameVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 16 sets 65536 (1 << 16). One value feeds two views: noSharedMedia and
     * tvSharedMediaCount are always set to opposite states.
     */
    private boolean onChangeViewModelSharedMediaMessageListSize(MutableLiveData ViewModelSharedMediaMessageListSize, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    private boolean onChangeViewModelUpdatingMembersProgressVisibility(MutableLiveData ViewModelUpdatingMembersProgressVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Slot 18 sets 262144 (1 << 18), which drives only the text written into etGroupName; edits
     * the user types reach the listener through the text callback, not through this slot.
     */
    private boolean onChangeViewModelEtGroupNameText(MutableLiveData ViewModelEtGroupNameText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    private boolean onChangeViewModelTvDeleteOrExitText(MutableLiveData ViewModelTvDeleteOrExitText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    private boolean onChangeViewModelTvUpdatingVisibility(MutableLiveData ViewModelTvUpdatingVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        return true;
    }

    private boolean onChangeViewModelTvGroupImageUploadingStatusText(MutableLiveData ViewModelTvGroupImageUploadingStatusText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        return true;
    }

    private boolean onChangeViewModelTvGroupMemberCountText(MutableLiveData ViewModelTvGroupMemberCountText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Slot 23 sets 8388608 (1 << 23). This is in mask 0x180800001, so a count change re-reads the
     * progress flag and recomputes both call-log views.
     */
    private boolean onChangeViewModelCallLogItemCount(MutableLiveData ViewModelCallLogItemCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608;
        }
        return true;
    }

    private boolean onChangeViewModelTvGroupImageUploadingStatusVisibility(MutableLiveData ViewModelTvGroupImageUploadingStatusVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        return true;
    }

    private boolean onChangeViewModelRvShareMediaVisibility(MutableLiveData ViewModelRvShareMediaVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 33554432;
        }
        return true;
    }

    /**
     * Slot 26 is the highest, setting 67108864 (1 << 26); the next free bit, 27, is used for the
     * listener.
     */
    private boolean onChangeViewModelAddMemberToGroupVisibility(MutableLiveData ViewModelAddMemberToGroupVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 67108864;
        }
        return true;
    }

    /**
     * One binding pass: snapshot the flags, read every LiveData slot whose bit is set, derive the
     * call-log and shared-media visibility, then write only the views whose masks match.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means any change that arrives during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Fields are copied once so that the whole pass works with one consistent set of
        // references even if a setter runs meanwhile.
        CallLogDetailsAdapter callLogListAdapter = this.mCallLogListAdapter;
        GroupMemberListAdapter groupMemberListAdapter = this.mGroupMemberListAdapter;
        GroupDetailsViewModel viewModel = this.mViewModel;
        // On a full rebind, sets local bit 36 when the call-log feature flag is on and bit 35
        // otherwise; the call-log host visibility itself is applied later from ServiceFlags
        // directly.
        if ((dirtyFlags & 0x100000000L) != 0) {
            if (ServiceFlags.sFeature_CallLog) {
                dirtyFlags |= 68719476736L;
            } else {
                dirtyFlags |= 34359738368L;
            }
        }
        // Defaults apply whenever a section is skipped or the view model is null: false for flags,
        // 0 for numbers and null for strings.
        boolean viewModelShowCallLogProgressGetValue = false;
        boolean callLogProgressHidden = false;
        boolean viewModelGroupImageUploadingProgressIsIndeterminateGetValue = false;
        boolean viewModelIvCancelGroupNameEditVisibilityGetValue = false;
        boolean viewModelE2eIndicatorGroupDetailsVisibilityGetValue = false;
        boolean viewModelChangeGroupImageVisibilityGetValue = false;
        boolean viewModelIvEditGroupNameVisibilityGetValue = false;
        boolean viewModelGroupImageUploadingProgressVisibilityGetValue = false;
        boolean viewModelNotificationIsCheckedGetValue = false;
        boolean viewModelEtGroupNameVisibilityGetValue = false;
        String viewModelGroupNameTextGetValue = null;
        boolean viewModelIvConfirmGroupNameVisibilityGetValue = false;
        String viewModelTvSharedMediaCountTextGetValue = null;
        int viewModelGroupImageUploadingProgressProgressGetValue = 0;
        boolean viewModelUpdatingGroupNameVisibilityGetValue = false;
        boolean viewModelNoStoragePermissionViewVisibilityGetValue = false;
        boolean viewModelGroupNameVisibilityGetValue = false;
        boolean noSharedMediaVisible = false;
        boolean tvSharedMediaCountVisible = false;
        boolean viewModelUpdatingMembersProgressVisibilityGetValue = false;
        String viewModelEtGroupNameTextGetValue = null;
        String viewModelTvDeleteOrExitTextGetValue = null;
        boolean viewModelTvUpdatingVisibilityGetValue = false;
        String viewModelTvGroupImageUploadingStatusTextGetValue = null;
        String viewModelTvGroupMemberCountTextGetValue = null;
        boolean viewModelTvGroupImageUploadingStatusVisibilityGetValue = false;
        boolean viewModelRvShareMediaVisibilityGetValue = false;
        boolean viewModelAddMemberToGroupVisibilityGetValue = false;
        // 0x187ffffff covers bits 0–26, 31 and 32, so this whole block is skipped when only the
        // listener or adapter bits (27–29) are set.
        if ((dirtyFlags & 0x187ffffffL) != 0) {
            // 0x180800001 is bits 0, 23, 31 and 32: the progress flag is re-read when the progress
            // flag, the call-log count, the view model or everything is dirty.
            if ((dirtyFlags & 0x180800001L) != 0) {
                LiveData ViewModelShowCallLogProgress = viewModel != null ? viewModel.getShowCallLogProgress() : null;
                updateLiveDataRegistration(0, ViewModelShowCallLogProgress);
                viewModelShowCallLogProgressGetValue = ViewDataBinding.safeUnbox(ViewModelShowCallLogProgress != null ? (Boolean) ViewModelShowCallLogProgress.getValue() : null);
                // Stored separately because the later call-log step keeps the count-based results
                // only when progress is not being shown.
                callLogProgressHidden = !viewModelShowCallLogProgressGetValue;
                if ((dirtyFlags & 0x180800001L) != 0) {
                    // the call log count is only evaluated while no progress is shown
                    if (!viewModelShowCallLogProgressGetValue) {
                        // Progress hidden: sets local bits 34 and 38, which allow the count to be
                        // read and permit rvCallLog and noCallLog respectively.
                        dirtyFlags |= 0x4400000000L;
                    } else {
                        // Progress shown: sets bits 33 and 37 instead, so the count section is
                        // skipped and both call-log views keep their false defaults.
                        dirtyFlags |= 0x2200000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x180000002L) != 0) {
                LiveData ViewModelGroupImageUploadingProgressIsIndeterminate = viewModel != null ? viewModel.getGroupImageUploadingProgressIsIndeterminate() : null;
                updateLiveDataRegistration(1, ViewModelGroupImageUploadingProgressIsIndeterminate);
                // safeUnbox turns a null Boolean into false, so a missing model, a null LiveData
                // or an unset value each leave the view hidden.
                viewModelGroupImageUploadingProgressIsIndeterminateGetValue = ViewDataBinding.safeUnbox(ViewModelGroupImageUploadingProgressIsIndeterminate != null ? (Boolean) ViewModelGroupImageUploadingProgressIsIndeterminate.getValue() : null);
            }
            if ((dirtyFlags & 0x180000004L) != 0) {
                LiveData ViewModelIvCancelGroupNameEditVisibility = viewModel != null ? viewModel.getIvCancelGroupNameEditVisibility() : null;
                updateLiveDataRegistration(2, ViewModelIvCancelGroupNameEditVisibility);
                viewModelIvCancelGroupNameEditVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelIvCancelGroupNameEditVisibility != null ? (Boolean) ViewModelIvCancelGroupNameEditVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000008L) != 0) {
                LiveData ViewModelE2eIndicatorGroupDetailsVisibility = viewModel != null ? viewModel.getE2eIndicatorGroupDetailsVisibility() : null;
                updateLiveDataRegistration(3, ViewModelE2eIndicatorGroupDetailsVisibility);
                viewModelE2eIndicatorGroupDetailsVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelE2eIndicatorGroupDetailsVisibility != null ? (Boolean) ViewModelE2eIndicatorGroupDetailsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000010L) != 0) {
                LiveData ViewModelChangeGroupImageVisibility = viewModel != null ? viewModel.getChangeGroupImageVisibility() : null;
                updateLiveDataRegistration(4, ViewModelChangeGroupImageVisibility);
                viewModelChangeGroupImageVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelChangeGroupImageVisibility != null ? (Boolean) ViewModelChangeGroupImageVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000020L) != 0) {
                LiveData ViewModelIvEditGroupNameVisibility = viewModel != null ? viewModel.getIvEditGroupNameVisibility() : null;
                updateLiveDataRegistration(5, ViewModelIvEditGroupNameVisibility);
                viewModelIvEditGroupNameVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelIvEditGroupNameVisibility != null ? (Boolean) ViewModelIvEditGroupNameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000040L) != 0) {
                LiveData ViewModelGroupImageUploadingProgressVisibility = viewModel != null ? viewModel.getGroupImageUploadingProgressVisibility() : null;
                updateLiveDataRegistration(6, ViewModelGroupImageUploadingProgressVisibility);
                viewModelGroupImageUploadingProgressVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelGroupImageUploadingProgressVisibility != null ? (Boolean) ViewModelGroupImageUploadingProgressVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000080L) != 0) {
                LiveData ViewModelNotificationIsChecked = viewModel != null ? viewModel.getNotificationIsChecked() : null;
                updateLiveDataRegistration(7, ViewModelNotificationIsChecked);
                viewModelNotificationIsCheckedGetValue = ViewDataBinding.safeUnbox(ViewModelNotificationIsChecked != null ? (Boolean) ViewModelNotificationIsChecked.getValue() : null);
            }
            if ((dirtyFlags & 0x180000100L) != 0) {
                LiveData ViewModelEtGroupNameVisibility = viewModel != null ? viewModel.getEtGroupNameVisibility() : null;
                updateLiveDataRegistration(8, ViewModelEtGroupNameVisibility);
                viewModelEtGroupNameVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelEtGroupNameVisibility != null ? (Boolean) ViewModelEtGroupNameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000200L) != 0) {
                LiveData ViewModelGroupNameText = viewModel != null ? viewModel.getGroupNameText() : null;
                updateLiveDataRegistration(9, ViewModelGroupNameText);
                // Text values are not unboxed, so a null LiveData or an unset value passes null to
                // setText.
                viewModelGroupNameTextGetValue = ViewModelGroupNameText != null ? (String) ViewModelGroupNameText.getValue() : null;
            }
            if ((dirtyFlags & 0x180000400L) != 0) {
                LiveData ViewModelIvConfirmGroupNameVisibility = viewModel != null ? viewModel.getIvConfirmGroupNameVisibility() : null;
                updateLiveDataRegistration(10, ViewModelIvConfirmGroupNameVisibility);
                viewModelIvConfirmGroupNameVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelIvConfirmGroupNameVisibility != null ? (Boolean) ViewModelIvConfirmGroupNameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180000800L) != 0) {
                LiveData ViewModelTvSharedMediaCountText = viewModel != null ? viewModel.getTvSharedMediaCountText() : null;
                updateLiveDataRegistration(11, ViewModelTvSharedMediaCountText);
                viewModelTvSharedMediaCountTextGetValue = ViewModelTvSharedMediaCountText != null ? (String) ViewModelTvSharedMediaCountText.getValue() : null;
            }
            if ((dirtyFlags & 0x180001000L) != 0) {
                LiveData ViewModelGroupImageUploadingProgressProgress = viewModel != null ? viewModel.getGroupImageUploadingProgressProgress() : null;
                updateLiveDataRegistration(12, ViewModelGroupImageUploadingProgressProgress);
                // A null Integer unboxes to 0, so the upload bar shows zero progress until a value
                // arrives.
                viewModelGroupImageUploadingProgressProgressGetValue = ViewDataBinding.safeUnbox(ViewModelGroupImageUploadingProgressProgress != null ? (Integer) ViewModelGroupImageUploadingProgressProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x180002000L) != 0) {
                LiveData ViewModelUpdatingGroupNameVisibility = viewModel != null ? viewModel.getUpdatingGroupNameVisibility() : null;
                updateLiveDataRegistration(13, ViewModelUpdatingGroupNameVisibility);
                viewModelUpdatingGroupNameVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelUpdatingGroupNameVisibility != null ? (Boolean) ViewModelUpdatingGroupNameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180004000L) != 0) {
                LiveData ViewModelNoStoragePermissionViewVisibility = viewModel != null ? viewModel.getNoStoragePermissionViewVisibility() : null;
                updateLiveDataRegistration(14, ViewModelNoStoragePermissionViewVisibility);
                viewModelNoStoragePermissionViewVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelNoStoragePermissionViewVisibility != null ? (Boolean) ViewModelNoStoragePermissionViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180008000L) != 0) {
                LiveData ViewModelGroupNameVisibility = viewModel != null ? viewModel.getGroupNameVisibility() : null;
                updateLiveDataRegistration(15, ViewModelGroupNameVisibility);
                viewModelGroupNameVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelGroupNameVisibility != null ? (Boolean) ViewModelGroupNameVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180010000L) != 0) {
                // Read as a field of the view model rather than through a getter; a null model
                // still yields null and a size of 0.
                LiveData ViewModelSharedMediaMessageListSize = viewModel != null ? viewModel.sharedMediaMessageListSize : null;
                updateLiveDataRegistration(16, ViewModelSharedMediaMessageListSize);
                int viewModelSharedMediaMessageListSizeGetValue = ViewDataBinding.safeUnbox(ViewModelSharedMediaMessageListSize != null ? (Integer) ViewModelSharedMediaMessageListSize.getValue() : null);
                // Example: a size of 0 shows noSharedMedia and hides the count; a size of 5 does
                // the reverse. Null counts as 0.
                noSharedMediaVisible = viewModelSharedMediaMessageListSizeGetValue == 0;
                tvSharedMediaCountVisible = viewModelSharedMediaMessageListSizeGetValue != 0;
            }
            if ((dirtyFlags & 0x180020000L) != 0) {
                LiveData ViewModelUpdatingMembersProgressVisibility = viewModel != null ? viewModel.getUpdatingMembersProgressVisibility() : null;
                updateLiveDataRegistration(17, ViewModelUpdatingMembersProgressVisibility);
                viewModelUpdatingMembersProgressVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelUpdatingMembersProgressVisibility != null ? (Boolean) ViewModelUpdatingMembersProgressVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180040000L) != 0) {
                LiveData ViewModelEtGroupNameText = viewModel != null ? viewModel.getEtGroupNameText() : null;
                updateLiveDataRegistration(18, ViewModelEtGroupNameText);
                viewModelEtGroupNameTextGetValue = ViewModelEtGroupNameText != null ? (String) ViewModelEtGroupNameText.getValue() : null;
            }
            if ((dirtyFlags & 0x180080000L) != 0) {
                LiveData ViewModelTvDeleteOrExitText = viewModel != null ? viewModel.getTvDeleteOrExitText() : null;
                updateLiveDataRegistration(19, ViewModelTvDeleteOrExitText);
                viewModelTvDeleteOrExitTextGetValue = ViewModelTvDeleteOrExitText != null ? (String) ViewModelTvDeleteOrExitText.getValue() : null;
            }
            if ((dirtyFlags & 0x180100000L) != 0) {
                LiveData ViewModelTvUpdatingVisibility = viewModel != null ? viewModel.getTvUpdatingVisibility() : null;
                updateLiveDataRegistration(20, ViewModelTvUpdatingVisibility);
                viewModelTvUpdatingVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelTvUpdatingVisibility != null ? (Boolean) ViewModelTvUpdatingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x180200000L) != 0) {
                LiveData ViewModelTvGroupImageUploadingStatusText = viewModel != null ? viewModel.getTvGroupImageUploadingStatusText() : null;
                updateLiveDataRegistration(21, ViewModelTvGroupImageUploadingStatusText);
                viewModelTvGroupImageUploadingStatusTextGetValue = ViewModelTvGroupImageUploadingStatusText != null ? (String) ViewModelTvGroupImageUploadingStatusText.getValue() : null;
            }
            if ((dirtyFlags & 0x180400000L) != 0) {
                LiveData ViewModelTvGroupMemberCountText = viewModel != null ? viewModel.getTvGroupMemberCountText() : null;
                updateLiveDataRegistration(22, ViewModelTvGroupMemberCountText);
                viewModelTvGroupMemberCountTextGetValue = ViewModelTvGroupMemberCountText != null ? (String) ViewModelTvGroupMemberCountText.getValue() : null;
            }
            // Registration ids skip 23 here; slot 23, the call-log count, is registered only in
            // the later section that runs when progress is hidden.
            if ((dirtyFlags & 0x181000000L) != 0) {
                LiveData ViewModelTvGroupImageUploadingStatusVisibility = viewModel != null ? viewModel.getTvGroupImageUploadingStatusVisibility() : null;
                updateLiveDataRegistration(24, ViewModelTvGroupImageUploadingStatusVisibility);
                viewModelTvGroupImageUploadingStatusVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelTvGroupImageUploadingStatusVisibility != null ? (Boolean) ViewModelTvGroupImageUploadingStatusVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x182000000L) != 0) {
                LiveData ViewModelRvShareMediaVisibility = viewModel != null ? viewModel.getRvShareMediaVisibility() : null;
                updateLiveDataRegistration(25, ViewModelRvShareMediaVisibility);
                viewModelRvShareMediaVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelRvShareMediaVisibility != null ? (Boolean) ViewModelRvShareMediaVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x184000000L) != 0) {
                LiveData ViewModelAddMemberToGroupVisibility = viewModel != null ? viewModel.getAddMemberToGroupVisibility() : null;
                updateLiveDataRegistration(26, ViewModelAddMemberToGroupVisibility);
                viewModelAddMemberToGroupVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelAddMemberToGroupVisibility != null ? (Boolean) ViewModelAddMemberToGroupVisibility.getValue() : null);
            }
        }
        // Both start false so that every path that skips the count section hides both call-log
        // views.
        boolean rvCallLogVisible = false;
        boolean noCallLogVisible = false;
        // Runs only when bit 34 or 38 was set above, that is only in a pass where the progress
        // flag was read as false; passes with progress shown do not refresh the slot 23
        // registration.
        if ((dirtyFlags & 0x4400000000L) != 0) {
            LiveData ViewModelCallLogItemCount = viewModel != null ? viewModel.callLogItemCount : null;
            updateLiveDataRegistration(23, ViewModelCallLogItemCount);
            int viewModelCallLogItemCountGetValue = ViewDataBinding.safeUnbox(ViewModelCallLogItemCount != null ? (Integer) ViewModelCallLogItemCount.getValue() : null);
            // Example: a count of 0 with bit 38 set shows noCallLog; a count of 3 with bit 34 set
            // shows rvCallLog. A negative count shows neither.
            noCallLogVisible = (dirtyFlags & 0x4000000000L) != 0 && viewModelCallLogItemCountGetValue == 0;
            rvCallLogVisible = (dirtyFlags & 0x400000000L) != 0 && viewModelCallLogItemCountGetValue > 0;
        }
        // Same mask as the progress read, so this is true exactly when the call-log views were
        // recomputed in this pass.
        boolean callLogVisibilityChanged = (dirtyFlags & 0x180800001L) != 0;
        if (callLogVisibilityChanged) {
            // While progress is shown, both lists are forced hidden regardless of count, so the
            // progress view is the only call-log element visible.
            if (!callLogProgressHidden) {
                rvCallLogVisible = false;
            }
            if (!callLogProgressHidden) {
                noCallLogVisible = false;
            }
        } else {
            // These resets only matter for the locals; the views are written under the same
            // condition at the later showOrHide calls, so nothing is applied here.
            noCallLogVisible = false;
            rvCallLogVisible = false;
        }
        // Full-rebind work: listeners are attached and static feature flags applied only on this
        // bit, so a later change to ServiceFlags or CallSettings shows only after invalidateAll.
        if ((dirtyFlags & 0x100000000L) != 0) {
            this.addMemberToGroup.setOnClickListener(this.mCallback21);
            // The call-log host is shown only when both the call-log feature flag and the call-log
            // setting are true; if the feature is off, the setting is not consulted.
            ViewExtensionsKt.showOrHide(this.callLogHostLayout, ServiceFlags.sFeature_CallLog ? CallSettings.callLogEnabled : false);
            this.changeGroupImage.setOnClickListener(this.mCallback10);
            // Installs a watcher with only an on-text-changed hook; the before and after hooks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.etGroupName, null, this.mCallback11, null, null);
            this.ivCancelGroupNameEdit.setOnClickListener(this.mCallback14);
            this.ivConfirmGroupName.setOnClickListener(this.mCallback13);
            this.ivEditGroupName.setOnClickListener(this.mCallback12);
            this.ivGroupImage.setOnClickListener(this.mCallback9);
            this.mboundView12.setOnClickListener(this.mCallback15);
            // mboundView12 receives callback id 7 and is shown only when the group-media feature
            // flag is true.
            ViewExtensionsKt.showOrHide(this.mboundView12, ServiceFlags.sFeature_GroupMedia);
            this.mboundView15.setOnClickListener(this.mCallback17);
            // mboundView19 gets no click callback; only its visibility follows the group-member
            // feature flag.
            ViewExtensionsKt.showOrHide(this.mboundView19, ServiceFlags.sFeature_GroupMember);
            this.mboundView22.setOnClickListener(this.mCallback19);
            ViewExtensionsKt.showOrHide(this.mboundView22, ServiceFlags.sFeature_SharedMedia);
            this.mboundView23.setOnClickListener(this.mCallback20);
            this.mboundView30.setOnClickListener(this.mCallback22);
            this.mboundView34.setOnClickListener(this.mCallback23);
            this.noStoragePermissionView.setOnClickListener(this.mCallback18);
            ViewExtensionsKt.showOrHide(this.notificationLayout, ServiceFlags.sFeature_Notification);
            // sharedMediaWithPreview is passed false on every full rebind; no other section
            // touches it.
            ViewExtensionsKt.showOrHide(this.sharedMediaWithPreview, false);
            this.tvDeleteOrExit.setOnClickListener(this.mCallback24);
            this.tvSharedMediaCount.setOnClickListener(this.mCallback16);
        }
        // From here on each view update checks its own slot bit together with bits 31 and 32,
        // mirroring the masks used when the values were read.
        if ((dirtyFlags & 0x184000000L) != 0) {
            ViewExtensionsKt.showOrHide(this.addMemberToGroup, viewModelAddMemberToGroupVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000010L) != 0) {
            ViewExtensionsKt.showOrHide(this.changeGroupImage, viewModelChangeGroupImageVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000008L) != 0) {
            ViewExtensionsKt.showOrHide(this.e2eIndicatorGroupDetails, viewModelE2eIndicatorGroupDetailsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000100L) != 0) {
            ViewExtensionsKt.showOrHide(this.etGroupName, viewModelEtGroupNameVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180040000L) != 0) {
            // Writes the model's text into the edit field; the watcher installed above forwards
            // any resulting text change to the listener, when one is set.
            TextViewBindingAdapter.setText(this.etGroupName, viewModelEtGroupNameTextGetValue);
        }
        if ((dirtyFlags & 0x180000002L) != 0) {
            // Indeterminate mode is applied before the progress value in the same pass, so both
            // reach the bar together when both bits are set.
            this.groupImageUploadingProgress.setIndeterminate(viewModelGroupImageUploadingProgressIsIndeterminateGetValue);
        }
        if ((dirtyFlags & 0x180001000L) != 0) {
            this.groupImageUploadingProgress.setProgress(viewModelGroupImageUploadingProgressProgressGetValue);
        }
        if ((dirtyFlags & 0x180000040L) != 0) {
            ViewExtensionsKt.showOrHide(this.groupImageUploadingProgress, viewModelGroupImageUploadingProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180008000L) != 0) {
            ViewExtensionsKt.showOrHide(this.groupName, viewModelGroupNameVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000200L) != 0) {
            TextViewBindingAdapter.setText(this.groupName, viewModelGroupNameTextGetValue);
        }
        if ((dirtyFlags & 0x180000004L) != 0) {
            ViewExtensionsKt.showOrHide(this.ivCancelGroupNameEdit, viewModelIvCancelGroupNameEditVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000400L) != 0) {
            ViewExtensionsKt.showOrHide(this.ivConfirmGroupName, viewModelIvConfirmGroupNameVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000020L) != 0) {
            ViewExtensionsKt.showOrHide(this.ivEditGroupName, viewModelIvEditGroupNameVisibilityGetValue);
        }
        // Both call-log views are written together so that they never disagree; with progress
        // shown, both are hidden.
        if (callLogVisibilityChanged) {
            ViewExtensionsKt.showOrHide(this.noCallLog, noCallLogVisible);
            ViewExtensionsKt.showOrHide(this.rvCallLog, rvCallLogVisible);
        }
        // Written as a pair from one size value, keeping the empty placeholder and the count
        // mutually exclusive.
        if ((dirtyFlags & 0x180010000L) != 0) {
            ViewExtensionsKt.showOrHide(this.noSharedMedia, noSharedMediaVisible);
            ViewExtensionsKt.showOrHide(this.tvSharedMediaCount, tvSharedMediaCountVisible);
        }
        if ((dirtyFlags & 0x180004000L) != 0) {
            ViewExtensionsKt.showOrHide(this.noStoragePermissionView, viewModelNoStoragePermissionViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000001L) != 0) {
            // Uses the raw progress flag; masked on bits 0, 31 and 32 only, so a count-only change
            // does not rewrite this view.
            ViewExtensionsKt.showOrHide(this.progressView, viewModelShowCallLogProgressGetValue);
        }
        if ((dirtyFlags & 0x110000000L) != 0) {
            // May pass null when no adapter has been set; this runs on a full rebind or after
            // setCallLogListAdapter.
            this.rvCallLog.setAdapter(callLogListAdapter);
        }
        if ((dirtyFlags & 0x120000000L) != 0) {
            // Like rvCallLog, the member list adapter is replaced only by its own setter bit or a
            // full rebind, not by a view-model change.
            this.rvGroupMember.setAdapter(groupMemberListAdapter);
        }
        if ((dirtyFlags & 0x182000000L) != 0) {
            ViewExtensionsKt.showOrHide(this.rvSharedMedia, viewModelRvShareMediaVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180000080L) != 0) {
            // The notification switch state goes through CheckBoxAdapters.setCheckedSafely rather
            // than a plain setChecked call.
            CheckBoxAdapters.setCheckedSafely(this.sNotification, viewModelNotificationIsCheckedGetValue);
        }
        if ((dirtyFlags & 0x180080000L) != 0) {
            TextViewBindingAdapter.setText(this.tvDeleteOrExit, viewModelTvDeleteOrExitTextGetValue);
        }
        if ((dirtyFlags & 0x181000000L) != 0) {
            ViewExtensionsKt.showOrHide(this.tvGroupImageUploadingStatus, viewModelTvGroupImageUploadingStatusVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180200000L) != 0) {
            TextViewBindingAdapter.setText(this.tvGroupImageUploadingStatus, viewModelTvGroupImageUploadingStatusTextGetValue);
        }
        if ((dirtyFlags & 0x180400000L) != 0) {
            TextViewBindingAdapter.setText(this.tvGroupMemberCount, viewModelTvGroupMemberCountTextGetValue);
        }
        if ((dirtyFlags & 0x180000800L) != 0) {
            TextViewBindingAdapter.setText(this.tvSharedMediaCount, viewModelTvSharedMediaCountTextGetValue);
        }
        if ((dirtyFlags & 0x180100000L) != 0) {
            ViewExtensionsKt.showOrHide(this.tvUpdating, viewModelTvUpdatingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180002000L) != 0) {
            ViewExtensionsKt.showOrHide(this.updatingGroupName, viewModelUpdatingGroupNameVisibilityGetValue);
        }
        if ((dirtyFlags & 0x180020000L) != 0) {
            ViewExtensionsKt.showOrHide(this.updatingMembersProgress, viewModelUpdatingMembersProgressVisibilityGetValue);
        }
    }

    /**
     * Dispatches a click by the source id fixed in the constructor; each case reads mListener at
     * that moment and does nothing when it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Id 1 is ivGroupImage; the handler calls showProfilePicture.
            case 1:
                GroupDetailsViewListener mListener2 = this.mListener;
                if (mListener2 != null) {
                    mListener2.showProfilePicture();
                    return;
                }
                return;
            case 2:
                GroupDetailsViewListener mListener3 = this.mListener;
                if (mListener3 != null) {
                    mListener3.onChangeGroupImageClick();
                    return;
                }
                return;
            // There is no case 3: id 3 is the text callback and arrives through
            // _internalCallbackOnTextChanged instead.
            case 4:
                GroupDetailsViewListener mListener4 = this.mListener;
                if (mListener4 != null) {
                    mListener4.onEditGroupNameClick();
                    return;
                }
                return;
            case 5:
                GroupDetailsViewListener mListener5 = this.mListener;
                if (mListener5 != null) {
                    mListener5.onConfirmGroupNameClick();
                    return;
                }
                return;
            case 6:
                GroupDetailsViewListener mListener6 = this.mListener;
                if (mListener6 != null) {
                    mListener6.onCancelGroupNameEditClick();
                    return;
                }
                return;
            // Ids 7 (mboundView12) and 9 (mboundView15) both lead to showMediaDetails, so two
            // views open the same target.
            case 7:
                GroupDetailsViewListener mListener7 = this.mListener;
                if (mListener7 != null) {
                    mListener7.showMediaDetails();
                    return;
                }
                return;
            // Id 8 is tvSharedMediaCount, which is visible only when the shared-media size is
            // non-zero.
            case 8:
                GroupDetailsViewListener mListener8 = this.mListener;
                if (mListener8 != null) {
                    mListener8.onShareMediaCountClick();
                    return;
                }
                return;
            case 9:
                GroupDetailsViewListener mListener9 = this.mListener;
                if (mListener9 != null) {
                    mListener9.showMediaDetails();
                    return;
                }
                return;
            // Id 10 is noStoragePermissionView, whose visibility comes from view-model slot 14.
            case 10:
                GroupDetailsViewListener mListener10 = this.mListener;
                if (mListener10 != null) {
                    mListener10.requestStoragePermission();
                    return;
                }
                return;
            case 11:
                GroupDetailsViewListener mListener11 = this.mListener;
                if (mListener11 != null) {
                    mListener11.handleCustomNotification();
                    return;
                }
                return;
            case 12:
                GroupDetailsViewListener mListener12 = this.mListener;
                if (mListener12 != null) {
                    mListener12.changeBackgroundImage();
                    return;
                }
                return;
            // Id 13 is addMemberToGroup, which is shown or hidden by view-model slot 26.
            case 13:
                GroupDetailsViewListener mListener13 = this.mListener;
                if (mListener13 != null) {
                    mListener13.onAddMemberClick();
                    return;
                }
                return;
            case 14:
                GroupDetailsViewListener mListener14 = this.mListener;
                if (mListener14 != null) {
                    mListener14.seeFullCallHistory();
                    return;
                }
                return;
            case 15:
                GroupDetailsViewListener mListener15 = this.mListener;
                if (mListener15 != null) {
                    mListener15.clearChat();
                    return;
                }
                return;
            // Id 16 is tvDeleteOrExit, whose label comes from view-model slot 19.
            case 16:
                GroupDetailsViewListener mListener16 = this.mListener;
                if (mListener16 != null) {
                    mListener16.exitOrDeleteGroup();
                    return;
                }
                return;
            // Unknown ids are ignored without effect.
            default:
                return;
        }
    }

    /**
     * The only text callback is id 3, so sourceId is not checked; start, before and count are
     * dropped and only the new text is passed on.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        GroupDetailsViewListener mListener = this.mListener;
        if (mListener != null) {
            // Fires for every change to etGroupName, including text written by the binding itself
            // from slot 18, whenever a listener is set.
            mListener.onGroupNameTextChanged(callbackArg_0);
        }
    }
}
