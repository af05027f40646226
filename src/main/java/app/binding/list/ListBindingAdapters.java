package app.binding.list;

import android.widget.AbsSpinner;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapter that fills a spinner with the bound entries.
 */
public final class ListBindingAdapters {
    private ListBindingAdapters() {
    }

    /** Shows the entries, each as its text; a null list leaves the spinner empty. */
    public static void setEntries(AbsSpinner view, List<?> entries) {
        if (entries == null) {
            view.setAdapter(null);
            return;
        }
        List<CharSequence> texts = new ArrayList<>(entries.size());
        for (Object entry : entries) {
            texts.add(String.valueOf(entry));
        }
        AbsSpinnerBindingAdapter.setEntries(view, texts);
    }
}
