/*
 * Stores the call forwarding settings screen's views for data binding: ten views given by
 * position, each in a final public field. Two nullable public fields hold a
 * CallForwardingController and a view model. The abstract setters take those two types, but
 * nothing here assigns the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingController;
import com.elvalio.itelmobiledialer.ui.activity.settings_call_forward.CallForwardingViewModel;

public abstract class CallForwardingBinding extends androidx.databinding.ViewDataBinding  {

    public abstract void setForwardListener(@Nullable CallForwardingController forwardListener);

    public abstract void setViewModel(@Nullable CallForwardingViewModel viewModel);


    /**
     * Three arguments are SwitchCompat: the main switch comes first, and the busy and no-answer
     * switches are seventh and eighth. Four arguments are LinearLayouts and rlBusy is a
     * RelativeLayout. Because of this, mistakes in the order among same-typed arguments still
     * compile.
     */
    public CallForwardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
                                    @NonNull  SwitchCompat forwardingSwitch,
                                    @NonNull LinearLayout llForwardAll,
                                    @NonNull RelativeLayout rlBusy,
                                    @NonNull LinearLayout llNoAnswer,
                                    @NonNull LinearLayout llNotDefined,
                                    @NonNull TextView tvNotDef,
                                    @NonNull SwitchCompat forwardingSwitchForBusy,
                                    @NonNull SwitchCompat forwardingSwitchForNoAnswer,
                                    @NonNull TextView ringStatus,
                                    @NonNull LinearLayout llVoice){
        // The 9 is the number of observable local slots that the ViewDataBinding base class
        // reserves for this layout.
        super(bindingComponent, root, 9 );


        this.forwardingSwitch = forwardingSwitch;
        this.llForwardAll = llForwardAll;
        this.rlBusy = rlBusy;
        this.llNoAnswer = llNoAnswer;
        this.llNotDefined = llNotDefined;
        this.tvNotDef = tvNotDef;
        this.forwardingSwitchForBusy = forwardingSwitchForBusy;
        this.forwardingSwitchForNoAnswer = forwardingSwitchForNoAnswer;
        this.ringStatus = ringStatus;
        this.llVoice = llVoice;

    }

    @NonNull
    public final SwitchCompat forwardingSwitch;
    @NonNull
    public final LinearLayout llForwardAll;
    @NonNull
    public final RelativeLayout rlBusy;
    @NonNull
    public final LinearLayout llNoAnswer;
    @NonNull
    public final LinearLayout llNotDefined;
    @NonNull
    public final TextView tvNotDef;
    @NonNull
    public final SwitchCompat forwardingSwitchForBusy;
    @NonNull
    public final SwitchCompat forwardingSwitchForNoAnswer;
    @NonNull
    public final TextView ringStatus;
    @NonNull
    public final LinearLayout llVoice;

    /**
     * Stays null until code outside this class assigns it. The same holds for viewModel below.
     */
    @Nullable
    public CallForwardingController forwardListener;

    @Nullable
    public CallForwardingViewModel viewModel;
}
