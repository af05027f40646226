/*
 * Holds a user profile layout whose executeBindings binds nothing and only clears dirtyFlags.
 * idIndexMap records positions 2 to 28 for twenty-seven view IDs. setVariable reports success for
 * any id without keeping the value, and onFieldChange ignores every change. A call to
 * invalidateAll therefore leads to a pass that only clears the flag it set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class UserProfileBinding extends BaseBinding{


    /**
     * Positions run from 2 to 28. Positions 0 and 1 have no ID entry here.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    static {
        idIndexMap.put(ViewIds.ivProfilePhoto, 2);
        idIndexMap.put(ViewIds.tvUserName, 3);
        idIndexMap.put(ViewIds.tvPhoneNumber, 4);
        idIndexMap.put(ViewIds.last_presence_tv, 5);
        idIndexMap.put(ViewIds.subscriberCallOption, 6);
        idIndexMap.put(ViewIds.ivAudioCall, 7);
        idIndexMap.put(ViewIds.ivVideoCall, 8);
        idIndexMap.put(ViewIds.ivChat, 9);
        idIndexMap.put(ViewIds.vNotification, 10);
        idIndexMap.put(ViewIds.ivMute, 11);
        idIndexMap.put(ViewIds.tvMute, 12);
        idIndexMap.put(ViewIds.vBlock, 13);
        idIndexMap.put(ViewIds.ivBlock, 14);
        idIndexMap.put(ViewIds.tvBlock, 15);
        idIndexMap.put(ViewIds.vUnBlock, 16);
        idIndexMap.put(ViewIds.ivUnBlock, 17);
        idIndexMap.put(ViewIds.tvUnBlock, 18);
        idIndexMap.put(ViewIds.vMute, 19);
        idIndexMap.put(ViewIds.paidCallOption, 20);
        idIndexMap.put(ViewIds.phone_text, 21);
        idIndexMap.put(ViewIds.tvNumber, 22);
        idIndexMap.put(ViewIds.ivOutCall, 23);
        idIndexMap.put(ViewIds.ivSMS, 24);
        idIndexMap.put(ViewIds.paid_call_text, 25);
        idIndexMap.put(ViewIds.relativeLayout, 26);
        idIndexMap.put(ViewIds.recyclerView, 27);
        idIndexMap.put(ViewIds.progressView, 28);
    }
    /**
     * Stays 0 until invalidateAll sets it to 1, because the constructor does not call
     * invalidateAll.
     */
    public  long dirtyFlags;
    public UserProfileBinding(Object bindingComponent, View root, int localFieldCount) {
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
        // Returns false for every slot, so no observed change marks this binding dirty.
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and discards the value.
        return true;
    }
}
