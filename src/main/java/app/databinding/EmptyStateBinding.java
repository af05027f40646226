/*
 * Declares an abstract binding for an empty-state layout made of a button, a content layout, a
 * relative container and an EmptyView. It also holds title, subtitle, count and enabled fields
 * that subclasses fill through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public abstract class EmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final EmptyView emptyView;
    public String mTitle;
    public String mSubtitle;
    public int mCount;
    public boolean mEnabled;

    public EmptyStateBinding(DataBindingComponent _bindingComponent, View _root
        , MaterialButton button
        , LinearLayout contentLayout
        , RelativeLayout relativeContainer
        , EmptyView emptyView
    ) {
        // Zero observable slots, so this layer registers no LiveData for onFieldChange to report.
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.contentLayout = contentLayout;
        this.relativeContainer = relativeContainer;
        this.emptyView = emptyView;
    }
    public abstract void setTitle(@Nullable String Title);

    /**
     * Subclasses decide how the count and the loading flag reach the views; no field is written at
     * this level.
     */
    public abstract void setCount(int count);

    public abstract void setLoading(boolean enabled);

}
