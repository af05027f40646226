/*
 * Declares an abstract binding around a RecyclerView with a header object and optional extra and
 * footer objects, built through one of two constructors.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding  {

    public final Object header;

    public final RecyclerView recyclerView;

    public Object extra;

    public Object footer;

    /**
     * Stores the two included bindings as plain Objects and tracks 6 local observable fields.
     */
    public RecyclerListBinding(DataBindingComponent bindingComponent, View root, EmptyStateBinding header, StatusItemBinding footer, RecyclerView recyclerView) {
        super(bindingComponent, root, 6);
        this.header = header;
        this.footer = footer;
        this.recyclerView = recyclerView;
    }

    /**
     * The Button becomes the header, footer stays null and no observable fields are tracked.
     */
    public RecyclerListBinding(DataBindingComponent bindingComponent, View root, Button header, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.header = header;
        this.recyclerView = recyclerView;
    }

}
