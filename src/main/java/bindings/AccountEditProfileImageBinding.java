package bindings;

import android.view.View;
import app.databinding.MyAccountBinding;

/**
 * The binding of account_edit_profile_image, the header of the account edit screen. It binds no variables.
 */
public final class AccountEditProfileImageBinding extends MyAccountBinding {
    private long dirtyFlags = -1L;

    public AccountEditProfileImageBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
