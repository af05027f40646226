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

/**
 * Abstract base binding for the add-DID layout. It holds the view references and the bound
 * variables. Subclasses implement the setters and the binding pass.
 */
public abstract class AddDidBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setViewModel(@Nullable AddDidViewModel viewModel);

    public abstract void setAvailableDidAdapter(@Nullable AvailAbleDidAdapter availableDidAdapter);
    public abstract void setCountryAdapter(@Nullable ArrayAdapter countryAdapter);
    public abstract void setStateAdapter(@Nullable ArrayAdapter stateAdapter);
    public abstract void setCityAdapter(@Nullable ArrayAdapter cityAdapter);
    public abstract void setZoneAdapter(@Nullable ArrayAdapter zoneAdapter);

    public abstract void setDidCallbacks(@Nullable AddDidCallbacks callbacks);


    /**
     * Arguments are matched by position only. Swapping two of the same type, such as the four
     * Spinners or the LinearLayouts, still compiles but binds the wrong views. Every view is
     * marked non-null, so the layout must contain all of them.
     */
    public AddDidBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                            @NonNull RecyclerView didList,
                            @NonNull CountryCodePicker countryCodePicker,
                            @NonNull EmptyView emptyViewDidList,
                            @NonNull Button buttonAddDid,
                            @NonNull  TextView textViewRate,
                            @NonNull LinearLayout llAddDidFillInfo,
                            @NonNull LinearLayout llAddDidCheckUpdateStatus,
                            @NonNull MaterialButton buttonSubmit,
                            @NonNull Button buttonCheck,
                            @NonNull Spinner spinnerCountry,
                            @NonNull Spinner spinnerState,
                            @NonNull Spinner spinnerCity,
                            @NonNull Spinner spinnerZone,
                            @NonNull TextView textViewStatus,
                            @NonNull LinearLayout llAddDidPending,
                            @NonNull  LinearLayout llAddDidSubPendingCheckUpdateStatus){
        // 11 is the number of local observable fields. Every field id a subclass registers must
        // stay below it.
        super(bindingComponent, root, 11 );

        // views
        this.didList = didList;
        this.countryCodePicker = countryCodePicker;
        this.emptyViewDidList = emptyViewDidList;
        this.buttonAddDid = buttonAddDid;
        this.textViewRate = textViewRate;
        this.llAddDidFillInfo = llAddDidFillInfo;
        this.llAddDidCheckUpdateStatus = llAddDidCheckUpdateStatus;
        this.buttonSubmit = buttonSubmit;
        this.buttonCheck = buttonCheck;
        this.spinnerCountry = spinnerCountry;
        this.spinnerState = spinnerState;
        this.spinnerCity = spinnerCity;
        this.spinnerZone = spinnerZone;
        this.textViewStatus = textViewStatus;
        this.llAddDidPending = llAddDidPending;
        this.llAddDidSubPendingCheckUpdateStatus = llAddDidSubPendingCheckUpdateStatus;
    }

    @NonNull
    public final  RecyclerView didList;
    @NonNull
    public final CountryCodePicker countryCodePicker;
    @NonNull
    public final EmptyView emptyViewDidList;
    @NonNull
    public final Button buttonAddDid;
    @NonNull
    public final TextView textViewRate;
    @NonNull
    public final LinearLayout llAddDidFillInfo;
    @NonNull
    public final LinearLayout llAddDidCheckUpdateStatus;
    @NonNull
    public final MaterialButton buttonSubmit;
    @NonNull
    public final Button buttonCheck;
    @NonNull
    public final Spinner spinnerCountry;
    @NonNull
    public final Spinner spinnerState;
    @NonNull
    public final Spinner spinnerCity;

    @NonNull
    public final Spinner spinnerZone;
    @NonNull
    public final TextView textViewStatus;
    @NonNull
    public final LinearLayout llAddDidPending;

    @NonNull
    public final LinearLayout llAddDidSubPendingCheckUpdateStatus;


    /**
     * The bound variables start null and stay null until a subclass setter stores them. Any
     * binding expression that uses them must handle null.
     */
    @Nullable
    public AvailAbleDidAdapter availableDidAdapter;

    @Nullable
    public AddDidViewModel viewModel;

    @Nullable
    public AddDidCallbacks didCallbacks;

    @Nullable
    public ArrayAdapter countryAdapter;
    @Nullable
    public ArrayAdapter stateAdapter;

    @Nullable
    public ArrayAdapter cityAdapter;
    @Nullable
    public ArrayAdapter zoneAdapter;
}
