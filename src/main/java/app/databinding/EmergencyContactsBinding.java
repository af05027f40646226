/*
 * Binds the emergency-contacts screen on top of DirectorySearchBinding. setAdapter stores an
 * adapter and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings takes a
 * snapshot of the bits to decide what to push. Bit 0x2 fills the empty view with the
 * emergency-contacts image, description and no-contact title, and either bit attaches the stored
 * adapter to the recycler view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.res.DrawableIds;
import app.res.StringRes;
import app.res.ViewIds;
import com.elvalio.itelmobiledialer.contact.directorysearch.SearchItemRecyclerViewAdapter;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

public final class EmergencyContactsBinding extends DirectorySearchBinding  {

    /**
     * Maps the app bar and progress bar ids to slots 3 and 4; the constructor shown takes its
     * views as arguments and does not read this table.
     */
    public static final SparseIntArray indexMap;
    static {
        indexMap = new SparseIntArray();
        indexMap.put(ViewIds.appBarUniversal, 3);
        indexMap.put(ViewIds.progressBar, 4);
    }

    /**
     * Defaults to 0, so nothing is pending until invalidateAll or setAdapter sets a bit.
     */
    public long dirtyFlags;

    public EmergencyContactsBinding(View root, ProgressBar progressBar,
             DataBindingComponent lc, RecyclerView recyclerView, EmptyView emptyView) {
        super(root, progressBar, lc, recyclerView, emptyView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting under the lock means a bit set by a concurrent setAdapter lands
        // either in this snapshot or in the next pass, and is never dropped between the read and
        // the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchItemRecyclerViewAdapter adapter = this.adapter;
        // 0 != (0x3L & (dirtyFlags))
        boolean dirtyFlagsAndx3 = (dirtyFlags & 0x3L) != 0;
        // 0 != (0x2L & (dirtyFlags))
        boolean dirtyFlagsAndx2 = (dirtyFlags & 0x2L) != 0;
        // Example: after invalidateAll the snapshot is 0x2, so both blocks run. After only
        // setAdapter it is 0x1, so the empty view is left as it is and just the adapter is
        // attached.
        int emptyImage = dirtyFlagsAndx2 ? DrawableIds.ic_no_emergency_contact : 0;
        if (dirtyFlagsAndx2) {
                    EmptyView emptyView = this.emptyView;
                    emptyView.setEmptyDesc(emptyView.getResources().getString(StringRes.desc_emergency_contacts));
                    emptyView.setEmptyImage(emptyImage);
                    emptyView.setEmptyTitle(emptyView.getResources().getString(StringRes.no_contact_found));
        }
        if (dirtyFlagsAndx3) {
                // Until setAdapter has been called, the stored adapter is null and that null is
                // passed to the recycler view.
                recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setAdapter(final SearchItemRecyclerViewAdapter adapter) {
                this.adapter = adapter;
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            // Property id 1 is also the id that setVariable routes to this method.
            notifyPropertyChanged(1);
            super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object view, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object view) {
        boolean variableSet = true;
        // Only id 1 is accepted, and it must hold a SearchItemRecyclerViewAdapter or the cast
        // throws ClassCastException.
        if (1 == variableId) {
            setAdapter((SearchItemRecyclerViewAdapter) view);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
