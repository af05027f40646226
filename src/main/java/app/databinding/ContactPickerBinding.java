package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of the contact picker screen: its root, the panel of picked contacts with their
 * list, the done button and the secondary panel.
 */
public abstract class ContactPickerBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final View selectionPanel;
    public final View doneButton;
    public final View secondaryPanel;
    public final RecyclerView selectedContactsRecycler;

    protected ContactPickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, View selectionPanel, View doneButton, View secondaryPanel,
            RecyclerView selectedContactsRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.selectionPanel = selectionPanel;
        this.doneButton = doneButton;
        this.secondaryPanel = secondaryPanel;
        this.selectedContactsRecycler = selectedContactsRecycler;
    }
}
