/*
 * Abstract binding for the layout group_details_group_member_single_item_kt. It holds five view
 * fields and one bindable variable of type AdapterGroupMemberItem. The concrete class implements
 * setMember: it stores the value, marks the binding dirty and schedules a rebind, while getMember
 * here just returns the stored field. Each static inflate and bind overload routes to
 * ViewDataBinding with this layout resource.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.group.AdapterGroupMemberItem;

public abstract class GroupDetailsGroupMemberSingleItemKtBinding extends ViewDataBinding {
  /**
   * Only this view and ivRemoveMember are located by id in the concrete class. The other three
   * views come from other slots of the mapped array.
   */
  @NonNull
  public final ShapeableImageView ivPhoneContactImage;

  @NonNull
  public final ImageView ivRemoveMember;

  /**
   * This is also the layout root, slot 0 in the concrete class.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvGroupMemberName;

  /**
   * Stays null until setMember runs. A null member leaves the defaults in place during
   * executeBindings.
   */
  @Bindable
  protected AdapterGroupMemberItem mMember;

  /**
   * View arguments must match the field order, because the concrete class passes them by position.
   */
  public GroupDetailsGroupMemberSingleItemKtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivPhoneContactImage, ImageView ivRemoveMember,
      LinearLayout rootView, TextView tvAdmin, TextView tvGroupMemberName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoneContactImage = ivPhoneContactImage;
    this.ivRemoveMember = ivRemoveMember;
    this.rootView = rootView;
    this.tvAdmin = tvAdmin;
    this.tvGroupMemberName = tvGroupMemberName;
  }

  /**
   * Implemented by the concrete class. Calling it with null is allowed and marks the binding dirty
   * just like a real value.
   */
  public abstract void setMember(@Nullable AdapterGroupMemberItem member);

  @Nullable
  public AdapterGroupMemberItem getMember() {
    // Returns the last value passed to setMember, not anything read back from the views.
    return mMember;
  }

  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses a null component, the same path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GroupDetailsGroupMemberSingleItemKtBinding>inflateInternal(inflater, R.layout.group_details_group_member_single_item_kt, root, attachToRoot, component);
  }

  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GroupDetailsGroupMemberSingleItemKtBinding>inflateInternal(inflater, R.layout.group_details_group_member_single_item_kt, null, false, component);
  }

  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding bind(@NonNull View view) {
    // The view must be the root of this layout for the lookup by layout id to match.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberSingleItemKtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding made for this layout resource.
    return (GroupDetailsGroupMemberSingleItemKtBinding)bind(component, view, R.layout.group_details_group_member_single_item_kt);
  }
}
