/*
 * Abstract base binding that exposes a single ViewGroup from its layout and tracks no observable
 * fields, so it passes a local field count of 0.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding  {
  public final ViewGroup viewGroup;

  public ViewGroupBinding(DataBindingComponent lc, View view, ViewGroup viewGroup) {
    super(lc, view, 0);
    this.viewGroup = viewGroup;
  }
}
