/*
 * Exposes the reaction and selected image views of the chat_reaction_input_single_item layout as
 * final fields and declares no data variable. Callers get an instance only from the inflate and
 * bind factories. Each factory ends in a ViewDataBinding call that fixes this layout's id, after
 * which callers set the views directly.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class ChatReactionInputSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reaction;

  @NonNull
  public final ImageView selected;

  /**
   * The two views must arrive in the order reaction, then selected. The subclass fills them from
   * bindings[2] and bindings[1] respectively.
   */
  public ChatReactionInputSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView reaction, ImageView selected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reaction = reaction;
    this.selected = selected;
  }

  @NonNull
  public static ChatReactionInputSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each non-deprecated factory forwards to a deprecated overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ChatReactionInputSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (LayoutInflater, Object) overload, so the view has no parent and is not
    // attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static ChatReactionInputSingleItemBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ChatReactionInputSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Because this type is abstract, the layout id passed here decides which concrete subclass
    // ViewDataBinding returns.
    return ViewDataBinding.<ChatReactionInputSingleItemBinding>inflateInternal(inflater, R.layout.chat_reaction_input_single_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatReactionInputSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatReactionInputSingleItemBinding>inflateInternal(inflater, R.layout.chat_reaction_input_single_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ChatReactionInputSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ChatReactionInputSingleItemBinding)bind(component, view, R.layout.chat_reaction_input_single_item);
  }
}
