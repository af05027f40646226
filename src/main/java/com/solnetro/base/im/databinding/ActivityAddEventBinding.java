/*
 * Holds typed references to the views of the activity_add_event layout, so callers reach the
 * title, description, time picker, location controls and map without repeated lookups. Every
 * static inflate and bind method ends in a ViewDataBinding helper keyed on
 * R.layout.activity_add_event. Each one casts the result to this type.
 */
package com.solnetro.base.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.elvalio.itelmobiledialer.R;

public abstract class ActivityAddEventBinding extends ViewDataBinding {
  public final MaterialButton addLocation;

  public final ImageView editLocation;

  public final TextInputEditText eventDescription;

  public final TextView eventTime;

  public final LinearLayout eventTimePicker;

  public final TextInputEditText eventTitle;

  public final FloatingActionButton fab;

  public final ImageView ivClose;

  public final FrameLayout locationSelectionMap;

  public final MapView mapview;

  public final ImageView removeLocation;

  /**
   * Each view field is assigned once, from references the subclass resolves. The base constructor
   * first receives the binding component, the root and the count of observed local fields.
   */
  public ActivityAddEventBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addLocation, ImageView editLocation,
      TextInputEditText eventDescription, TextView eventTime,
      LinearLayout eventTimePicker, TextInputEditText eventTitle,
      FloatingActionButton fab, ImageView ivClose,
      FrameLayout locationSelectionMap, MapView mapview,
      ImageView removeLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLocation = addLocation;
    this.editLocation = editLocation;
    this.eventDescription = eventDescription;
    this.eventTime = eventTime;
    this.eventTimePicker = eventTimePicker;
    this.eventTitle = eventTitle;
    this.fab = fab;
    this.ivClose = ivClose;
    this.locationSelectionMap = locationSelectionMap;
    this.mapview = mapview;
    this.removeLocation = removeLocation;
  }

  /**
   * Convenience form that forwards a null component to the four-argument inflate.
   */
  public static ActivityAddEventBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates with no parent and attachToRoot false, through the two-argument form, so the caller
   * must add the root view to a hierarchy itself.
   */
  public static ActivityAddEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @Deprecated
  public static ActivityAddEventBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal does the inflation and binding. The cast throws ClassCastException if the
    // binding it returns is not of this type.
    return (ActivityAddEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_event, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAddEventBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityAddEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_event, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one, using a null
   * component.
   */
  public static ActivityAddEventBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityAddEventBinding bind(View view, Object component) {
    // The base bind looks up the existing views by the layout id rather than creating them.
    return (ActivityAddEventBinding)bind(component, view, R.layout.activity_add_event);
  }
}
