/*
 * Abstract holder for the DID numbers screen binding. It keeps the list, the empty view, the add
 * button and two containers, plus the action handler, list adapter and view model that a concrete
 * subclass supplies through the three abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersBindingHandler;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidListAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class DidNumbersBinding extends ViewDataBinding {
  public final ListView listView;

  public final EmptyView emptyView;

  public final FloatingActionButton addButton;

  public final LinearLayout numbersContainer;

  public final LinearLayout actionContainer;

  /**
   * These three fields start null and nothing in this class assigns them, so their values come
   * only from a subclass.
   */
  public DIDNumbersBindingHandler mActionHandler;

  public DidListAdapter mListAdapter;

  public DIDNumbersViewModel mViewModel;

  public DidNumbersBinding(DataBindingComponent _bindingComponent, View _root,
      ListView listView, EmptyView emptyView, FloatingActionButton addButton,
      LinearLayout numbersContainer, LinearLayout actionContainer) {
    // Reserves two local field slots in which a subclass can register observable values.
    super(_bindingComponent, _root, 2);
    this.listView = listView;
    this.emptyView = emptyView;
    this.addButton = addButton;
    this.numbersContainer = numbersContainer;
    this.actionContainer = actionContainer;
  }

  public abstract void setActionHandler(DIDNumbersBindingHandler actionHandler);

  public abstract void setListAdapter(DidListAdapter listAdapter);

  public abstract void setViewModel(DIDNumbersViewModel viewModel);
}
