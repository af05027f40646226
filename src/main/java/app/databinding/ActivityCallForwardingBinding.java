/*
 * Abstract binding for a layout whose only exposed view is a FrameLayout; it tracks no observable
 * fields, so it passes a local field count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCallForwardingBinding extends ViewDataBinding  {
  public final FrameLayout frameLayout;

  public ActivityCallForwardingBinding(DataBindingComponent lc, View view, FrameLayout frameLayout) {
    super(lc, view, 0);
    this.frameLayout = frameLayout;
  }
}
