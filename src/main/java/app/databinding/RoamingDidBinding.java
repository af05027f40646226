/*
 * Abstract binding for the roaming DID screen that holds an action button and a list, plus a
 * handler and view model supplied through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.AvailableDidHolder;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did.RoamingDIdViewModel;

public abstract class RoamingDidBinding extends ViewDataBinding {
  public final MaterialButton actionButton;

  public final ListView listView;

  /**
   * Both fields start null and this class never assigns them, so they stay null until a subclass
   * does.
   */
  public AvailableDidHolder mHandler;

  public RoamingDIdViewModel mViewModel;

  public RoamingDidBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton actionButton, ListView listView) {
    // Reserves three local field slots for values a subclass observes.
    super(_bindingComponent, _root, 3);
    this.actionButton = actionButton;
    this.listView = listView;
  }

  public abstract void setHandler(AvailableDidHolder handler);

  public abstract void setViewModel(RoamingDIdViewModel viewModel);
}
