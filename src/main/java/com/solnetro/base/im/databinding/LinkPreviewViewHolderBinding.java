/*
 * Exposes the link_preview_view_holder layout as five typed view fields: three TextViews, one
 * ImageView and one LinearLayout. The static inflate overloads create the view tree from that
 * layout, and the bind overloads wrap a tree that already exists. The short forms supply the
 * default binding component and delegate to deprecated forms, which hand the component and the
 * layout id to ViewDataBinding. A subclass fills the fields through the constructor.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.R;

public abstract class LinkPreviewViewHolderBinding extends ViewDataBinding {

  @NonNull
  public final TextView linkPreviewDescription;

  @NonNull
  public final ImageView linkPreviewImage;

  @NonNull
  public final TextView linkPreviewTitle;

  @NonNull
  public final TextView linkPreviewUrl;

  /**
   * The subclass finds this view under the id other__link_preview, spelled with a double
   * underscore, not under the field's name.
   */
  @NonNull
  public final LinearLayout otherLinkPreview;

  /**
   * Parameters come in field-name order, which differs from the bindings-array slot order the
   * subclass reads. For example, linkPreviewDescription is the first parameter but comes from slot
   * 4.
   */
  public LinkPreviewViewHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                 TextView linkPreviewDescription, ImageView linkPreviewImage, TextView linkPreviewTitle,
                 TextView linkPreviewUrl, LinearLayout otherLinkPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkPreviewDescription = linkPreviewDescription;
    this.linkPreviewImage = linkPreviewImage;
    this.linkPreviewTitle = linkPreviewTitle;
    this.linkPreviewUrl = linkPreviewUrl;
    this.otherLinkPreview = otherLinkPreview;
  }

  @NonNull
  public static LinkPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LinkPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinkPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinkPreviewViewHolderBinding>inflateInternal(inflater, R.layout.link_preview_view_holder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LinkPreviewViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view is placed.
    return ViewDataBinding.<LinkPreviewViewHolderBinding>inflateInternal(inflater, R.layout.link_preview_view_holder, null, false, component);
  }

  public static LinkPreviewViewHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkPreviewViewHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding chooses the binding from the layout id, and the cast narrows its return
    // value to this type.
    return (LinkPreviewViewHolderBinding)bind(component, view, R.layout.link_preview_view_holder);
  }
}
