/*
 * Exposes the name and size text views and the profileImage view of the
 * chat_storage_list_single_item layout as final fields, with no data variable. Callers obtain an
 * instance from the inflate or bind factories. Each factory ends in a ViewDataBinding call
 * carrying this layout's id. After that, callers write to the views directly.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvalio.itelmobiledialer.R;

public abstract class ChatStorageListSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final TextView size;

  /**
   * Parameters run name, profileImage, size, but the subclass fills them from bindings[2],
   * bindings[1] and bindings[3], so the slot order and the parameter order differ.
   */
  public ChatStorageListSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name, ShapeableImageView profileImage, TextView size) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.profileImage = profileImage;
    this.size = size;
  }

  @NonNull
  public static ChatStorageListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with a null component, which supplies the layout id.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChatStorageListSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload, so the view is inflated without a parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ChatStorageListSingleItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ChatStorageListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Since this type is abstract, the layout id decides which concrete subclass ViewDataBinding
    // returns.
    return ViewDataBinding.<ChatStorageListSingleItemBinding>inflateInternal(inflater, R.layout.chat_storage_list_single_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatStorageListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatStorageListSingleItemBinding>inflateInternal(inflater, R.layout.chat_storage_list_single_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChatStorageListSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout.
    return (ChatStorageListSingleItemBinding)bind(component, view, R.layout.chat_storage_list_single_item);
  }
}
