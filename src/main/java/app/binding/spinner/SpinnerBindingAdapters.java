package app.binding.spinner;

import android.widget.AdapterView;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * Binding adapter that tells a spinner's listener of each selection.
 */
public final class SpinnerBindingAdapters {
    private SpinnerBindingAdapters() {
    }

    public static void setOnItemSelectedListener(AdapterView<?> view, AdapterViewBindingAdapter.OnItemSelected selected) {
        AdapterViewBindingAdapter.setOnItemSelectedListener(view, selected, null, null);
    }
}
