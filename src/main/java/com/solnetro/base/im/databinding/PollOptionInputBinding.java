/*
 * Holds the three views of the poll_option_input layout (an index label, a remove icon and an
 * editable text) as public final fields, with no data variable. The static inflate and bind
 * overloads all lead to inflateInternal or bind for that layout, and the cast result is returned.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class PollOptionInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView index;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final EditText text;

  /**
   * Views are stored as passed, and the concrete class supplies them in index, remove icon, text
   * order.
   */
  public PollOptionInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView index, ImageView ivRemove, EditText text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.index = index;
    this.ivRemove = ivRemove;
    this.text = text;
  }

  @NonNull
  public static PollOptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static PollOptionInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The null resolves to the (LayoutInflater, Object) overload, which inflates with no parent
    // and does not attach the view.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static PollOptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PollOptionInputBinding>inflateInternal(inflater, R.layout.poll_option_input, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PollOptionInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PollOptionInputBinding>inflateInternal(inflater, R.layout.poll_option_input, null, false, component);
  }

  @NonNull
  public static PollOptionInputBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static PollOptionInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a poll_option_input layout.
    return (PollOptionInputBinding)bind(component, view, R.layout.poll_option_input);
  }
}
