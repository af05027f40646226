/*
 * Exposes the views of the activity_signal_finger_print layout as typed final fields and offers
 * static factories that either inflate that layout or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding, which builds the tree and returns the concrete subclass, and
 * that subclass fills these fields through the constructor. The overloads without a component
 * argument first touch DataBindingUtil and then pass a null component to their deprecated twins.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.R;

public abstract class ActivitySignalFingerPrintBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and then never changes. It refers to the
   * view with the matching ID in the layout, for example verifiedIndicator refers to
   * R.id.verified_indicator.
   */
  public final View appBar;

  public final ImageView ivFingerPrint;

  public final TextView lastVerified;

  public final MaterialButton scanFP;

  public final CodeScannerView scannerView;

  public final TextView tvFingerprint;

  public final AppCompatImageView verifiedIndicator;

  /**
   * The view arguments come in field order, not layout order, so a subclass must cast each mapped
   * slot to the parameter of the same type. _localFieldCount goes to ViewDataBinding as the number
   * of observed fields.
   */
  public ActivitySignalFingerPrintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appBar, ImageView ivFingerPrint, TextView lastVerified,
      MaterialButton scanFP, CodeScannerView scannerView, TextView tvFingerprint,
      AppCompatImageView verifiedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.ivFingerPrint = ivFingerPrint;
    this.lastVerified = lastVerified;
    this.scanFP = scanFP;
    this.scannerView = scannerView;
    this.tvFingerprint = tvFingerprint;
    this.verifiedIndicator = verifiedIndicator;
  }

  public static ActivitySignalFingerPrintBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // The only difference from the deprecated overload is the DataBindingUtil touch above; the
    // component passed on is null.
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ActivitySignalFingerPrintBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the new tree is added to root. Otherwise root, if non-null, only
    // supplies layout params for the top view.
    return ViewDataBinding.<ActivitySignalFingerPrintBinding>inflateInternal(inflater, R.layout.activity_signal_finger_print, root, attachToRoot, component);
  }

  public static ActivitySignalFingerPrintBinding inflate(LayoutInflater inflater) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // There is no parent here, so the result is never attached and its top view gets no parent
    // layout params.
    return inflate(inflater, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ActivitySignalFingerPrintBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root with false means the new views are returned detached.
    return ViewDataBinding.<ActivitySignalFingerPrintBinding>inflateInternal(inflater, R.layout.activity_signal_finger_print, null, false, component);
  }

  public static ActivitySignalFingerPrintBinding bind(View view) {
    // touching DataBindingUtil makes sure it is initialized
    DataBindingUtil.getDefaultComponent();
    // Wraps an existing view instead of inflating a new tree, so the view must come from this same
    // layout.
    return bind(view, null);
  }

  /**
   * Takes the binding component as an Object.
   */
  @Deprecated
  public static ActivitySignalFingerPrintBinding bind(View view,
      Object component) {
    // The cast holds only when the view was inflated from activity_signal_finger_print, because
    // the underlying bind picks the binding class by that layout ID.
    return (ActivitySignalFingerPrintBinding)bind(component, view, R.layout.activity_signal_finger_print);
  }
}
