/*
 * Holds the scanned ID information screen's root LinearLayout and two TextViews for data binding.
 * It also keeps a nullable listener and view model, with getters for the root layout and the
 * listener. Both setters are abstract, and nothing in this class assigns the listener or view
 * model fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInfoActivityHolder;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationViewModel;

public abstract class ScannedInfoBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setScannedInfoListener(@Nullable ScannedInfoActivityHolder listener);

    public abstract void setViewModel(@Nullable ScannedInformationViewModel viewModel);

    /**
     * Unlike the other bindings here, this one takes the binding component last. The three views
     * come first, in a different order from the assignments below.
     */
    public ScannedInfoBinding(@NonNull View root, @NonNull LinearLayout scannedInfRootLayout,
                                 @NonNull TextView scannedInfResult,
                                 @NonNull TextView nameAndIdFront,
                                 @Nullable androidx.databinding.DataBindingComponent bindingComponent){
        // The 7 is the number of observable local slots that the ViewDataBinding base class
        // reserves for this layout.
        super(bindingComponent, root, 7 );

        // views
        this.scannedInfResult = scannedInfResult;
        this.scannedInfRootLayout = scannedInfRootLayout;
        this.nameAndIdFront = nameAndIdFront;
    }

    @NonNull
    public final TextView scannedInfResult;
    @NonNull
    public final LinearLayout scannedInfRootLayout;
    @NonNull
    public final TextView nameAndIdFront;

    @Nullable
    public ScannedInfoActivityHolder listener;

    @Nullable
    public ScannedInformationViewModel viewModel;

    /** The nav_options row, which the concrete binding hands in as scannedInfRootLayout. */
    public LinearLayout getNavOptions() {
        // Returns the same object as the public scannedInfRootLayout field.
        return scannedInfRootLayout;
    }

    @Nullable
    public ScannedInfoActivityHolder getScannedInfoListener() {
        // Returns the public listener field, so it is null until some code assigns it.
        return listener;
    }
}
