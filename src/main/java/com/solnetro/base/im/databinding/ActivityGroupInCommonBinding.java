/*
 * Declares the typed view handle for the group in common layout: three views held as public final
 * fields, with no bindable variables. The static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_group_in_common.
 * The shorter overloads only fill in a null root, a false attach flag or a null component before
 * delegating.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class ActivityGroupInCommonBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyChatLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView list;

  /**
   * Stores the views exactly as passed, with no null check; a subclass must supply them in this
   * parameter order.
   */
  public ActivityGroupInCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyChatLayout, FrameLayout frameLayout, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyChatLayout = emptyChatLayout;
    this.frameLayout = frameLayout;
    this.list = list;
  }

  @NonNull
  public static ActivityGroupInCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityGroupInCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false, null), so the new views are left unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupInCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInCommonBinding>inflateInternal(inflater, R.layout.activity_group_in_common, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupInCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInCommonBinding>inflateInternal(inflater, R.layout.activity_group_in_common, null, false, component);
  }

  public static ActivityGroupInCommonBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityGroupInCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_group_in_common layout.
    return (ActivityGroupInCommonBinding) ViewDataBinding.bind(component, view, R.layout.activity_group_in_common);
  }
}
