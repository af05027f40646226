/*
 * Holds the views of one selectable row (label, description, radio button and row container) for a
 * binding subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {
  public final TextView labelText;

  public final TextView descriptionText;

  public final RadioButton radioButton;

  public final LinearLayout rowContainer;

  public RadioItemBinding(DataBindingComponent _bindingComponent, View _root,
      TextView labelText, TextView descriptionText, RadioButton radioButton,
      LinearLayout rowContainer) {
    // Zero local fields means this binding watches no LiveData or observable fields.
    super(_bindingComponent, _root, 0);
    this.labelText = labelText;
    this.descriptionText = descriptionText;
    this.radioButton = radioButton;
    this.rowContainer = rowContainer;
  }
}
