package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

/**
 * Holds the empty view, progress bar and list. Nothing is bound here.
 */
public abstract class EmptyRecyclerBinding extends ViewDataBinding {
    public final EmptyView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public EmptyRecyclerBinding(View rootView, ProgressBar progressBar, DataBindingComponent bindingComponent, RecyclerView recyclerView, EmptyView emptyView) {
        // Zero observable slots, so this binding registers no LiveData.
        super(bindingComponent, rootView, 0);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }
}
