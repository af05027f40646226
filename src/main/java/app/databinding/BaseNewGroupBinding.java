package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The views of the new chat screen: the new group, encrypted group, broadcast and SMS rows, the chosen contacts with their list, and the button that goes on.
 */
public abstract class BaseNewGroupBinding extends ViewDataBinding {
    public final LinearLayout content;
    public final TextView enterNumberTV;
    public final FloatingActionButton fab;
    public final LinearLayout newBroadcastAdd;
    public final LinearLayout newGroupAdd;
    public final LinearLayout newGroupE2e;
    public final LinearLayout newGroupRegular;
    public final ConstraintLayout newSmsDial;
    public final RecyclerView rvSelectedContacts;
    public final TextView tvChosenContact;

    protected BaseNewGroupBinding(DataBindingComponent bindingComponent, View root, LinearLayout content, TextView enterNumberTV, FloatingActionButton fab, LinearLayout newBroadcastAdd, LinearLayout newGroupAdd, LinearLayout newGroupE2e, LinearLayout newGroupRegular, ConstraintLayout newSmsDial, RecyclerView rvSelectedContacts, TextView tvChosenContact) {
        super(bindingComponent, root, 0);
        this.content = content;
        this.enterNumberTV = enterNumberTV;
        this.fab = fab;
        this.newBroadcastAdd = newBroadcastAdd;
        this.newGroupAdd = newGroupAdd;
        this.newGroupE2e = newGroupE2e;
        this.newGroupRegular = newGroupRegular;
        this.newSmsDial = newSmsDial;
        this.rvSelectedContacts = rvSelectedContacts;
        this.tvChosenContact = tvChosenContact;
    }
}
