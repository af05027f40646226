package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.elvalio.itelmobiledialer.contact.list.ContactListViewModel;

/**
 * The binding of the contact picker list: its progress bar, the contact list and the list of
 * directory search results, bound to the list's view model.
 */
public abstract class ContactListBindingBase extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RecyclerView contactList;
    public final RecyclerView searchResults;
    protected ContactListViewModel adapter;

    protected ContactListBindingBase(DataBindingComponent bindingComponent, View root, ProgressBar progressBar,
            RecyclerView contactList, RecyclerView searchResults) {
        super(bindingComponent, root, 2);
        this.progressBar = progressBar;
        this.contactList = contactList;
        this.searchResults = searchResults;
    }

    public ContactListViewModel getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(ContactListViewModel adapter);
}
