package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutRes;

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

  /** Inflates the rates screen (activity_ratelist): the app bar over the content that hosts the rates graph. */
  public static RelativeLayoutBinding inflate(LayoutInflater inflater) {
    return new ToolbarLayoutBinding(inflater.inflate(LayoutRes.activity_ratelist, null, false));
  }
}
