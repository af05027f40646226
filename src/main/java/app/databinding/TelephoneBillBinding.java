/*
 * Abstract binding for the telephone-bill layout. It exposes a container, a button, an edit text,
 * a title, a checkbox row and a recycler view, and holds a view model, a TeleBillState and a
 * TelephoneBillAdapter set through abstract setters. A static helper inflates the layout straight
 * into this type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TeleBillState;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillAdapter;
import com.elvalio.itelmobiledialer.ui.feature.billpay.tele.TelephoneBillViewModel;

public abstract class TelephoneBillBinding extends ViewDataBinding  {
  public static final int NO_FLAG = 0;

  public final LinearLayout container;

  public final MaterialButton button;

  public final EditText editText;

  public final TextView titleView;

  public final LinearLayout checkBoxRow;

  public final RecyclerView recyclerView;

  public TelephoneBillViewModel viewModel;

  public TeleBillState presenter;

  public TelephoneBillAdapter callback;

  public TelephoneBillBinding(DataBindingComponent lc, View view, LinearLayout container,
      MaterialButton button, EditText editText, TextView titleView,
      LinearLayout checkBoxRow, RecyclerView recyclerView) {
    // Seven observable local fields are reserved for subclasses to watch through onFieldChange.
    super(lc, view, 7);
    this.container = container;
    this.button = button;
    this.editText = editText;
    this.titleView = titleView;
    this.checkBoxRow = checkBoxRow;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(TelephoneBillViewModel viewModel);

  public abstract void setPresenter(TeleBillState presenter);

  public abstract void setCallback(TelephoneBillAdapter callback);

  public static TelephoneBillBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself. The result is cast to TelephoneBillBinding, which throws
    // ClassCastException if the layout's registered binding is another class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.activity_telephone_bill, null, false);
  }
}
