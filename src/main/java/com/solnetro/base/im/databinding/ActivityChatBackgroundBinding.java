/*
 * Declares the typed view handle for the chat background layout. It exposes the layout's GridView
 * and holds three bindable variables: an adapter, a background key and a view model. Their setters
 * are abstract, so a concrete subclass decides how a new value reaches the views, while the
 * getters read the protected fields directly. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_chat_background,
 * so callers get an instance for that layout whether they inflate new views or wrap an existing
 * view tree.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chatBackground.ChatBackgroundImageGridAdapter;
import com.solnetro.base.im.chatBackground.ChatBackgroundViewModel;

public abstract class ActivityChatBackgroundBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvBackgroundDisplay;

  @Bindable
  protected ChatBackgroundImageGridAdapter mAdapter;

  @Bindable
  protected String mKeyBackground;

  @Bindable
  protected ChatBackgroundViewModel mViewModel;

  public ActivityChatBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvBackgroundDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvBackgroundDisplay = gvBackgroundDisplay;
  }

  /**
   * Abstract so the concrete binding can mark the value dirty and request a rebind as well as
   * store it; the getter below returns whatever was last stored.
   */
  public abstract void setAdapter(@Nullable ChatBackgroundImageGridAdapter adapter);

  @Nullable
  public ChatBackgroundImageGridAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setKeyBackground(@Nullable String keyBackground);

  @Nullable
  public String getKeyBackground() {
    return mKeyBackground;
  }

  public abstract void setViewModel(@Nullable ChatBackgroundViewModel viewModel);

  @Nullable
  public ChatBackgroundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with no binding component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no component, so the inflated views are not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBackgroundBinding>inflateInternal(inflater, R.layout.activity_chat_background, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatBackgroundBinding>inflateInternal(inflater, R.layout.activity_chat_background, null, false, component);
  }

  public static ActivityChatBackgroundBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityChatBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_chat_background layout.
    return (ActivityChatBackgroundBinding) ViewDataBinding.bind(component, view, R.layout.activity_chat_background);
  }
}
