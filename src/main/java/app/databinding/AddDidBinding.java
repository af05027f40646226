/*
 * Gives the add-DID screen a typed handle on sixteen views, among them a RecyclerView, a country
 * code picker, four spinners and four containers. It also declares abstract setters for a view
 * model, callbacks and five adapters, which a subclass implements. Public getters read the
 * protected adapter, view model and callback fields. Nothing in this class assigns those fields,
 * so each getter returns null until a subclass stores a value.
 */
package app.databinding;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidCallbacks;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AddDidViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.add.AvailAbleDidAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class AddDidBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setViewModel(@Nullable AddDidViewModel viewModel);

    public abstract void setAvailableDidAdapter(@Nullable AvailAbleDidAdapter availableDidAdapter);
    /**
     * These four setters take a raw ArrayAdapter, so the element type of each spinner's adapter is
     * not checked at compile time.
     */
    public abstract void setCountryAdapter(@Nullable ArrayAdapter countryAdapter);
    public abstract void setStateAdapter(@Nullable ArrayAdapter stateAdapter);
    public abstract void setCityAdapter(@Nullable ArrayAdapter cityAdapter);
    public abstract void setZoneAdapter(@Nullable ArrayAdapter zoneAdapter);

    public abstract void setDidCallbacks(@Nullable AddDidCallbacks callbacks);


    /**
     * Arguments are matched by position, and several types repeat: four Spinners (country, state,
     * city, zone), four LinearLayouts and two Buttons. A MaterialButton is also a Button, so the
     * three button arguments can be swapped and still compile.
     */
    public AddDidBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                            @NonNull RecyclerView didList,
                            @NonNull CountryCodePicker countryCodePicker,
                            @NonNull EmptyView emptyView,
                            @NonNull Button addButton,
                            @NonNull  TextView priceText,
                            @NonNull LinearLayout containerOne,
                            @NonNull LinearLayout containerTwo,
                            @NonNull MaterialButton submitButton,
                            @NonNull Button cancelButton,
                            @NonNull Spinner spinnerCountry,
                            @NonNull Spinner spinnerState,
                            @NonNull Spinner spinnerCity,
                            @NonNull Spinner spinnerZone,
                            @NonNull TextView statusText,
                            @NonNull LinearLayout containerThree,
                            @NonNull  LinearLayout containerFour){
        // The 11 is the number of observable local slots that the ViewDataBinding base class
        // reserves for this layout.
        super(bindingComponent, root, 11 );

        // views
        this.didList = didList;
        this.countryCodePicker = countryCodePicker;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.priceText = priceText;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.spinnerCountry = spinnerCountry;
        this.spinnerState = spinnerState;
        this.spinnerCity = spinnerCity;
        this.spinnerZone = spinnerZone;
        this.statusText = statusText;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
    }

    @NonNull
    public final  RecyclerView didList;
    @NonNull
    public final CountryCodePicker countryCodePicker;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout containerOne;
    @NonNull
    public final LinearLayout containerTwo;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Spinner spinnerCountry;
    @NonNull
    public final Spinner spinnerState;
    @NonNull
    public final Spinner spinnerCity;

    @NonNull
    public final Spinner spinnerZone;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final LinearLayout containerThree;

    @NonNull
    public final LinearLayout containerFour;


    @Nullable
    protected AvailAbleDidAdapter availableDidAdapter;

    @Nullable
    protected AddDidViewModel viewModel;

    @Nullable
    protected AddDidCallbacks didCallbacks;

    /**
     * These three getters return their protected fields directly, so each is null until a subclass
     * assigns the field.
     */
    @Nullable
    public AvailAbleDidAdapter getAvailableDidAdapter() {
        return availableDidAdapter;
    }

    @Nullable
    public AddDidViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public AddDidCallbacks getDidCallbacks() {
        return didCallbacks;
    }

    // kept behind their getters and setters, so that a caller's assignment (adapter = x) rebinds the spinner
    @Nullable
    protected ArrayAdapter mCountryAdapter;
    @Nullable
    protected ArrayAdapter mStateAdapter;

    @Nullable
    protected ArrayAdapter mCityAdapter;
    @Nullable
    protected ArrayAdapter mZoneAdapter;

    /**
     * Each of these four getters returns its protected adapter field. No code in this class writes
     * those fields, so the values stay null unless a subclass sets them.
     */
    @Nullable
    public ArrayAdapter getCountryAdapter() {
        return mCountryAdapter;
    }

    @Nullable
    public ArrayAdapter getStateAdapter() {
        return mStateAdapter;
    }

    @Nullable
    public ArrayAdapter getCityAdapter() {
        return mCityAdapter;
    }

    @Nullable
    public ArrayAdapter getZoneAdapter() {
        return mZoneAdapter;
    }
    /** The DID type choices that the add-DID screen hands over once the new layout is on. */
    @Nullable
    public ArrayAdapter didTypeAdapter;
}
