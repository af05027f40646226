/*
 * Abstract binding for a generic list row that keeps a container and title and subtitle texts,
 * plus an item handler and item data supplied through the subclass setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.items.ItemData;
import app.items.ItemHandler;

public abstract class ItemBinding extends ViewDataBinding {
  public final LinearLayout rootContainer;

  public final TextView titleText;

  public final TextView subtitleText;

  public ItemHandler itemHandler;

  public ItemData itemData;

  public ItemBinding(View _root, LinearLayout rootContainer, TextView titleText,
      TextView subtitleText, DataBindingComponent _bindingComponent) {
    // The component parameter comes last in this constructor but is passed to super in the first
    // position; zero local fields are observed.
    super(_bindingComponent, _root, 0);
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItemHandler(ItemHandler itemHandler);

  public abstract void setItemData(ItemData itemData);
}
