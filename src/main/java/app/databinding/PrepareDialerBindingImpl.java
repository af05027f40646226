/*
 * Shows the view model's waiting text in waitingText and keeps it current. Three dirty bits drive
 * the update: 1 when the observed LiveData changes, 2 when a view model is set, and 4 after
 * invalidateAll. When any of them is set, executeBindings reads the LiveData again, re-registers
 * the observer on it, and pushes the string through TextBindingAdapter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.text.TextBindingAdapter;
import app.res.ViewIds;

import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.PrepareDialerViewModel;

public final class PrepareDialerBindingImpl extends PrepareDialerBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only observed slot 0 exists, and only fieldId 0 counts as a change. Every other case
        // returns false and leaves the flags alone.
        if (i != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    static {
        sViewsWithIds.put(ViewIds.linearLayout4, 2);
        sViewsWithIds.put(ViewIds.im_logo, 3);
        sViewsWithIds.put(ViewIds.linearLayout3, 4);
        sViewsWithIds.put(ViewIds.progressBar, 5);
        sViewsWithIds.put(ViewIds.progressBarHorizontal, 6);
    }

    public PrepareDialerBindingImpl(View view) {
        // Seven slots: 0 is the ConstraintLayout root, 1 is the waiting text, and 2 to 6 are the
        // views listed in sViewsWithIds.
        this(view, mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private PrepareDialerBindingImpl(View view, Object[] mapBindings) {
        super(null, view, (ImageView) mapBindings[5], (ProgressBar) mapBindings[6], (TextView) mapBindings[1]);
        ImageView imLogo = (ImageView) mapBindings[3];
        LinearLayout linearLayout3 = (LinearLayout) mapBindings[4];
        LinearLayout linearLayout4 = (LinearLayout) mapBindings[2];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.waitingText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. The value 4 alone still passes
            // the mask 7 in executeBindings, so everything is rebound.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        androidx.lifecycle.LiveData liveData;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Changes that arrive during binding
            // therefore set fresh bits for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PrepareDialerViewModel prepareDialerViewModel = this.mViewModel;
        String str = null;
        if ((j & 7) != 0) {
            if (prepareDialerViewModel != null) {
                // Without a view model, liveData and str stay null, and the text is set to null.
                liveData = (androidx.lifecycle.MutableLiveData) prepareDialerViewModel.waitingText.getValue();
            } else {
                liveData = null;
            }
            // Registering in slot 0 moves the observer to the current LiveData, or drops it when
            // that LiveData is null. Later changes then reach onFieldChange with i equal to 0.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                str = (String) liveData.getValue();
            }
        }
        if ((j & 7) != 0) {
            TextBindingAdapter.setText(this.waitingText, str);
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (47 != i) {
            return false;
        }
        setViewModel((PrepareDialerViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(PrepareDialerViewModel prepareDialerViewModel) {
        this.mViewModel = prepareDialerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
