/*
 * Holds typed references to the seven views of the image dialog layout: a download button, a
 * progress bar, a zoomable PhotoView, three image views and the root RelativeLayout. It declares
 * no bindable variables, so it has no setters and callers work on the views directly. Instances
 * come from the inflate and bind factories, and all of them point at the same layout resource. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvalio.itelmobiledialer.R;

public abstract class FragmentImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadAnywayBtn;

  @NonNull
  public final ProgressBar imagePreviewProgress;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView openWithButton;

  /**
   * The subclass fills this from slot 0, the layout root, so it is the same view as getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView videoIndicator;

  public FragmentImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadAnywayBtn, ProgressBar imagePreviewProgress, PhotoView imageView,
      ImageView imageView3, ImageView openWithButton, RelativeLayout rootView,
      ImageView videoIndicator) {
    // _localFieldCount is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadAnywayBtn = downloadAnywayBtn;
    this.imagePreviewProgress = imagePreviewProgress;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.openWithButton = openWithButton;
    this.rootView = rootView;
    this.videoIndicator = videoIndicator;
  }

  @NonNull
  public static FragmentImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentImageDialogBinding>inflateInternal(inflater, R.layout.fragment_image_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no container layout parameters.
    return ViewDataBinding.<FragmentImageDialogBinding>inflateInternal(inflater, R.layout.fragment_image_dialog, null, false, component);
  }

  public static FragmentImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from the image dialog layout.
    return (FragmentImageDialogBinding)bind(component, view, R.layout.fragment_image_dialog);
  }
}
