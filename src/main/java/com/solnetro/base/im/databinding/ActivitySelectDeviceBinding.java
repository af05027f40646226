package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

/** Holder for activity_select_device, exposing emptyBox, progressBar, rvDevices. */
public abstract class ActivitySelectDeviceBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View emptyBox;

  @NonNull
  public final android.view.View progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDevices;

  public ActivitySelectDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View emptyBox,
      android.view.View progressBar,
      androidx.recyclerview.widget.RecyclerView rvDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyBox = emptyBox;
    this.progressBar = progressBar;
    this.rvDevices = rvDevices;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.activity_select_device, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySelectDeviceBinding>inflateInternal(inflater, R.layout.activity_select_device, null, false, null);
  }

  public static ActivitySelectDeviceBinding bind(@NonNull View view) {
    return (ActivitySelectDeviceBinding) ViewDataBinding.bind(null, view, R.layout.activity_select_device);
  }
}
