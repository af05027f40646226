/*
 * Typed handle for the shared_link_single_item_view layout. It exposes no views or variables of
 * its own, only static inflate and bind overloads that call the data-binding library with that
 * layout id and cast the result to this class.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class SharedLinkSingleItemViewBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the local field count comes from the concrete class.
   */
  public SharedLinkSingleItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SharedLinkSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SharedLinkSingleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The null picks the (LayoutInflater, Object) overload, which inflates with no parent and does
    // not attach the view.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static SharedLinkSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SharedLinkSingleItemViewBinding>inflateInternal(inflater, R.layout.shared_link_single_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SharedLinkSingleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SharedLinkSingleItemViewBinding>inflateInternal(inflater, R.layout.shared_link_single_item_view, null, false, component);
  }

  @NonNull
  public static SharedLinkSingleItemViewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static SharedLinkSingleItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the library returns a binding of another class.
    return (SharedLinkSingleItemViewBinding)bind(component, view, R.layout.shared_link_single_item_view);
  }
}
