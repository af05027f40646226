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

    /*
     * The views under the names that the call dialog's code uses. The mapper hands the constructor
     * the layout's ajuraOutCall, appCallOption, free_audio_call, free_video_call and
     * gsmCallBackCalll rows in that order, so each role takes the row that does its job.
     */
    /** The app call options, dimmed while calls can't be made and hidden when a callback starts. */
    public final LinearLayout dimmedView;
    public final LinearLayout callOptionsLayout;
    /** Free audio call. */
    public final LinearLayout firstButton;
    /** Free video call. */
    public final LinearLayout secondButton;
    /** Paid out call. */
    public final LinearLayout cancelButton;
    /** The GSM callback request. */
    public final LinearLayout closeButton;
    public final LinearLayout callBackButton;
    public final ProgressBar progressBar;

    protected CallOptionBindingBase(DataBindingComponent bindingComponent, View root, LinearLayout appCallOption, LinearLayout freeAudioCall, LinearLayout freeVideoCall, LinearLayout outCall, LinearLayout gsmOutCall, ProgressBar progress, TextView progressText) {
        super(bindingComponent, root, 0);
        this.appCallOption = appCallOption;
        this.freeAudioCall = freeAudioCall;
        this.freeVideoCall = freeVideoCall;
        this.outCall = outCall;
        this.gsmOutCall = gsmOutCall;
        this.progress = progress;
        this.progressText = progressText;
        this.cancelButton = appCallOption;
        this.dimmedView = freeAudioCall;
        this.callOptionsLayout = freeAudioCall;
        this.firstButton = freeVideoCall;
        this.secondButton = outCall;
        this.closeButton = gsmOutCall;
        this.callBackButton = gsmOutCall;
        this.progressBar = progress;
    }
}
