/*
 * Abstract binding for the dialer preparation screen. It exposes an ImageView named progressBar, a
 * horizontal ProgressBar and a waiting text, and it holds the view model whose waiting text the
 * subclass displays.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel;

public abstract class PrepareDialerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public PrepareDialerViewModel mViewModel;
    public final ImageView progressBar;
    public final ProgressBar progressBarHorizontal;
    public final TextView waitingText;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(PrepareDialerViewModel viewModel);

    public PrepareDialerBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ProgressBar progressBar, TextView textView) {
        // One observed field slot, which the subclass uses to watch the waiting text LiveData.
        super(bindingComponent, view, 1);
        this.progressBar = imageView;
        this.progressBarHorizontal = progressBar;
        this.waitingText = textView;
    }

    public static PrepareDialerBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, app.res.LayoutRes.activity_prepare_dialer, null, false);
    }
}
