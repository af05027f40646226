package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts exposing a single RelativeLayout. It passes 0 observable local fields, and
 * NO_FLAG is 0.
 */
public abstract class RelativeLayoutBinding extends ViewDataBinding  {
  public static final int NO_FLAG = 0;

  public final RelativeLayout relativeLayout;

  public RelativeLayoutBinding(DataBindingComponent lc, View view, RelativeLayout relativeLayout) {
    super(lc, view, 0);
    this.relativeLayout = relativeLayout;
  }
}
