package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DIDNumberSettingsViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.settings.DidSettingsCallbacks;
import com.google.android.material.button.MaterialButton;

/**
 * The views of a virtual number's settings: the number with its flag, label, status and expiry, the
 * auto-renew text, the call forwarding and do-not-disturb switches with the forwarded number and
 * its flag, and the forward options, loading and refresh controls. It holds the screen's view
 * model and the presenter of its actions.
 */
public abstract class DidNumberSettingsBindingBase extends ViewDataBinding {
    public final SwitchCompat callForwardingSwitch;
    public final TextView autoRenewTextView;
    public final ImageView countryFlagImage;
    public final SwitchCompat doNotDisturbSwitch;
    public final MaterialButton forwardOptionsButton;
    public final TextView didNumberHeader;
    public final TextView didNumberLabel;
    public final TextView expiryText;
    public final TextView forwardedNumberLabel;
    public final ImageView forwardCountryFlagImage;
    public final TextView labelTextView;
    public final MaterialButton loadingButton;
    public final ImageView labelIconView;
    public final TextView refreshView;
    public final ImageView statusIconView;
    public final TextView statusLabel;

    protected DIDNumberSettingsViewModel viewModel;
    protected DidSettingsCallbacks presenter;

    protected DidNumberSettingsBindingBase(DataBindingComponent bindingComponent, View root,
            SwitchCompat callForwardingSwitch,
            TextView autoRenewTextView,
            ImageView countryFlagImage,
            SwitchCompat doNotDisturbSwitch,
            MaterialButton forwardOptionsButton,
            TextView didNumberHeader,
            TextView didNumberLabel,
            TextView expiryText,
            TextView forwardedNumberLabel,
            ImageView forwardCountryFlagImage,
            TextView labelTextView,
            MaterialButton loadingButton,
            ImageView labelIconView,
            TextView refreshView,
            ImageView statusIconView,
            TextView statusLabel) {
        // The number settings binding observes 18 LiveData fields, ids 0 to 17.
        super(bindingComponent, root, 18);
        this.callForwardingSwitch = callForwardingSwitch;
        this.autoRenewTextView = autoRenewTextView;
        this.countryFlagImage = countryFlagImage;
        this.doNotDisturbSwitch = doNotDisturbSwitch;
        this.forwardOptionsButton = forwardOptionsButton;
        this.didNumberHeader = didNumberHeader;
        this.didNumberLabel = didNumberLabel;
        this.expiryText = expiryText;
        this.forwardedNumberLabel = forwardedNumberLabel;
        this.forwardCountryFlagImage = forwardCountryFlagImage;
        this.labelTextView = labelTextView;
        this.loadingButton = loadingButton;
        this.labelIconView = labelIconView;
        this.refreshView = refreshView;
        this.statusIconView = statusIconView;
        this.statusLabel = statusLabel;
    }

    public abstract void setViewModel(DIDNumberSettingsViewModel viewModel);

    public abstract void setPresenter(DidSettingsCallbacks presenter);
}
