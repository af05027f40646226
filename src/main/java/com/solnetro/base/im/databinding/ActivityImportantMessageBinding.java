/*
 * Declares the typed view handle for the important message screen: a RecyclerView, a ProgressBar
 * and a TextView held as public final fields, with no bindable variables. Callers get an instance
 * through the static inflate overloads, which end in ViewDataBinding.inflateInternal with
 * R.layout.activity_important_message. They can also use bind, which wraps an already inflated
 * view tree of that layout.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;

public abstract class ActivityImportantMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView noImportantChat;

  /**
   * Stores the views as passed, in the order chatList, loadingProgress, noImportantChat; a
   * subclass must supply them in that order.
   */
  public ActivityImportantMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView chatList, ProgressBar loadingProgress,
      TextView noImportantChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatList = chatList;
    this.loadingProgress = loadingProgress;
    this.noImportantChat = noImportantChat;
  }

  @NonNull
  public static ActivityImportantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityImportantMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no component, so the inflated views are not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityImportantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImportantMessageBinding>inflateInternal(inflater, R.layout.activity_important_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImportantMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout and arguments as the four-argument overload with a null root and attachToRoot
    // false.
    return ViewDataBinding.<ActivityImportantMessageBinding>inflateInternal(inflater, R.layout.activity_important_message, null, false, component);
  }

  public static ActivityImportantMessageBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityImportantMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_important_message layout.
    return (ActivityImportantMessageBinding) ViewDataBinding.bind(component, view, R.layout.activity_important_message);
  }
}
