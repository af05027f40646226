/*
 * Binds the storage management screen. It reads four String LiveData values from the view model
 * into text views, passes false to setVisible for a group of views on a view-model or full rebind,
 * and wires a footer click that opens the media list. Setting the listener or view model, and each
 * LiveData change, sets one bit in dirtyFlags and leads to a rebind. executeBindings then takes
 * and clears the flags under the lock and updates only the views whose bits are set.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import callbacks.ClickListener;

import com.elvalio.itelmobiledialer.ui.activity.manage_storage.CustomProgressBar;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageActivity;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageListener;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.ManageStorageViewModel;
import com.elvalio.itelmobiledialer.ui.activity.manage_storage.view_items.ShowMediaItemsActivity;

public class ManageStorageBindingImpl extends ManageStorageBinding implements callbacks.ClickCallback2.Listener {

    /**
     * Only slots 13 to 16 are located by view id; mapBindings fills the rest of the 17 slots.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.storageProgressBar, 13);
        viewIdMap.put(ViewIds.circleDialer, 14);
        viewIdMap.put(ViewIds.circleOtherApps, 15);
        viewIdMap.put(ViewIds.largerFilesOpener, 16);
    }

    // Bits 0-3: view model LiveData values, 4: listener, 5: view model, 6: full rebind.
    public long dirtyFlags = -1L;

    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout containerLayout;
    public final TextView detailText;
    /**
     * Built with this binding as its target and id 1. It is attached to the footer on a full
     * rebind.
     */
    public final ClickListener mCallback1;

    public ManageStorageBindingImpl(View rootView) {
        // Seventeen slots cover indices 0 to 16, the highest index read below.
        this(rootView, mapBindings(null, rootView, 17, null, viewIdMap));
    }

    // Receives the views found by mapBindings.
    private ManageStorageBindingImpl(View rootView, Object[] bindings) {
        // The base class receives eleven of the slots in its own parameter order. Each cast throws
        // ClassCastException if the layout holds another view type at that slot.
        super(null, rootView, (RecyclerView) bindings[11], (TextView) bindings[16], (RecyclerView) bindings[9],
                (LinearLayout) bindings[7], (CustomProgressBar) bindings[13], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        ImageView circleDialer = (ImageView) bindings[14];
        ImageView circleOtherApps = (ImageView) bindings[15];
        storageList.setTag(null);
        // Slot 12 is null when the layout has no app bar include; in that case nothing is bound.
        Object appBar = bindings[12];
        if (appBar != null) {
            AppBarLayoutBinding.bind((View) appBar);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        titleText = (TextView) bindings[10];
        titleText.setTag(null);
        subtitleText = (TextView) bindings[5];
        subtitleText.setTag(null);
        containerLayout = (LinearLayout) bindings[6];
        containerLayout.setTag(null);
        detailText = (TextView) bindings[8];
        detailText.setTag(null);
        cacheList.setTag(null);
        footerLayout.setTag(null);
        usedText.setTag(null);
        freeText.setTag(null);
        percentText.setTag(null);
        labelText.setTag(null);
        setRootTag(rootView);
        // Created before invalidateAll so the first full rebind can attach it to the footer.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int n, View view) {
        // Read into a local before the null check. Without a listener the click does nothing.
        ManageStorageListener manageStorageListener = this.storageListener;
        if (manageStorageListener != null) {
            // The listener must be a ManageStorageActivity; any other implementation makes this
            // cast throw ClassCastException.
            Context context = (ManageStorageActivity) manageStorageListener;
            Intent intent = new Intent(context, ShowMediaItemsActivity.class);
            intent.putExtra("KEY_TO_SHOW_MEDIA", "SHOW_ALL_MEDIA");
            context.startActivity(intent);
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are taken and cleared in one locked step. A change that arrives during the
            // pass sets fresh bits and causes another rebind rather than being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ManageStorageViewModel manageStorageViewModel = this.viewModel;
        String totalSizeOccupiedByDialer = null;
        String totalFreeSpace;
        String totalUsedSpaceByDialer;
        String totalUsedSpaceByOtherApps;
        // 0x6f covers every bit except bit 4, so a listener-only change (flags 0x10) skips all
        // LiveData work. Each inner mask pairs one LiveData bit with the view-model and
        // full-rebind bits; for example, 0x61 is bits 0, 5 and 6.
        if ((0x6fL & l) != 0L) {
            if ((l & 0x61L) != 0L) {
                LiveData<?> liveData;
                if (manageStorageViewModel != null) {
                    // The view model's lazily made LiveData is observed and read as a String.
                    liveData = manageStorageViewModel.getTotalFreeSpace();
                } else {
                    liveData = null;
                }
                // Registers the LiveData as local field 0, or drops the earlier registration when
                // it is null, so later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The cast expects a String value. getValue returns null until the LiveData
                    // has been set, and that null is passed on to setText.
                    totalFreeSpace = (String) liveData.getValue();
                } else {
                    totalFreeSpace = null;
                }
            } else {
                totalFreeSpace = null;
            }
            if ((l & 0x62L) != 0L) {
                LiveData<?> liveData;
                if (manageStorageViewModel != null) {
                    liveData = manageStorageViewModel.getTotalUSedSpaceByDialer();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    totalUsedSpaceByDialer = (String) liveData.getValue();
                } else {
                    totalUsedSpaceByDialer = null;
                }
            } else {
                totalUsedSpaceByDialer = null;
            }
            if ((l & 0x64L) != 0L) {
                LiveData<?> liveData;
                if (manageStorageViewModel != null) {
                    liveData = manageStorageViewModel.getTotalUsedSpaceByOtherApps();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    totalUsedSpaceByOtherApps = (String) liveData.getValue();
                } else {
                    totalUsedSpaceByOtherApps = null;
                }
            } else {
                totalUsedSpaceByOtherApps = null;
            }
            if ((l & 0x68L) != 0L) {
                LiveData<?> liveData;
                if (manageStorageViewModel != null) {
                    liveData = manageStorageViewModel.getTotalSizeOccupiedByDialer();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    totalSizeOccupiedByDialer = (String) liveData.getValue();
                }
            }
        } else {
            // With none of the masked bits set, for example flags 0x10, all four strings stay
            // null. None of the text blocks below run either, since each of their masks lies
            // within 0x6f.
            totalSizeOccupiedByDialer = null;
            totalFreeSpace = null;
            totalUsedSpaceByOtherApps = null;
            totalUsedSpaceByDialer = null;
        }
        // Runs on a view-model change or a full rebind (bits 5 and 6), and passes false to
        // setVisible for these five views every time.
        if ((0x60L & l) != 0L) {
            ViewBindingAdapters.setVisible(this.storageList, false);
            ViewBindingAdapters.setVisible(this.titleText, false);
            ViewBindingAdapters.setVisible(this.subtitleText, false);
            ViewBindingAdapters.setVisible(this.containerLayout, false);
            ViewBindingAdapters.setVisible(this.cacheList, false);
        }
        if ((l & 0x68L) != 0L) {
            // The same dialer size string fills both detailText and labelText.
            TextBindingAdapter.setText(this.detailText, totalSizeOccupiedByDialer);
            TextBindingAdapter.setText(this.labelText, totalSizeOccupiedByDialer);
        }
        // Only a full rebind attaches the click listener. A later setStorageListener does not
        // reattach it; the click reads the current listener field instead.
        if ((0x40L & l) != 0L) {
            this.footerLayout.setOnClickListener(this.mCallback1);
        }
        if ((0x62L & l) != 0L) {
            TextBindingAdapter.setText(this.usedText, totalUsedSpaceByDialer);
        }
        if ((0x64L & l) != 0L) {
            TextBindingAdapter.setText(this.freeText, totalUsedSpaceByOtherApps);
        }
        if ((l & 0x61L) != 0L) {
            TextBindingAdapter.setText(this.percentText, totalFreeSpace);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 6 alone. Every text and visibility mask in executeBindings includes it, so
            // a full rebind refreshes all four LiveData values, the visibility group and the
            // footer click.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        // Local field ids 0 to 3 match the updateLiveDataRegistration slots in executeBindings.
        // Case 0 falls out of the switch to the free-space handler, and any other id returns
        // false.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeTotalSizeOccupiedByDialer((MutableLiveData<?>)object, n2);
            }
            case 2: {
                return this.onChangeTotalUsedSpaceByOtherApps((MutableLiveData<?>)object, n2);
            }
            case 1: {
                return this.onChangeTotalUsedSpaceByDialer((MutableLiveData<?>)object, n2);
            }
            case 0:
        }
        return this.onChangeTotalFreeSpace((MutableLiveData<?>)object, n2);
    }

    public final boolean onChangeTotalFreeSpace(MutableLiveData<?> liveData, int n) {
        boolean result = false;
        // Field id 0 marks a change of the whole value. Setting bit 0 and returning true lets the
        // base binding schedule a rebind.
        if (n == 0) {
            synchronized (this) {
                long l = this.dirtyFlags;
                boolean bl = true;
                long l1 = l | 1L;
                this.dirtyFlags = l1;
                result = bl;
            }
        }
        return result;
    }

    public final boolean onChangeTotalUsedSpaceByDialer(MutableLiveData<?> liveData, int n) {
        boolean result = false;
        // Sets bit 1 (value 2), which drives the usedText update.
        if (n == 0) {
            synchronized (this) {
                long l = this.dirtyFlags;
                boolean bl = true;
                long l1 = l | 2L;
                this.dirtyFlags = l1;
                result = bl;
            }
        }
        return result;
    }

    public final boolean onChangeTotalUsedSpaceByOtherApps(MutableLiveData<?> liveData, int n) {
        boolean result = false;
        // Sets bit 2 (value 4), which drives the freeText update.
        if (n == 0) {
            synchronized (this) {
                long l = this.dirtyFlags;
                boolean bl = true;
                long l1 = l | 4L;
                this.dirtyFlags = l1;
                result = bl;
            }
        }
        return result;
    }

    public final boolean onChangeTotalSizeOccupiedByDialer(MutableLiveData<?> liveData, int n) {
        boolean result = false;
        // Sets bit 3 (value 8). executeBindings then re-reads this LiveData and updates detailText
        // and labelText.
        if (n == 0) {
            synchronized (this) {
                long l = this.dirtyFlags;
                boolean bl = true;
                long l1 = l | 8L;
                this.dirtyFlags = l1;
                result = bl;
            }
        }
        return result;
    }

    @Override
    public final void setStorageListener(@Nullable ManageStorageListener manageStorageListener) {
        // Stored before the bit is set so the rebind and any later click see the new listener. Bit
        // 4 (value 16) matches none of the masks in executeBindings, so it triggers no view update
        // on its own.
        this.storageListener = manageStorageListener;
        synchronized(this) {
            long l = this.dirtyFlags;
            long l1 = l | 16L;
            this.dirtyFlags = l1;
        }
        // 36 is the variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object variable) {
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        switch (n) {
            case 36:
                this.setStorageListener((ManageStorageListener) variable);
                return true;
            case 47:
                this.setViewModel((ManageStorageViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(@Nullable ManageStorageViewModel manageStorageViewModel) {
        this.viewModel = manageStorageViewModel;
        synchronized(this) {
            long l = this.dirtyFlags;
            // Bit 5 (value 32) is in every mask of executeBindings except the footer one. A new
            // view model therefore re-reads and re-registers all four LiveData values and
            // reapplies the visibility group.
            long l1 = l | 32L;
            this.dirtyFlags = l1;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }
}
