/*
 * Holds the two views of one row in the member list: a ShapeableImageView for the picture and a
 * TextView for the name. No bindable variables are declared, so the code that fills a row sets
 * these views directly after getting the binding from inflate or bind. Every factory points at the
 * same row layout resource, and the overloads without a component use DataBindingUtil's default
 * one.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;

public abstract class FragmentMemberListDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivProfilePicture;

  @NonNull
  public final TextView tvName;

  public FragmentMemberListDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivProfilePicture, TextView tvName) {
    // _localFieldCount is the observed-field count; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfilePicture = ivProfilePicture;
    this.tvName = tvName;
  }

  @NonNull
  public static FragmentMemberListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the list as root with attachToRoot false gives the row its layout parameters without
    // adding it.
    return ViewDataBinding.<FragmentMemberListDialogItemBinding>inflateInternal(inflater, R.layout.fragment_member_list_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the row root gets no container layout parameters.
    return ViewDataBinding.<FragmentMemberListDialogItemBinding>inflateInternal(inflater, R.layout.fragment_member_list_dialog_item, null, false, component);
  }

  public static FragmentMemberListDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberListDialogItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the row layout.
    return (FragmentMemberListDialogItemBinding)bind(component, view, R.layout.fragment_member_list_dialog_item);
  }
}
