/*
 * Binds the referral screen's layout to a ReferralViewModel and a ReferralCallbacks listener. Five
 * LiveData values from the model sit in observable slots 0 to 4, and a change in slot n sets dirty
 * bit 1<<n through onFieldChange. setListener sets 0x20, setViewModel sets 0x80, and invalidateAll
 * sets 0x100. executeBindings takes and clears those bits under the lock, reads only the values
 * whose bits are set, then pushes them into visibility, text and adapter. A tap on the refer
 * button goes through the click delegate to _internalCallbackOnClick, which resets the model's
 * referral URL, shows progress and requests a new URL from the referral API.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.text.TextBindingAdapter;
import callback.ClickCallbackDelegate;
import callback.OnClickListener2;
import app.res.StringRes;
import app.viewbinding.AppBarLayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.api.referral.ReferralAPI;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralCallbacks;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralHistoryAdapter;
import com.elvalio.itelmobiledialer.ui.feature.referral.ReferralViewModel;

import views.ViewBindingAdapters;

public final class ReferralBinding extends ViewDataBinding implements OnClickListener2 {
    /**
     * Delegate created with source id 1; it forwards refer-button clicks to
     * _internalCallbackOnClick on this binding.
     */
    public final ClickCallbackDelegate callback;
    public final RecyclerView detailedReportRecycler;
    public final FrameLayout detailedReportFrame;
    public final LinearLayout debugLayout;
    public final LinearLayout historyEmptyLayout, historyHeaderLayout, historyFooterLayout;
    public final LinearLayout emptyLayout;
    public final MaterialButton referButton;
    public final LinearLayout inviteLayout, releaseLayout;
    public final TextView noReportsText;
    public final TextView referUrlLabel;
    public final TextView referUrlText;
    public final TextView totalInvitedText;
    /**
     * Bit layout: 0x1 total invited, 0x2 refer amount, 0x4 progress, 0x8 detailed-report
     * visibility, 0x10 report adapter, 0x20 listener, 0x80 view model, 0x100 full invalidate.
     */
    public long mDirtyFlags;

    /**
     * Read only when a click arrives, not during executeBindings.
     */
    public ReferralCallbacks listener;
    public ReferralViewModel viewModel;
    public ReferralBinding(final View root) {
        // Reserves five observable slots, matching the registration ids 0 to 4 used in
        // executeBindings.
        super((DataBindingComponent) null, root, 5);
        // No id map is given, so all 16 slots are filled from the layout's binding tags. Slot 15
        // holds the included app bar's root.
        final Object[] mapBindings = ViewDataBinding.mapBindings((DataBindingComponent) null, root, 16, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null);
        final MaterialButton materialButton = (MaterialButton)mapBindings[13];
        final LinearLayout linearLayout = (LinearLayout)mapBindings[12];
        final LinearLayout linearLayout2 = (LinearLayout)mapBindings[10];
        final RecyclerView recyclerView = (RecyclerView)mapBindings[11];
        final TextView textView = (TextView)mapBindings[3];
        final TextView textView2 = (TextView)mapBindings[8];
        final TextView textView3 = (TextView)mapBindings[9];
        final FrameLayout frameLayout = (FrameLayout)mapBindings[14];
        // All bits are set while fields are assigned, and invalidateAll at the end narrows this to
        // 0x100.
        this.mDirtyFlags = -1L;
        (this.referButton = materialButton).setTag((Object)null);
        (this.inviteLayout = linearLayout).setTag((Object)null);
        final Object o = mapBindings[15];
        // The included app bar is bound only when its view was found. The returned binding is not
        // kept.
        if (o != null) {
            AppBarLayoutBinding.bind((View)o);
        }
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        (this.debugLayout = (LinearLayout)mapBindings[1]).setTag((Object)null);
        (this.historyEmptyLayout = (LinearLayout)mapBindings[2]).setTag((Object)null);
        (this.historyHeaderLayout = (LinearLayout)mapBindings[4]).setTag((Object)null);
        (this.historyFooterLayout = (LinearLayout)mapBindings[5]).setTag((Object)null);
        (this.referUrlLabel = (TextView)mapBindings[6]).setTag((Object)null);
        (this.releaseLayout = (LinearLayout)mapBindings[7]).setTag((Object)null);
        (this.emptyLayout = linearLayout2).setTag((Object)null);
        (this.detailedReportRecycler = recyclerView).setTag((Object)null);
        (this.totalInvitedText = textView).setTag((Object)null);
        (this.referUrlText = textView2).setTag((Object)null);
        (this.noReportsText = textView3).setTag((Object)null);
        (this.detailedReportFrame = frameLayout).setTag((Object)null);
        this.setRootTag(root);
        // Created after every view field is set. The id 1 arrives as n in
        // _internalCallbackOnClick.
        this.callback = new ClickCallbackDelegate(this, 1);
        // Schedules the first full bind. 0x100 is part of every section mask, so every value is
        // read.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        // Copied to a local so that a setListener call during the click cannot swap it halfway.
        final ReferralCallbacks listener = this.listener;
        if (listener != null) {
            // The listener must be a ReferralActivity, or this cast throws ClassCastException on
            // the first tap.
            final ReferralViewModel referralViewModel = ((ReferralActivity) listener).viewModel;
            referralViewModel.referralUrl = null;
            // postValue delivers on the main thread later, so the progress view changes on a
            // following bind pass rather than at once.
            referralViewModel.getProgressVisible().postValue(Boolean.TRUE);
            // The app name and invitation text come from string resources. The response is handed
            // to a callback object built from this view model.
            ReferralAPI.getInstance(Supplier.getString(StringRes.app_name), Supplier.getString(StringRes.invitationText))
                    .callApiForReferUrl(new com.koushikdutta.async.http.x(referralViewModel, 9));
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Taking the bits and clearing them under one lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every section below uses the same model even if setViewModel runs
        // meanwhile.
        final ReferralViewModel viewModel = this.viewModel;
        boolean progressVisible;
        boolean detailedReportVisible;
        boolean detailedReportHidden;
        boolean debugMode;
        boolean releaseMode;
        ReferralHistoryAdapter adapter;
        String totalInvited;
        String referAmount;
        boolean progressHidden;
        // 0x19F covers every LiveData bit plus the model and full bits. A listener-only change
        // (0x20) skips all reads, and no later mask contains 0x20, so it updates no view.
        if ((mDirtyFlags & 0x19FL) != 0x0L) {
            // 0x181 = full | view model | slot 0. A new model or a total-invited change reaches
            // here, but a refer-amount change (0x2) does not.
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                final LiveData<?> totalInvitedData;
                if (viewModel != null) {
                    // totalInvited is made lazily on first read; that LiveData is the one observed.
                    totalInvitedData = viewModel.getTotalInvited();
                }
                else {
                    totalInvitedData = null;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when null. This is
                // why a replaced model's old LiveData stops triggering rebinds.
                this.updateLiveDataRegistration(0, totalInvitedData);
                final Integer count;
                if (totalInvitedData != null) {
                    count = (Integer) totalInvitedData.getValue();
                }
                else {
                    count = null;
                }
                // For example, a count of 12 becomes the text "12". A null value leaves the text
                // null.
                if (count != null) {
                    totalInvited = count.toString();
                }
                else {
                    totalInvited = null;
                }
            }
            else {
                totalInvited = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                final LiveData<?> referAmountData;
                if (viewModel != null) {
                    referAmountData = viewModel.getReferAmount();
                }
                else {
                    referAmountData = null;
                }
                this.updateLiveDataRegistration(1, referAmountData);
                if (referAmountData != null) {
                    // The value must be a String, or the cast throws.
                    referAmount = (String) referAmountData.getValue();
                }
                else {
                    referAmount = null;
                }
            }
            else {
                referAmount = null;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                final LiveData<?> progressData;
                if (viewModel != null) {
                    progressData = viewModel.getProgressVisible();
                }
                else {
                    progressData = null;
                }
                this.updateLiveDataRegistration(2, progressData);
                // safeUnbox turns a null or absent value into false, so no model means progress
                // not visible and progressHidden true.
                progressVisible = ViewDataBinding.safeUnbox(progressData != null ? (Boolean) progressData.getValue() : null);
                progressHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!progressVisible));
            }
            else {
                progressVisible = false;
                progressHidden = false;
            }
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                final LiveData<?> detailedReportData;
                if (viewModel != null) {
                    detailedReportData = viewModel.getVisibleViewOnCallApiForDetailedReportResponse();
                }
                else {
                    detailedReportData = null;
                }
                this.updateLiveDataRegistration(3, detailedReportData);
                // Same null-to-false rule as progress: without data the report counts as not
                // visible, and the hidden flag is true.
                detailedReportVisible = ViewDataBinding.safeUnbox(detailedReportData != null ? (Boolean) detailedReportData.getValue() : null);
                detailedReportHidden = ViewDataBinding.safeUnbox(Boolean.valueOf(!detailedReportVisible));
            }
            else {
                detailedReportVisible = false;
                detailedReportHidden = false;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                final LiveData<?> adapterData;
                if (viewModel != null) {
                    adapterData = viewModel.getDetailedReportAdapter();
                }
                else {
                    adapterData = null;
                }
                this.updateLiveDataRegistration(4, adapterData);
                if (adapterData != null) {
                    adapter = (ReferralHistoryAdapter) adapterData.getValue();
                }
                else {
                    adapter = null;
                }
            }
            else {
                adapter = null;
            }
            // 0x180 has no LiveData bit, so debugMode is plain field state that is reread only on
            // a full invalidate or a new model. Later changes to it are not observed.
            if ((mDirtyFlags & 0x180L) != 0x0L) {
                if (viewModel != null) {
                    debugMode = viewModel.debugMode;
                }
                else {
                    debugMode = false;
                }
                // With a null model this gives debug false and release true, so the release layout
                // is the one shown.
                releaseMode = !debugMode;
            }
            else {
                debugMode = false;
                releaseMode = false;
            }
        }
        else {
            debugMode = false;
            referAmount = null;
            progressHidden = false;
            progressVisible = false;
            releaseMode = false;
            adapter = null;
            detailedReportVisible = false;
            detailedReportHidden = false;
            totalInvited = null;
        }
        if ((mDirtyFlags & 0x100L) != 0x0L) {
            // The click listener is attached only on a full invalidate, which happens once from
            // the constructor unless invalidateAll is called again.
            this.referButton.setOnClickListener(this.callback);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            // The refer button takes the inverse of progress, and the invite layout takes progress
            // itself.
            ViewBindingAdapters.setVisible((View)this.referButton, progressHidden);
            ViewBindingAdapters.setVisible((View)this.inviteLayout, progressVisible);
        }
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            ViewBindingAdapters.setVisible((View)this.debugLayout, debugMode);
            ViewBindingAdapters.setVisible((View)this.releaseLayout, releaseMode);
        }
        if ((mDirtyFlags & 0x188L) != 0x0L) {
            // The hidden flag drives setGone for the history sections, the URL text and the
            // no-reports text, and setVisible for the empty layout. Only the report frame follows
            // the visible flag.
            ViewBindingAdapters.setGone((View)this.historyEmptyLayout, detailedReportHidden);
            ViewBindingAdapters.setGone((View)this.historyHeaderLayout, detailedReportHidden);
            ViewBindingAdapters.setGone((View)this.historyFooterLayout, detailedReportHidden);
            ViewBindingAdapters.setVisible((View)this.emptyLayout, detailedReportHidden);
            ViewBindingAdapters.setGone((View)this.referUrlText, detailedReportHidden);
            ViewBindingAdapters.setGone((View)this.noReportsText, detailedReportHidden);
            ViewBindingAdapters.setVisible((View)this.detailedReportFrame, detailedReportVisible);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            // Both the label and the URL text receive the same refer-amount string.
            TextBindingAdapter.setText(this.referUrlLabel, referAmount);
            TextBindingAdapter.setText(this.referUrlText, referAmount);
        }
        if ((mDirtyFlags & 0x190L) != 0x0L) {
            // A null adapter is set when the model or its value is absent.
            this.detailedReportRecycler.setAdapter(adapter);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            TextBindingAdapter.setText(this.totalInvitedText, totalInvited);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the one bit contained in every section mask, so the next pass rebinds
            // everything.
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    /**
     * Setting the listener changes no view. It is only stored for click handling, and the 0x20 bit
     * it raises is ignored by executeBindings.
     */
    public final void setListener(final ReferralCallbacks listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        // 36 is the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Slot n maps to dirty bit 1<<n, for example slot 3 to 0x8. Only fieldId 0, which means
        // the whole value changed, is accepted. Returning true asks the framework to rebind.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                final MutableLiveData<?> liveData = (MutableLiveData<?>)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                    return true;
                }
            }
            case 3: {
                final MutableLiveData<?> liveData2 = (MutableLiveData<?>)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                    return true;
                }
            }
            case 2: {
                final MutableLiveData<?> liveData3 = (MutableLiveData<?>)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                    return true;
                }
            }
            case 1: {
                final MutableLiveData<?> liveData4 = (MutableLiveData<?>)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            case 0: {
                final MutableLiveData<?> liveData5 = (MutableLiveData<?>)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }

    /**
     * Bit 0x80 is in every value mask, so a new model rereads all five LiveData values and
     * re-registers their observers.
     */
    public final void setViewModel(final ReferralViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Ids 36 and 47 go to the listener and model setters. Id 16 is accepted with no effect,
        // since the report adapter comes from the model's LiveData. Any other id returns false.
        if (36 == n) {
            this.setListener((ReferralCallbacks)o);
        }
        else if (16 == n) {
            final ReferralHistoryAdapter referralHistoryAdapter = (ReferralHistoryAdapter)o;
        }
        else {
            if (47 != n) {
                return false;
            }
            this.setViewModel((ReferralViewModel)o);
        }
        return true;
    }

    /** The root of the layout, which the screen pads for the system bars. */
    public View getRootConst() {
        return getRoot();
    }

    /** The screen's main layout: the layout's root LinearLayout, which holds every section. */
    public View getMainLayout() {
        return getRoot();
    }
}
