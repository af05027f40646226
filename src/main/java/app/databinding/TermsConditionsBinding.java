/*
 * Binds the terms-and-conditions layout to a PrivacyPolicyViewModel and a TermsHandler, both held
 * in superclass fields. The public constructor maps four views, then hands the array to a private
 * constructor that passes the button, terms text and container up to the superclass. Dirty bits
 * are 0x1 for the model's text LiveData, 0x2 for the handler, 0x4 for the model and 0x8 for a full
 * invalidate. executeBindings uses them to set the click listener, the text's movement method and
 * the text itself. An accept tap is forwarded to the handler activity's onAgreeTermsAndConditions.
 */
package app.databinding;

import android.text.method.MovementMethod;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.text.TextBindingAdapter;
import callback.ClickCallbackDelegate;
import callback.OnClickListener2;
import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.PrivacyPolicyViewModel;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsAndConditionActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions.TermsHandler;

public final class TermsConditionsBinding extends TermsBinding implements OnClickListener2 {
    /**
     * Delegate created with source id 1; it routes accept-button clicks to
     * _internalCallbackOnClick.
     */
    public final ClickCallbackDelegate callback;
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;
    static {
        viewIds = new SparseIntArray();
        // Only the welcome text is found by id, in slot 3. Slots 0 to 2 come from binding tags.
        viewIds.put(ViewIds.tvWelcome, 3);
    }

    public TermsConditionsBinding(final View root) {
        // The array is built in the this(...) argument because the superclass constructor must run
        // first and needs the views. Slots are 0 container, 1 terms text, 2 accept button, 3
        // welcome text.
        this(root, ViewDataBinding.mapBindings((DataBindingComponent) null, root, 4, (ViewDataBinding.IncludedLayouts) null, TermsConditionsBinding.viewIds));
    }

    // Takes the views found by mapBindings so they can be passed on to the superclass
    private TermsConditionsBinding(final View root, final Object[] bindings) {
        super((DataBindingComponent) null, root, (MaterialButton) bindings[2], (TextView) bindings[1], (LinearLayout) bindings[0]);
        final TextView welcomeText = (TextView) bindings[3];
        // All bits are set during setup, and invalidateAll below narrows them to 8.
        this.mDirtyFlags = -1L;
        this.acceptButton.setTag((Object) null);
        this.termsText.setTag((Object) null);
        this.termsContainer.setTag((Object) null);
        this.setRootTag(root);
        this.callback = new ClickCallbackDelegate(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // The handler must be a TermsAndConditionActivity, or the cast throws on tap. A null
        // handler makes the tap do nothing.
        final TermsHandler termsHandler = this.termsHandler;
        if (termsHandler != null) {
            ((TermsAndConditionActivity) termsHandler).onAgreeTermsAndConditions();
        }
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a concurrent text change from being
            // lost; it simply sets 0x1 again for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PrivacyPolicyViewModel termsModel = this.termsModel;
        CharSequence value = null;
        MovementMethod movementMethod = null;
        LiveData<?> policyText = null;
        readText: {
            if ((mDirtyFlags & 0xDL) != 0x0L) {
                // 0xC = full | model, so the movement method is refreshed only then. A text-only
                // change (0x1) still passes the 0xD test but skips this call.
                if ((mDirtyFlags & 0xCL) != 0x0L && termsModel != null) {
                    movementMethod = termsModel.movementMethod();
                }
                if (termsModel != null) {
                    policyText = termsModel.privacyPolicyText;
                }
                // Observes slot 0 on the current model's text LiveData, or drops the observer when
                // the model is null.
                this.updateLiveDataRegistration(0, policyText);
                if (policyText != null) {
                    value = (CharSequence) policyText.getValue();
                    // Leaving the labeled block here keeps the value that was read. Every other
                    // path falls through and sets value to null.
                    break readText;
                }
            }
            value = null;
        }
        if ((mDirtyFlags & 0x8L) != 0x0L) {
            // Attached only on a full invalidate, which the constructor triggers once.
            this.acceptButton.setOnClickListener(this.callback);
        }
        if ((mDirtyFlags & 0xCL) != 0x0L) {
            // A null movement method is set when no model is present.
            this.termsText.setMovementMethod(movementMethod);
        }
        if ((mDirtyFlags & 0xDL) != 0x0L) {
            TextBindingAdapter.setText(this.termsText, value);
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
            // 8 is the full-invalidate bit, which each of the three masks in executeBindings
            // contains.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void setTermsHandler(final TermsHandler termsHandler) {
        this.termsHandler = termsHandler;
        synchronized (this) {
            // 0x2 is in no executeBindings mask, so changing the handler updates no view; it is
            // read only when a click arrives.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the privacy text, is ever registered. Other slots and any fieldId other
        // than 0 are ignored.
        if (localFieldId != 0) {
            return false;
        }
        final MutableLiveData<?> liveData = (MutableLiveData<?>) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setTermsModel(final PrivacyPolicyViewModel termsModel) {
        // Bit 0x4 falls inside both the 0xC and 0xD masks, so a new model refreshes the movement
        // method and the text and moves the slot-0 observer.
        this.termsModel = termsModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // 36 selects the handler and 47 the model. Any other id returns false.
        if (36 == n) {
            this.setTermsHandler((TermsHandler)o);
        }
        else {
            if (47 != n) {
                return false;
            }
            this.setTermsModel((PrivacyPolicyViewModel)o);
        }
        return true;
    }
}
