/*
 * Holds the views of a pull-to-refresh list screen: a SwipeRefreshLayout, a content LinearLayout,
 * a ProgressBar and an EmptyView. The two getters only hand back stored references, so callers
 * reach the same views through either a getter or a field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class SwipeListBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final EmptyView emptyView;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout swipeRefresh;

    public SwipeListBinding(DataBindingComponent _bindingComponent, View _root, EmptyView emptyView, ProgressBar progressBar, LinearLayout container, SwipeRefreshLayout swipeRefresh) {
        // Zero local fields: this binding observes nothing, and subclasses only wire the stored
        // views.
        super(_bindingComponent, _root, 0);
        this.emptyView = emptyView;
        this.progressBar = progressBar;
        this.container = container;
        this.swipeRefresh = swipeRefresh;
    }


    /** The content column, which the web view screen knows as its root layout. */
    public LinearLayout getRootLayout() {
        return container;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }
}
