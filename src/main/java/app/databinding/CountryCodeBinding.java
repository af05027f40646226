/*
 * Abstract binding that exposes a country picker, a button, a title and an edit text. It also
 * holds a CountryViewModel and a CountryCallback, which subclasses assign through the two abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.country.CountryCallback;
import app.country.CountryViewModel;
import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;

public abstract class CountryCodeBinding extends ViewDataBinding  {

  public final CountryCodePicker countryPicker;

  public final MaterialButton button;

  public final TextView title;

  public final EditText editText;

  public CountryViewModel viewModel;

  public CountryCallback listener;

  public CountryCodeBinding(DataBindingComponent lc, View view, CountryCodePicker countryPicker,
      MaterialButton button, TextView title, EditText editText) {
    // The third argument asks the base class to track one observable local field, which a subclass
    // can watch through onFieldChange.
    super(lc, view, 1);
    this.countryPicker = countryPicker;
    this.button = button;
    this.title = title;
    this.editText = editText;
  }

  public abstract void setViewModel(CountryViewModel viewModel);

  public abstract void setListener(CountryCallback listener);

}
