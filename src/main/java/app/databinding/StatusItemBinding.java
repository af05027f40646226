/*
 * Abstract binding for a status row that keeps its root layout and its title and value texts, plus
 * a selected flag applied through the abstract setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Starts false, and no code in this class changes it.
   */
  public boolean mSelected;

  public StatusItemBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView iconImage, ConstraintLayout rootLayout, TextView titleText, TextView valueText,
      TextView subtitleText) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  public abstract void setSelected(boolean selected);
}
