/*
 * Abstract binding for a delete-account layout that holds the two LinearLayouts and the delete
 * button supplied by a subclass constructor. It also has a public DeleteAccountCallback slot that
 * subclasses fill through setViewModel. It passes 0 observed local fields, so nothing is tracked
 * for changes at this level.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.settings_delete_my_account.DeleteAccountCallback;

public abstract class DeleteAccountBindingBase extends ViewDataBinding {

    /**
     * Not final: set after construction, so it may be null until setViewModel runs.
     */
    public DeleteAccountCallback viewModel;
    public final LinearLayout llContainer;
    public final MaterialButton btnDelete;
    public final LinearLayout llContent;

    public DeleteAccountBindingBase(final DataBindingComponent dataBindingComponent, final View view, final LinearLayout llContainer, final MaterialButton btnDelete, final LinearLayout llContent) {
        super(dataBindingComponent, view, 0);
        this.llContainer = llContainer;
        this.btnDelete = btnDelete;
        this.llContent = llContent;
    }

    public abstract void setViewModel(@Nullable final DeleteAccountCallback viewModel);
}
