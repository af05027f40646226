package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.MutableLiveData;
import app.databinding.TopUpConfirmBinding;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.topup.confirm.ConfirmTopUpViewModel;

/**
 * The binding of activity_confirm_top_up: the eight summary values of its view model (tags binding_1 to binding_8,
 * in the view model's order) and the confirm button (binding_9), which calls the handler.
 */
public final class ActivityConfirmTopUpBinding extends TopUpConfirmBinding {
    private long dirtyFlags = -1L;
    private final TextView[] values = new TextView[8];
    private final View confirmButton;

    public ActivityConfirmTopUpBinding(View root) {
        this(root, mapBindings(null, root, 10, null, null));
    }

    private ActivityConfirmTopUpBinding(View root, Object[] views) {
        super(null, root, 8);
        for (int i = 0; i < values.length; i++) {
            values[i] = (TextView) views[i + 1];
            values[i].setTag(null);
        }
        confirmButton = (View) views[9];
        confirmButton.setTag(null);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ConfirmTopUpViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setHandler(ConfirmTopUpListenerImpl handler) {
        mHandler = handler;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ConfirmTopUpViewModel viewModel = mViewModel;
        MutableLiveData[] data = viewModel == null ? new MutableLiveData[8] : new MutableLiveData[] {
                viewModel.amount, viewModel.receiverNumber, viewModel.senderNumber, viewModel.pin,
                viewModel.currency, viewModel.operatorName, viewModel.note, viewModel.reference};
        for (int i = 0; i < values.length; i++) {
            updateLiveDataRegistration(i, data[i]);
            Object value = data[i] == null ? null : data[i].getValue();
            values[i].setText(value == null ? null : value.toString());
        }
        if ((flags & 0x200L) != 0L) {
            ConfirmTopUpListenerImpl handler = mHandler;
            confirmButton.setOnClickListener(handler == null ? null : v -> handler.onConfirmButtonClick());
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
            dirtyFlags = 0x3ffL;
        }
        requestRebind();
    }
}
