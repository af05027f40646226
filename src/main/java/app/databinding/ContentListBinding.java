/*
 * Holds direct references to the views of a list screen layout, with no binding logic of its own:
 * the constructor stores the views it is given, and getRecyclerView exposes one of the lists. The
 * superclass is told to track one observed local field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {

    // Views
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final EmptyStateBinding content;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextView subtitleText;

    public ContentListBinding(DataBindingComponent component, View root, RecyclerView listView, TextView titleText, RelativeLayout container, EmptyStateBinding itemList, TextView subtitleText, ProgressBar loadingBar, RecyclerView content, ImageView iconView) {
        super(component, root, 1);
        // Parameters and fields are paired by position, not by name: field itemList gets parameter
        // listView, field content gets parameter itemList, and field listView gets parameter
        // content.
        this.itemList = listView;
        this.titleText = titleText;
        this.container = container;
        this.content = itemList;
        this.subtitleText = subtitleText;
        this.loadingBar = loadingBar;
        this.listView = content;
        this.iconView = iconView;
    }

    /** The contact list, which the list's scroll-to-top reads as recyclerView. */
    public RecyclerView getRecyclerView() {
        return listView;
    }
}
