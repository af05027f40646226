/*
 * Exposes the ivReaction image and the tvCount text view of the chat_reaction_view_single_item
 * layout as final fields and declares no data variable. Instances come only from the inflate and
 * bind factories. Each factory ends in a ViewDataBinding call with this layout's id, and callers
 * then fill the views directly.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class ChatReactionViewSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReaction;

  @NonNull
  public final TextView tvCount;

  /**
   * The views must arrive in the order ivReaction, then tvCount. The subclass passes bindings[1]
   * and bindings[2] in that order.
   */
  public ChatReactionViewSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReaction, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReaction = ivReaction;
    this.tvCount = tvCount;
  }

  @NonNull
  public static ChatReactionViewSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with a null component, where the layout id is supplied.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChatReactionViewSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload, so the inflated view has no parent and is
    // not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ChatReactionViewSingleItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ChatReactionViewSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This type is abstract, so ViewDataBinding uses the layout id to return the matching concrete
    // subclass.
    return ViewDataBinding.<ChatReactionViewSingleItemBinding>inflateInternal(inflater, R.layout.chat_reaction_view_single_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatReactionViewSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatReactionViewSingleItemBinding>inflateInternal(inflater, R.layout.chat_reaction_view_single_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChatReactionViewSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ChatReactionViewSingleItemBinding)bind(component, view, R.layout.chat_reaction_view_single_item);
  }
}
