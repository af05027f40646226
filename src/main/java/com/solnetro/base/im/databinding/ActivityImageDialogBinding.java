/*
 * Declares the typed view handle for the image preview dialog layout. It holds nine views as
 * public final fields and two bindable variables: a clicker that receives button actions and an
 * item controller that supplies visibility values. The setters are abstract and the getters return
 * the protected fields, so a subclass decides how a new value reaches the views. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_image_dialog.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.preview.ImagePreviewClicker;
import com.solnetro.base.im.preview.ImagePreviewFragmentController;

public abstract class ActivityImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button downloadAnywayBtn;

  @NonNull
  public final ProgressBar imagePreviewProgress;

  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView ivDownladFromDetails;

  @NonNull
  public final AppCompatImageView openWithButton;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView videoIndicator;

  @NonNull
  public final ConstraintLayout view4;

  /**
   * Receives the dialog's click actions; null until a value is set.
   */
  @Bindable
  protected ImagePreviewClicker mClicker;

  /**
   * Supplies the visibility values applied to the download and open-with buttons.
   */
  @Bindable
  protected ImagePreviewFragmentController mItem;

  /**
   * Parameters are in the same order as the fields, alphabetical by name; a subclass must match
   * this order when it casts its looked-up views.
   */
  public ActivityImageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadAnywayBtn, ProgressBar imagePreviewProgress, PhotoView imageView,
      AppCompatImageView imageView3, AppCompatImageView ivDownladFromDetails,
      AppCompatImageView openWithButton, ConstraintLayout rootView,
      AppCompatImageView videoIndicator, ConstraintLayout view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadAnywayBtn = downloadAnywayBtn;
    this.imagePreviewProgress = imagePreviewProgress;
    this.imageView = imageView;
    this.imageView3 = imageView3;
    this.ivDownladFromDetails = ivDownladFromDetails;
    this.openWithButton = openWithButton;
    this.rootView = rootView;
    this.videoIndicator = videoIndicator;
    this.view4 = view4;
  }

  /**
   * Abstract so the concrete binding can mark the clicker dirty and request a rebind as well as
   * store it.
   */
  public abstract void setClicker(@Nullable ImagePreviewClicker clicker);

  @Nullable
  public ImagePreviewClicker getClicker() {
    return mClicker;
  }

  /**
   * Setting a new item is what makes the concrete binding re-read the button visibilities.
   */
  public abstract void setItem(@Nullable ImagePreviewFragmentController item);

  @Nullable
  public ImagePreviewFragmentController getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here or in the overload below, both with
    // R.layout.activity_image_dialog.
    return ViewDataBinding.<ActivityImageDialogBinding>inflateInternal(inflater, R.layout.activity_image_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityImageDialogBinding>inflateInternal(inflater, R.layout.activity_image_dialog, null, false, component);
  }

  public static ActivityImageDialogBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_image_dialog layout.
    return (ActivityImageDialogBinding) ViewDataBinding.bind(component, view, R.layout.activity_image_dialog);
  }
}
