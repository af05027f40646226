package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

/** Holder for activity_media_detail_activity, which has no views with ids and no variables. */
public abstract class ActivityMediaDetailActivityBinding extends ViewDataBinding {
  public ActivityMediaDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMediaDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMediaDetailActivityBinding>inflateInternal(inflater, R.layout.activity_media_detail_activity, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMediaDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMediaDetailActivityBinding>inflateInternal(inflater, R.layout.activity_media_detail_activity, null, false, null);
  }

  public static ActivityMediaDetailActivityBinding bind(@NonNull View view) {
    return (ActivityMediaDetailActivityBinding) ViewDataBinding.bind(null, view, R.layout.activity_media_detail_activity);
  }
}
