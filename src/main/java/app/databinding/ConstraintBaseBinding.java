/*
 * Abstract data-binding base that keeps the root ConstraintLayout of a bound layout in a public
 * field. It passes 0 observed local fields to ViewDataBinding, so no LiveData or observable fields
 * are tracked at this level.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public ConstraintBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final ConstraintLayout container) {
        super(dataBindingComponent, view, 0);
        this.container = container;
    }
}
