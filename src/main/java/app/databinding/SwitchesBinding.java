/*
 * Declares a binding for a layout with a LinearLayout container and two Material switches, each
 * switch having its own listener variable. Subclasses implement the two setters that store the
 * listeners. The superclass is given room for 4 local observable field ids.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import smartreply.FirstChangeListener;
import smartreply.SecondChangeListener;

public abstract class SwitchesBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final LinearLayout container;

  @androidx.annotation.NonNull
  public final SwitchMaterial firstSwitch;

  @androidx.annotation.NonNull
  public final SwitchMaterial secondSwitch;

  /**
   * Assigned through setFirstHandler in a subclass, and may be null.
   */
  public FirstChangeListener firstHandler;

  public SecondChangeListener secondHandler;

  public SwitchesBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout container, SwitchMaterial firstSwitch, SwitchMaterial secondSwitch) {
    // 4 is the number of local field ids that a subclass may register for observation.
    super(_bindingComponent, _root, 4);
    this.container = container;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
  }

  public abstract void setFirstHandler(@androidx.annotation.Nullable FirstChangeListener firstHandler);

  public abstract void setSecondHandler(@androidx.annotation.Nullable SecondChangeListener secondHandler);

}
