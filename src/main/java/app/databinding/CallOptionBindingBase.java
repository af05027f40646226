package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the call option chooser: the app, free audio, free video, out and GSM out call rows, with the progress shown while a call is set up.
 */
public abstract class CallOptionBindingBase extends ViewDataBinding {
    public final LinearLayout appCallOption;
    public final LinearLayout freeAudioCall;
    public final LinearLayout freeVideoCall;
    public final LinearLayout outCall;
    public final LinearLayout gsmOutCall;
    public final ProgressBar progress;
    public final TextView progressText;

    protected CallOptionBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout appCallOption, LinearLayout freeAudioCall, LinearLayout freeVideoCall, LinearLayout outCall, LinearLayout gsmOutCall, ProgressBar progress, TextView progressText) {
        super(bindingComponent, root, 0);
        this.appCallOption = appCallOption;
        this.freeAudioCall = freeAudioCall;
        this.freeVideoCall = freeVideoCall;
        this.outCall = outCall;
        this.gsmOutCall = gsmOutCall;
        this.progress = progress;
        this.progressText = progressText;
    }
}
