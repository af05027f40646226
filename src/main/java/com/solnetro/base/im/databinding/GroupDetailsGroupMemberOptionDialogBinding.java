/*
 * Declares the typed view fields of the layout group_details_group_member_option_dialog and the
 * static ways to inflate or bind it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout resource, and each bind overload ends in ViewDataBinding.bind, so callers
 * receive the concrete binding typed as this abstract class. The seven TextView fields are final
 * and are set once in the constructor.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class GroupDetailsGroupMemberOptionDialogBinding extends ViewDataBinding {
  /**
   * Every field here is a TextView, so the constructor arguments must arrive in declaration order.
   * Swapping two of them would bind the wrong view without any type error.
   */
  @NonNull
  public final TextView audioCall;

  @NonNull
  public final TextView dismissGroupAdmin;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView makeGroupAdmin;

  @NonNull
  public final TextView removeFromGroup;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final TextView videoCall;

  public GroupDetailsGroupMemberOptionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView audioCall, TextView dismissGroupAdmin, TextView info,
      TextView makeGroupAdmin, TextView removeFromGroup, TextView sendMessage,
      TextView videoCall) {
    // _localFieldCount tells the base class how many observable fields to watch. The concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioCall = audioCall;
    this.dismissGroupAdmin = dismissGroupAdmin;
    this.info = info;
    this.makeGroupAdmin = makeGroupAdmin;
    this.removeFromGroup = removeFromGroup;
    this.sendMessage = sendMessage;
    this.videoCall = videoCall;
  }

  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component, the same path the deprecated four-argument overload takes.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root, and
    // with false root only supplies layout parameters.
    return ViewDataBinding.<GroupDetailsGroupMemberOptionDialogBinding>inflateInternal(inflater, R.layout.group_details_group_member_option_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GroupDetailsGroupMemberOptionDialogBinding>inflateInternal(inflater, R.layout.group_details_group_member_option_dialog, null, false, component);
  }

  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding bind(@NonNull View view) {
    // view is expected to be the root of this layout, because the lookup below is keyed by its
    // layout id.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static GroupDetailsGroupMemberOptionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding created for this layout resource.
    return (GroupDetailsGroupMemberOptionDialogBinding)bind(component, view, R.layout.group_details_group_member_option_dialog);
  }
}
