/*
 * Exposes four views of the full-screen image gallery layout: a LinearLayout container, a floating
 * next button, a RecyclerView and a count TextView. It declares no bindable variables, so callers
 * set adapters, text and click handlers on these fields themselves. Instances come from inflate or
 * bind, and each targets the gallery layout resource. Overloads without a component pass
 * DataBindingUtil's default one.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.R;

public abstract class FullScreenImageGalleryActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FloatingActionButton ivNext;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  public FullScreenImageGalleryActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, FloatingActionButton ivNext,
      RecyclerView recyclerView, TextView tvCount) {
    // _localFieldCount is the number of observed fields kept by the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivNext = ivNext;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FullScreenImageGalleryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenImageGalleryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FullScreenImageGalleryActivityLayoutBinding>inflateInternal(inflater, R.layout.full_screen_image_gallery_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FullScreenImageGalleryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenImageGalleryActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root gets no container layout parameters.
    return ViewDataBinding.<FullScreenImageGalleryActivityLayoutBinding>inflateInternal(inflater, R.layout.full_screen_image_gallery_activity_layout, null, false, component);
  }

  public static FullScreenImageGalleryActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenImageGalleryActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the gallery layout.
    return (FullScreenImageGalleryActivityLayoutBinding)bind(component, view, R.layout.full_screen_image_gallery_activity_layout);
  }
}
