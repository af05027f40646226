/*
 * Declares the view references and data slots for a storage-management layout, leaving the actual
 * binding to a concrete subclass that implements the two abstract setters. The constructor only
 * stores the nine views it is handed and asks ViewDataBinding to track four observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.ui.activity.manage_storage.CustomProgressBar;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageViewModel;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageListener;

public abstract class ManageStorageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView storageList;
    @NonNull
    public final TextView totalSizeText;

    public ManageStorageBinding(DataBindingComponent component, View root, RecyclerView storageRecyclerView, TextView totalText,
            RecyclerView cacheRecyclerView, LinearLayout footer, CustomProgressBar progress, TextView used,
            TextView free, TextView percent, TextView label) {
        super(component, root, 4);

        // All nine final fields are assigned once here, including those declared further down,
        // because Java requires every final field to be set by the end of the constructor.
        this.storageList = storageRecyclerView;
        this.totalSizeText = totalText;
        this.cacheList = cacheRecyclerView;
        this.footerLayout = footer;
        this.progressBar = progress;
        this.usedText = used;
        this.freeText = free;
        this.percentText = percent;
        this.labelText = label;
    }

    public abstract void setStorageListener(@Nullable ManageStorageListener storageListener);
    public abstract void setViewModel(@Nullable ManageStorageViewModel viewModel);


    public final RecyclerView cacheList;

    // Data fields
    public ManageStorageViewModel viewModel;
    public ManageStorageListener storageListener;

    // Views
    @NonNull public final LinearLayout footerLayout;
    @NonNull public final CustomProgressBar progressBar;
    @NonNull public final TextView usedText, freeText, percentText, labelText;
}
