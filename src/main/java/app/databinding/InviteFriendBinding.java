/*
 * Drives the invite-friends screen. The three settings rows get click listeners whose source ids
 * (1 SMS, 2 email, 3 share) come back through _internalCallbackOnClick, which builds an Intent
 * from the presenter's activity and starts it. uiState only decides whether the share row is
 * enabled, through its featureEnabled flag. Setters record dirty bits (0x1 presenter, 0x2 uiState,
 * 0x4 invalidate all), and executeBindings applies only the affected parts. The presenter is read
 * when a row is clicked, not during binding, so changing it refreshes no views.
 */
package app.databinding;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingAdapters;
import app.invite.InviteFriendHolder;
import app.invite.InviteFriendViewModel;
import app.res.StringRes;
import app.viewbinding.AppBarLayoutBinding;
import callbacks.ClickCallback2;
import callbacks.ClickListener;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity;
import com.elvalio.itelmobiledialer.ui.other.SettingsItemView;

public final class InviteFriendBinding extends ViewDataBinding implements ClickCallback2 {

    @Nullable
    public InviteFriendViewModel uiState;

    @Nullable
    public InviteFriendHolder holder;

    @NonNull
    public final SettingsItemView smsView;
    @NonNull
    public final SettingsItemView emailView;
    @NonNull
    public final SettingsItemView shareView;

    /**
     * Each listener carries its source id and calls back into this binding's
     * _internalCallbackOnClick.
     */
    public final ClickListener shareListener;
    public final ClickListener smsListener;
    public final ClickListener emailListener;

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1;

    public InviteFriendBinding(View _root) {
        // No id table is passed: slot 0 is the root, slots 1 to 3 are the SMS, email and share
        // rows, and slot 4 is an included app bar.
        this(_root, mapBindings(null, _root, 5, null, null));
    }

    private InviteFriendBinding(View _root, Object[] bindings) {
        super(null, _root, 0);

        Object includedLayout0 = bindings[4];
        if (includedLayout0 != null) {
            AppBarLayoutBinding.bind((View) includedLayout0);
        }

        ((LinearLayout) bindings[0]).setTag(null);

        this.smsView = (SettingsItemView) bindings[1];
        this.smsView.setTag(null);
        this.emailView = (SettingsItemView) bindings[2];
        this.emailView.setTag(null);
        this.shareView = (SettingsItemView) bindings[3];
        this.shareView.setTag(null);
        setRootTag(_root);
        // listeners
        shareListener = new ClickListener(this, 3);
        smsListener = new ClickListener(this, 1);
        emailListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFeatureEnabled = false;
        InviteFriendViewModel viewModel = uiState;

        // Runs when uiState changes or on a full invalidate. A null view model counts as feature
        // disabled, so with uiState null the share row is disabled.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.featureEnabled
            androidxDatabindingViewDataBindingSafeUnboxViewModelFeatureEnabled = viewModel != null && viewModel.featureEnabled;
        }
        // The listeners are fixed objects, so they are attached only on a full invalidate and not
        // on every variable change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.smsView.setOnClickListener(smsListener);
            this.emailView.setOnClickListener(emailListener);
            this.shareView.setOnClickListener(shareListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.setEnabled(this.shareView, androidxDatabindingViewDataBindingSafeUnboxViewModelFeatureEnabled);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // Nothing happens when no presenter has been set.
                InviteFriendHolder presenter = holder;
                if (presenter != null) {
                    InviteFriendActivity owner = presenter.activity;
                    String phoneNumber = owner.getPhoneNumber();
                    String invitationText = owner.getInvitationText();

                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                    // A null number gives a bare smsto: URI, leaving the recipient to the user;
                    // the invitation text goes in the sms_body extra.
                    if (phoneNumber != null) {
                        smsIntent.setData(android.net.Uri.parse("smsto:" + phoneNumber));
                    } else {
                        smsIntent.setData(android.net.Uri.parse("smsto:"));
                    }
                    smsIntent.putExtra("sms_body", invitationText);
                    owner.startActivity(smsIntent);
                }
                break;
            }
            case 2: {
                InviteFriendHolder presenter = holder;
                if (presenter != null) {
                    InviteFriendActivity owner = presenter.activity;
                    String emailAddress = owner.getEmailAddress();
                    String invitationText = owner.getInvitationText();

                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    if (emailAddress != null) {
                        intent.setData(Uri.parse("mailto:" + emailAddress));
                    } else {
                        intent.setData(Uri.parse("mailto:"));
                    }
                    // The subject combines the stored full name with the app_name string resource.
                    String subject = "Invitation from " + PreferenceDataManager.getFullName() + " to use " + Supplier.getString(StringRes.app_name);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_TEXT, invitationText);
                    owner.startActivity(intent);
                }
                break;
            }
            case 3: {
                InviteFriendHolder presenter = holder;
                if (presenter != null) {
                    InviteFriendActivity owner = presenter.activity;
                    String invitationText = owner.getInvitationText();

                    // Share uses ACTION_SEND with plain text and no fixed recipient.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, invitationText);
                    owner.startActivity(intent);
                }
                break;
            }
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 36 sets the presenter and 47 the uiState; any other id returns false.
        if (36 == variableId) {
            setPresenter((InviteFriendHolder) variable);
        }
        else if (47 == variableId) {
            setUiState((InviteFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x1, which no branch in executeBindings tests, so the new presenter is used at
     * the next click.
     */
    public final void setPresenter(@Nullable InviteFriendHolder Presenter) {
        this.holder = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public final void setUiState(@Nullable InviteFriendViewModel UiState) {
        this.uiState = UiState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
