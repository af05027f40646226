/*
 * Holds the voicemail settings layout and binds no data. idIndexMap gives positions 1 to 13 for
 * thirteen view IDs. setVariable reports success for any id without keeping the value,
 * onFieldChange ignores every change, and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class VoiceMailSettingsBinding extends BaseBinding{


    public static final SparseIntArray idIndexMap = new SparseIntArray();
    static {
        idIndexMap.put(ViewIds.settings_voicemail, 1);
        idIndexMap.put(ViewIds.thumb_voicemail, 2);
        idIndexMap.put(ViewIds.swtVoiceMailEnable, 3);
        idIndexMap.put(ViewIds.lnlEmail, 4);
        idIndexMap.put(ViewIds.edtEmail, 5);
        idIndexMap.put(ViewIds.lnlPassword, 6);
        idIndexMap.put(ViewIds.edtPassword, 7);
        idIndexMap.put(ViewIds.lnlForwardNumber, 8);
        idIndexMap.put(ViewIds.edtNumber, 9);
        idIndexMap.put(ViewIds.tvCondition, 10);
        idIndexMap.put(ViewIds.lnlCondition, 11);
        idIndexMap.put(ViewIds.spnType, 12);
        idIndexMap.put(ViewIds.btnSave, 13);
    }
    /**
     * Stays 0 until invalidateAll sets it to 1, because the constructor leaves it unchanged.
     */
    public  long dirtyFlags;
    public VoiceMailSettingsBinding(Object bindingComponent, View root, int localFieldCount) {
        // Passes localFieldCount straight to the base class. Since onFieldChange always returns
        // false, any slots it reserves never mark this binding dirty.
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports success for any id and discards the value.
        return true;
    }
}
