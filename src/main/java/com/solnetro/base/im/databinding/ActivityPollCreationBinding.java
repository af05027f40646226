package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

/** Holder for activity_poll_creation, which has no views with ids and no variables. */
public abstract class ActivityPollCreationBinding extends ViewDataBinding {
  public ActivityPollCreationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPollCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPollCreationBinding>inflateInternal(inflater, R.layout.activity_poll_creation, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPollCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPollCreationBinding>inflateInternal(inflater, R.layout.activity_poll_creation, null, false, null);
  }

  public static ActivityPollCreationBinding bind(@NonNull View view) {
    return (ActivityPollCreationBinding) ViewDataBinding.bind(null, view, R.layout.activity_poll_creation);
  }
}
