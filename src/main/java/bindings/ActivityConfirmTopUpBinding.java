package bindings;

import android.view.View;
import app.databinding.TopUpConfirmBinding;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpViewModel;

/**
 * The binding of activity_confirm_top_up. Its view model and handler are kept for the screen; the layout shows none of their values.
 */
public final class ActivityConfirmTopUpBinding extends TopUpConfirmBinding {
    private long dirtyFlags = -1L;

    public ActivityConfirmTopUpBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConfirmTopUpViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void setHandler(ConfirmTopUpListenerImpl handler) {
        mHandler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
