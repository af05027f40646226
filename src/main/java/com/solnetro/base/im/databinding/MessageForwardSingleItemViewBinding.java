/*
 * Exposes the message_forward_single_item_view layout as five typed views and holds one bindable
 * MessageForwardSingleItem. The static inflate overloads create the layout, and the bind overloads
 * wrap an existing view. The short forms add the default binding component and forward to
 * deprecated forms, which pass it with the layout id to ViewDataBinding. A subclass implements
 * setMessageFrowardSingleItem and fills mMessageFrowardSingleItem. The getter reads that field
 * back.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.elvalio.itelmobiledialer.R;

public abstract class MessageForwardSingleItemViewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView check;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  /**
   * In the subclass this is the root view itself, taken from slot 0 of the bindings array, and not
   * a child view.
   */
  @NonNull
  public final RelativeLayout rootContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  /**
   * Starts null. The subclass setter writes it, and getMessageFrowardSingleItem returns it.
   */
  @Bindable
  protected MessageForwardSingleItem mMessageFrowardSingleItem;

  /**
   * Views are taken in the order check, ivProfileImage, rootContent, tvName, tvNumber, which the
   * subclass fills from slots 2, 1, 0, 3 and 4.
   */
  public MessageForwardSingleItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView check, ShapeableImageView ivProfileImage,
      RelativeLayout rootContent, TextView tvName, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.ivProfileImage = ivProfileImage;
    this.rootContent = rootContent;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static MessageForwardSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageForwardSingleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageForwardSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageForwardSingleItemViewBinding>inflateInternal(inflater, R.layout.message_forward_single_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageForwardSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so the caller places the returned
    // view itself.
    return ViewDataBinding.<MessageForwardSingleItemViewBinding>inflateInternal(inflater, R.layout.message_forward_single_item_view, null, false, component);
  }

  public static MessageForwardSingleItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageForwardSingleItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding picks the binding from the layout id, and the cast narrows the result to
    // this type.
    return (MessageForwardSingleItemViewBinding)bind(component, view, R.layout.message_forward_single_item_view);
  }

  /**
   * Abstract, so the concrete binding decides what storing an item does. The subclass's
   * setVariable also routes here, and null is allowed.
   */
  public abstract void setMessageFrowardSingleItem(
      @Nullable MessageForwardSingleItem messageFrowardSingleItem);

  /**
   * Returns the item last stored by the subclass setter, or null if none has been set.
   */
  @Nullable
  public MessageForwardSingleItem getMessageFrowardSingleItem() {
    return mMessageFrowardSingleItem;
  }
}
