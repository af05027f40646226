/*
 * Abstract binding for the layout group_details_layout_alaap_kt. It exposes each view of that
 * layout as a public final field and holds five bindable variables: two adapters, a
 * ContactDetailsMarker, a GroupDetailsViewListener and a GroupDetailsViewModel. Views are fixed
 * once in the constructor. The variables change only through abstract setters that a concrete
 * subclass implements, and the getters here simply return the stored fields. Each inflate and bind
 * overload reaches ViewDataBinding with this one layout resource, so the layout and the class
 * always travel together.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.group.GroupDetailsViewListener;
import com.solnetro.base.im.group.GroupDetailsViewModel;
import com.solnetro.base.im.group.GroupMemberListAdapter;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsMarker;
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.CallLogDetailsAdapter;

/**
 * Callers get an instance through inflate or bind below rather than constructing one, since the
 * constructor needs views already mapped from the layout.
 */
public abstract class GroupDetailsLayoutAlaapKtBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addMemberToGroup;

  @NonNull
  public final LinearLayout callLogHostLayout;

  @NonNull
  public final ImageView changeGroupImage;

  @NonNull
  public final ConstraintLayout e2eIndicatorGroupDetails;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final TextView groupCreationTimeText;

  @NonNull
  public final TextView groupCreatorText;

  /**
   * This field is a ContentLoadingProgressBar, while updatingMembersProgress further down is a
   * plain ProgressBar, so their show and hide calls differ.
   */
  @NonNull
  public final ContentLoadingProgressBar groupImageUploadingProgress;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView importantMessageCnt;

  @NonNull
  public final TextView importantMessageLayout;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivCancelGroupNameEdit;

  @NonNull
  public final ImageView ivConfirmGroupName;

  @NonNull
  public final ImageView ivEditGroupName;

  @NonNull
  public final ImageView ivGroupImage;

  @NonNull
  public final TextView noCallLog;

  @NonNull
  public final TextView noSharedMedia;

  @NonNull
  public final LinearLayout noStoragePermissionView;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final LinearLayout progressView;

  /**
   * Three RecyclerViews are declared: rvCallLog, rvGroupMember and rvSharedMedia. Any adapter they
   * get is set by code outside this class.
   */
  @NonNull
  public final RecyclerView rvCallLog;

  @NonNull
  public final RecyclerView rvGroupMember;

  @NonNull
  public final RecyclerView rvSharedMedia;

  /**
   * This field has the SwitchCompat type from AppCompat, not the framework Switch.
   */
  @NonNull
  public final SwitchCompat sNotification;

  @NonNull
  public final LinearLayout sharedMediaWithPreview;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tvAddMember;

  @NonNull
  public final TextView tvDeleteOrExit;

  @NonNull
  public final TextView tvGroupImageUploadingStatus;

  @NonNull
  public final TextView tvGroupMemberCount;

  @NonNull
  public final TextView tvMediaCount;

  @NonNull
  public final TextView tvSharedMediaCount;

  @NonNull
  public final TextView tvUpdating;

  @NonNull
  public final LinearLayout updatingGroupName;

  @NonNull
  public final ProgressBar updatingMembersProgress;

  @Bindable
  protected CallLogDetailsAdapter mCallLogListAdapter;

  @Bindable
  protected ContactDetailsMarker mContactDetailsItemClickListener;

  @Bindable
  protected GroupMemberListAdapter mGroupMemberListAdapter;

  @Bindable
  protected GroupDetailsViewListener mListener;

  @Bindable
  protected GroupDetailsViewModel mViewModel;

  /**
   * The view arguments are positional, and many share a type, for example the TextViews and the
   * LinearLayouts. A subclass that passes them in the wrong order compiles yet binds the wrong
   * views.
   */
  public GroupDetailsLayoutAlaapKtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addMemberToGroup, LinearLayout callLogHostLayout,
      ImageView changeGroupImage, ConstraintLayout e2eIndicatorGroupDetails, EditText etGroupName,
      TextView groupCreationTimeText, TextView groupCreatorText,
      ContentLoadingProgressBar groupImageUploadingProgress, TextView groupName,
      ImageView imageView2, TextView importantMessageCnt, TextView importantMessageLayout,
      ImageView ivAddIcon, ImageView ivCancelGroupNameEdit, ImageView ivConfirmGroupName,
      ImageView ivEditGroupName, ImageView ivGroupImage, TextView noCallLog,
      TextView noSharedMedia, LinearLayout noStoragePermissionView,
      LinearLayout notificationLayout, LinearLayout progressView, RecyclerView rvCallLog,
      RecyclerView rvGroupMember, RecyclerView rvSharedMedia, SwitchCompat sNotification,
      LinearLayout sharedMediaWithPreview, NestedScrollView sv, TextView textView10,
      TextView tvAddMember, TextView tvDeleteOrExit, TextView tvGroupImageUploadingStatus,
      TextView tvGroupMemberCount, TextView tvMediaCount, TextView tvSharedMediaCount,
      TextView tvUpdating, LinearLayout updatingGroupName, ProgressBar updatingMembersProgress) {
    // _localFieldCount is handed to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberToGroup = addMemberToGroup;
    this.callLogHostLayout = callLogHostLayout;
    this.changeGroupImage = changeGroupImage;
    this.e2eIndicatorGroupDetails = e2eIndicatorGroupDetails;
    this.etGroupName = etGroupName;
    this.groupCreationTimeText = groupCreationTimeText;
    this.groupCreatorText = groupCreatorText;
    this.groupImageUploadingProgress = groupImageUploadingProgress;
    this.groupName = groupName;
    this.imageView2 = imageView2;
    this.importantMessageCnt = importantMessageCnt;
    this.importantMessageLayout = importantMessageLayout;
    this.ivAddIcon = ivAddIcon;
    this.ivCancelGroupNameEdit = ivCancelGroupNameEdit;
    this.ivConfirmGroupName = ivConfirmGroupName;
    this.ivEditGroupName = ivEditGroupName;
    this.ivGroupImage = ivGroupImage;
    this.noCallLog = noCallLog;
    this.noSharedMedia = noSharedMedia;
    this.noStoragePermissionView = noStoragePermissionView;
    this.notificationLayout = notificationLayout;
    this.progressView = progressView;
    this.rvCallLog = rvCallLog;
    this.rvGroupMember = rvGroupMember;
    this.rvSharedMedia = rvSharedMedia;
    this.sNotification = sNotification;
    this.sharedMediaWithPreview = sharedMediaWithPreview;
    this.sv = sv;
    this.textView10 = textView10;
    this.tvAddMember = tvAddMember;
    this.tvDeleteOrExit = tvDeleteOrExit;
    this.tvGroupImageUploadingStatus = tvGroupImageUploadingStatus;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvMediaCount = tvMediaCount;
    this.tvSharedMediaCount = tvSharedMediaCount;
    this.tvUpdating = tvUpdating;
    this.updatingGroupName = updatingGroupName;
    this.updatingMembersProgress = updatingMembersProgress;
  }

  /**
   * Abstract, so how a new adapter triggers a rebind depends on the concrete subclass.
   * getCallLogListAdapter returns only what was last stored.
   */
  public abstract void setCallLogListAdapter(@Nullable CallLogDetailsAdapter callLogListAdapter);

  /**
   * Returns the stored field without touching any view, so it reflects the last setter call even
   * before a bind has run.
   */
  @Nullable
  public CallLogDetailsAdapter getCallLogListAdapter() {
    return mCallLogListAdapter;
  }

  /**
   * The getter below returns the stored reference unchanged, and null is allowed.
   */
  public abstract void setContactDetailsItemClickListener(
      @Nullable ContactDetailsMarker contactDetailsItemClickListener);

  @Nullable
  public ContactDetailsMarker getContactDetailsItemClickListener() {
    return mContactDetailsItemClickListener;
  }

  /**
   * Abstract, so the concrete subclass decides how the stored adapter is used.
   */
  public abstract void setGroupMemberListAdapter(
      @Nullable GroupMemberListAdapter groupMemberListAdapter);

  @Nullable
  public GroupMemberListAdapter getGroupMemberListAdapter() {
    return mGroupMemberListAdapter;
  }

  /**
   * The listener is held as a bindable variable, so the layout's expressions can reach it once it
   * is set.
   */
  public abstract void setListener(@Nullable GroupDetailsViewListener listener);

  @Nullable
  public GroupDetailsViewListener getListener() {
    return mListener;
  }

  /**
   * The view model is stored like the other variables. Null is permitted by the annotation.
   */
  public abstract void setViewModel(@Nullable GroupDetailsViewModel viewModel);

  @Nullable
  public GroupDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component, the same route as the deprecated overload below.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the result is added to root, and with
    // false root only supplies layout parameters.
    return ViewDataBinding.<GroupDetailsLayoutAlaapKtBinding>inflateInternal(inflater, R.layout.group_details_layout_alaap_kt, root, attachToRoot, component);
  }

  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a hierarchy itself.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so no layout parameters come from a container.
    return ViewDataBinding.<GroupDetailsLayoutAlaapKtBinding>inflateInternal(inflater, R.layout.group_details_layout_alaap_kt, null, false, component);
  }

  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding bind(@NonNull View view) {
    // view must be the root inflated from this layout, because the lookup is keyed by its layout
    // id.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsLayoutAlaapKtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding created for group_details_layout_alaap_kt.
    return (GroupDetailsLayoutAlaapKtBinding)bind(component, view, R.layout.group_details_layout_alaap_kt);
  }
}
