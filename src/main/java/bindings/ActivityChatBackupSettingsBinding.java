package bindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of activity_chat_backup_settings. The layout binds no variables; its screen finds its views by id.
 */
public final class ActivityChatBackupSettingsBinding extends ViewDataBinding {
    private long dirtyFlags = -1L;

    public ActivityChatBackupSettingsBinding(View root) {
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
