/*
 * Declares the abstract base for a radio-list row. It holds the root, title, radio button,
 * container and recycler view, plus selection, item and adapter fields. It reserves two observable
 * slots, which DidNumbersItemBinding fills with the selection's LiveData values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dialer.ui.CallerIdActivityRef;
import app.dialer.ui.DidSelectionBinder;
import app.dialer.ui.UserPhoneViewModel;

public abstract class RadioListItemBinding extends ViewDataBinding {
    /**
     * A RelativeLayout inside the row, not the view returned by getRoot.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final RadioButton radioButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    public UserPhoneViewModel mSelection;
    public CallerIdActivityRef mItem;
    public DidSelectionBinder mAdapter;

    public RadioListItemBinding(DataBindingComponent _bindingComponent, View _root
        , RelativeLayout root
        , TextView title
        , RadioButton radioButton
        , LinearLayout container
        , RecyclerView recyclerView
    ) {
        // Two slots: DidNumbersItemBinding uses slot 0 for the empty-state LiveData and slot 1 for
        // the header-visible LiveData.
        super(_bindingComponent, _root, 2);
        this.root = root;
        this.title = title;
        this.radioButton = radioButton;
        this.container = container;
        this.recyclerView = recyclerView;
    }
    public abstract void setSelection(@Nullable UserPhoneViewModel Selection);

    public abstract void setItem(@Nullable CallerIdActivityRef Item);

    public abstract void setAdapter(@Nullable DidSelectionBinder Adapter);

}
