package bindings;

import android.view.View;
import app.databinding.ContactPickerBinding;
import res.R;

/**
 * The binding of activity_contact_picker. It binds no variables; its views are found by id.
 */
public final class ActivityContactPickerBinding extends ContactPickerBinding {
    private long dirtyFlags = -1L;

    public ActivityContactPickerBinding(View root) {
        super(null, root, 0, root.findViewById(R.id.rootLayout), root.findViewById(R.id.selectionPanel),
                root.findViewById(R.id.doneButton), root.findViewById(R.id.secondaryPanel),
                root.findViewById(R.id.selectedContactsRecycler), root.findViewById(R.id.sendSmsLayout),
                root.findViewById(R.id.sendSmsText));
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
