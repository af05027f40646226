/*
 * Holds typed references to the seven views of the chat window's map layout, plus one bindable
 * listener field. Callers get an instance from inflate or bind; every overload ends in the data
 * binding library, which builds the concrete subclass registered for this layout resource.
 * setListener is abstract, so the subclass decides how a new listener reaches the buttons. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.bottom_fragments.map.MapFragmentListener;

public abstract class ChatWindowGoogleMapFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final RelativeLayout askPermissionView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ImageView getCurrentLocation;

  @NonNull
  public final FrameLayout googleMapFragment;

  @NonNull
  public final MaterialButton imageButtonImageSend;

  @NonNull
  public final TextView permissionsMessage;

  /**
   * Read by the subclass's click handler when a click happens, so a null value makes the three
   * buttons do nothing.
   */
  @Bindable
  protected MapFragmentListener mListener;

  public ChatWindowGoogleMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button acceptButton, RelativeLayout askPermissionView, RelativeLayout contentView,
      ImageView getCurrentLocation, FrameLayout googleMapFragment,
      MaterialButton imageButtonImageSend, TextView permissionsMessage) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.askPermissionView = askPermissionView;
    this.contentView = contentView;
    this.getCurrentLocation = getCurrentLocation;
    this.googleMapFragment = googleMapFragment;
    this.imageButtonImageSend = imageButtonImageSend;
    this.permissionsMessage = permissionsMessage;
  }

  /**
   * Implementations store the listener and request a rebind; the subclass also notifies property
   * observers.
   */
  public abstract void setListener(@Nullable MapFragmentListener listener);

  @Nullable
  public MapFragmentListener getListener() {
    return mListener;
  }

  @NonNull
  public static ChatWindowGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatWindowGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, and a null root gives none.
    return ViewDataBinding.<ChatWindowGoogleMapFragmentBinding>inflateInternal(inflater, R.layout.chat_window_google_map_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ChatWindowGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatWindowGoogleMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ChatWindowGoogleMapFragmentBinding>inflateInternal(inflater, R.layout.chat_window_google_map_fragment, null, false, component);
  }

  public static ChatWindowGoogleMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatWindowGoogleMapFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout resource.
    return (ChatWindowGoogleMapFragmentBinding)bind(component, view, R.layout.chat_window_google_map_fragment);
  }
}
