/*
 * Gives typed access to the message_forward_selected_single_item layout through three view fields:
 * a FrameLayout, a ShapeableImageView and a TextView. The static inflate methods create the
 * layout, and the bind methods wrap a view that already exists. The short overloads supply the
 * default binding component and forward to deprecated overloads. Those overloads pass the
 * component and the layout id to ViewDataBinding, which builds the concrete binding whose
 * constructor fills these fields.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;

public abstract class MessageForwardSelectedSingleItemBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  @NonNull
  public final TextView tvName;

  /**
   * Takes the views in the order flRemove, ivProfileImage, tvName, which the subclass fills from
   * bindings-array slots 2, 1 and 3.
   */
  public MessageForwardSelectedSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRemove, ShapeableImageView ivProfileImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRemove = flRemove;
    this.ivProfileImage = ivProfileImage;
    this.tvName = tvName;
  }

  /**
   * Giving a parent lets that parent's layout params apply to the new root, and attachToRoot true
   * also adds the root to it.
   */
  @NonNull
  public static MessageForwardSelectedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageForwardSelectedSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageForwardSelectedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root-taking overload above forwards here, and the inflater-only overload forwards to the
    // parentless variant below. Both reach inflateInternal with this layout id.
    return ViewDataBinding.<MessageForwardSelectedSingleItemBinding>inflateInternal(inflater, R.layout.message_forward_selected_single_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageForwardSelectedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageForwardSelectedSingleItemBinding>inflateInternal(inflater, R.layout.message_forward_selected_single_item, null, false, component);
  }

  public static MessageForwardSelectedSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageForwardSelectedSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding selects the binding by layout id, and the cast narrows the returned value to
    // this type.
    return (MessageForwardSelectedSingleItemBinding)bind(component, view, R.layout.message_forward_selected_single_item);
  }
}
