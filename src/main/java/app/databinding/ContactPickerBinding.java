package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of the contact picker screen: its root, the panel of picked contacts with their
 * list, the done button and the secondary panel with its send-SMS row.
 */
public abstract class ContactPickerBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final View selectionPanel;
    public final View doneButton;
    public final View secondaryPanel;
    public final RecyclerView selectedContactsRecycler;
    public final View sendSmsLayout;
    public final TextView sendSmsText;

    protected ContactPickerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, View selectionPanel, View doneButton, View secondaryPanel,
            RecyclerView selectedContactsRecycler, View sendSmsLayout, TextView sendSmsText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.selectionPanel = selectionPanel;
        this.doneButton = doneButton;
        this.secondaryPanel = secondaryPanel;
        this.selectedContactsRecycler = selectedContactsRecycler;
        this.sendSmsLayout = sendSmsLayout;
        this.sendSmsText = sendSmsText;
    }
}
