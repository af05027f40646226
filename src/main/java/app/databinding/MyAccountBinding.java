package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountViewListener;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountViewModel;

/**
 * The binding of the profile image header that the account edit screen includes.
 */
public abstract class MyAccountBinding extends ViewDataBinding {
    protected MyAccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** The account screen's view model and listener, which the edit binding hands on to its header. */
    public MyAccountViewModel mViewModel;
    public EditMyAccountViewListener mHandler;

    public void setViewModel(MyAccountViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setHandler(EditMyAccountViewListener handler) {
        mHandler = handler;
    }
}
