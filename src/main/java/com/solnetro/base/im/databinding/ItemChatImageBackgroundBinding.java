/*
 * Gives typed access to the item_chat_image_background layout, whose only exposed view is the
 * image view ivBg. The static inflate methods build the layout, and the bind methods wrap a view
 * that already exists. Each short overload adds the default binding component and forwards to a
 * deprecated overload that passes the component and the layout id to ViewDataBinding.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class ItemChatImageBackgroundBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBg;

  /**
   * Receives the image view already found by a subclass constructor, which locates views before
   * calling up here.
   */
  public ItemChatImageBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
                 ImageView ivBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
  }

  @NonNull
  public static ItemChatImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatImageBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChatImageBackgroundBinding>inflateInternal(inflater, R.layout.item_chat_image_background, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemChatImageBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new root view is returned unattached, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ItemChatImageBackgroundBinding>inflateInternal(inflater, R.layout.item_chat_image_background, null, false, component);
  }

  public static ItemChatImageBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatImageBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // narrows the result to this type.
    return (ItemChatImageBackgroundBinding)bind(component, view, R.layout.item_chat_image_background);
  }
}
