package app.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.DialpadFragmentBinding;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadViewModel;

/**
 * The two-way binding of the dialpad's number: each change of the typed number is written back
 * into the view model's search query.
 */
public final class ViewBindingListener implements InverseBindingListener {
    private final DialpadFragmentBinding binding;

    public ViewBindingListener(DialpadFragmentBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.numberView);
        DialpadViewModel viewModel = binding.mBaseDialpad;
        if (viewModel != null) {
            viewModel.searchQuery.setValue(text);
        }
    }
}
