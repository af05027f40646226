/*
 * Abstract data binding for the voicemail screen that keeps a status label, an enable switch, a
 * progress bar and the content layout, and declares view-model and callback setters for a subclass
 * to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailCallback;
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivityViewModel;

public abstract class ActivityVoicemailBinding extends ViewDataBinding {

    public final TextView statusText;
    public final SwitchCompat enableSwitch;
    public final ProgressBar progressBar;
    public final LinearLayout contentLayout;
    /** The root layout (id linearLayout), the same view as contentLayout. */
    public final LinearLayout linearLayout;

    /**
     * Mutable and not assigned by the constructor, so both stay null until set.
     */
    public VoiceMailActivityViewModel viewModel;
    public VoiceMailCallback handler;

    public ActivityVoicemailBinding(DataBindingComponent component, View root, TextView statusText, SwitchCompat enableSwitch, ProgressBar progressBar, LinearLayout contentLayout) {
        // Reserves five observable local-field slots for a subclass to register observables in.
        super(component, root, 5);
        this.statusText = statusText;
        this.enableSwitch = enableSwitch;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.linearLayout = contentLayout;
    }

    abstract public void setViewModel(VoiceMailActivityViewModel voiceMailViewModel);

    abstract public void setHandler(VoiceMailCallback voiceMailCallback);
}
