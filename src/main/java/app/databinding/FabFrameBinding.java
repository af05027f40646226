/*
 * Holds a frame container and its floating action button for a binding subclass; the zero passed
 * to super shows it observes no fields and declares no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabFrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final FloatingActionButton fab;

  public FabFrameBinding(DataBindingComponent _bindingComponent, View _root,
      FrameLayout container, FloatingActionButton fab) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.fab = fab;
  }
}
