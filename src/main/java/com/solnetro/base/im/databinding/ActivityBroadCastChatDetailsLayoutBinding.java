/*
 * Gives typed access to the views of activity_broad_cast_chat_details_layout: the group image and
 * name with their edit controls, and the member list with its progress indicators, all inside a
 * scroll view. It also carries one UiFlags variable. The concrete subclass supplies the setter,
 * while the getter reads the protected field directly. Inflation and binding go through
 * ViewDataBinding helpers keyed on the layout id, which cast the result to this type.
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

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;

import app.common.constants.UiFlags;

public abstract class ActivityBroadCastChatDetailsLayoutBinding extends ViewDataBinding {
  public final LinearLayout addMemberToGroup;

  public final TextView creationDate;

  public final EditText etGroupName;

  public final TextView groupName;

  public final ImageView ivAddIcon;

  public final ImageView ivCancelGroupNameEdit;

  public final ImageView ivConfirmGroupName;

  public final ImageView ivEditGroupName;

  public final ShapeableImageView ivGroupImage;

  public final RecyclerView rvGroupMember;

  public final NestedScrollView sv;

  public final TextView tvAddMember;

  public final TextView tvGroupMemberCount;

  public final TextView tvUpdating;

  public final LinearLayout updatingGroupName;

  public final ProgressBar updatingMembersProgress;

  /**
   * Read by getChatSettingsConfig; only a subclass can write it, because the setter is abstract
   * here.
   */
  protected UiFlags mChatSettingsConfig;

  /**
   * Stores sixteen view references passed in by the subclass, after the base constructor records
   * the component, the root and the observed field count.
   */
  public ActivityBroadCastChatDetailsLayoutBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout addMemberToGroup,
      TextView creationDate, EditText etGroupName, TextView groupName,
      ImageView ivAddIcon, ImageView ivCancelGroupNameEdit,
      ImageView ivConfirmGroupName, ImageView ivEditGroupName,
      ShapeableImageView ivGroupImage, RecyclerView rvGroupMember,
      NestedScrollView sv, TextView tvAddMember,
      TextView tvGroupMemberCount, TextView tvUpdating,
      LinearLayout updatingGroupName, ProgressBar updatingMembersProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMemberToGroup = addMemberToGroup;
    this.creationDate = creationDate;
    this.etGroupName = etGroupName;
    this.groupName = groupName;
    this.ivAddIcon = ivAddIcon;
    this.ivCancelGroupNameEdit = ivCancelGroupNameEdit;
    this.ivConfirmGroupName = ivConfirmGroupName;
    this.ivEditGroupName = ivEditGroupName;
    this.ivGroupImage = ivGroupImage;
    this.rvGroupMember = rvGroupMember;
    this.sv = sv;
    this.tvAddMember = tvAddMember;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvUpdating = tvUpdating;
    this.updatingGroupName = updatingGroupName;
    this.updatingMembersProgress = updatingMembersProgress;
  }

  /**
   * Implementations decide whether the value is kept in mChatSettingsConfig. The getter below
   * returns whatever that field holds, which is null until something assigns it.
   */
  public abstract void setChatSettingsConfig(UiFlags chatSettingsConfig);

  public UiFlags getChatSettingsConfig() {
    return mChatSettingsConfig;
  }

  public static ActivityBroadCastChatDetailsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards a null component to the four-argument form.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityBroadCastChatDetailsLayoutBinding inflate(LayoutInflater inflater) {
    // Creates a detached tree: no parent and attachToRoot false, by way of the two-argument form.
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityBroadCastChatDetailsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The returned binding is cast to this type, so this layout must produce this binding.
    return (ActivityBroadCastChatDetailsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_broad_cast_chat_details_layout, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBroadCastChatDetailsLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityBroadCastChatDetailsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_broad_cast_chat_details_layout, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating one, with a null component.
   */
  public static ActivityBroadCastChatDetailsLayoutBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBroadCastChatDetailsLayoutBinding bind(View view,
      Object component) {
    // The base bind uses the layout id to look up the existing views rather than create them.
    return (ActivityBroadCastChatDetailsLayoutBinding)bind(component, view, R.layout.activity_broad_cast_chat_details_layout);
  }
}
