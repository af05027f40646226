package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpViewModel;

/**
 * The binding of the top-up confirmation screen: it holds the screen's view model and the handler
 * of its actions.
 */
public abstract class TopUpConfirmBinding extends ViewDataBinding {
    protected ConfirmTopUpViewModel mViewModel;
    protected ConfirmTopUpListenerImpl mHandler;

    protected TopUpConfirmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public ConfirmTopUpViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ConfirmTopUpViewModel viewModel);

    public ConfirmTopUpListenerImpl getHandler() {
        return mHandler;
    }

    public abstract void setHandler(ConfirmTopUpListenerImpl handler);
}
