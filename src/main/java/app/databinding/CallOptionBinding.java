/*
 * Holds the call-option views (app, free audio, free video, out call, GSM out call and progress).
 * The caller passes them in, and they are forwarded to CallOptionBindingBase instead of being
 * found by mapBindings. viewIdMap lists eight view ids with slots 1 to 8. Binding state is a
 * single dirty flag: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it,
 * and nothing else is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.res.ViewIds;

public final class CallOptionBinding extends CallOptionBindingBase {

    /**
     * Stays 0 after construction because the constructor does not call invalidateAll, so
     * hasPendingBindings is false until invalidateAll runs.
     */
    public long dirtyFlags;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    public CallOptionBinding(DataBindingComponent bindingComponent, View rootView, LinearLayout appCallOption , LinearLayout freeAudioCall , LinearLayout freeVideoCall , LinearLayout outCall , LinearLayout gsmOutCall , ProgressBar progress , TextView progressText) {
        super(bindingComponent, rootView, appCallOption, freeAudioCall, freeVideoCall, outCall, gsmOutCall, progress, progressText);
    }

    static {
        viewIdMap.put(ViewIds.appCallOption,1);
        viewIdMap.put(ViewIds.free_audio_call,2);
        viewIdMap.put(ViewIds.free_video_call,3);
        viewIdMap.put(ViewIds.progress,4);
        viewIdMap.put(ViewIds.progress_text,5);
        viewIdMap.put(ViewIds.ajuraOutCall,6);
        viewIdMap.put(ViewIds.gsmCallBackCalll,7);
        viewIdMap.put(ViewIds.gsmOutCall,8);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

            // No field is observed, so a field change never triggers a rebind.
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable id is handled; true is returned for every one without storing the value.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }



}
