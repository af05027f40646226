/*
 * Binding for a voicemail list item whose ten views are passed in directly. It has no variables,
 * and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class VoiceMailItemBindingImpl extends app.databinding.AudioMessageData {

public static final SparseIntArray sViewsWithIds = new SparseIntArray();
/**
 * Starts at 0 because the constructor skips invalidateAll, so hasPendingBindings returns false
 * until the binding is invalidated.
 */
public long mDirtyFlags;

static {
// Eleven view ids map to slots 1 to 11.
sViewsWithIds.put(app.res.ViewIds.content_layout, 1);
sViewsWithIds.put(app.res.ViewIds.ivProfileImage, 2);
sViewsWithIds.put(app.res.ViewIds.tvFileName, 3);
sViewsWithIds.put(app.res.ViewIds.recvTime, 4);
sViewsWithIds.put(app.res.ViewIds.progress_bar, 5);
sViewsWithIds.put(app.res.ViewIds.playVoiceMail, 6);
sViewsWithIds.put(app.res.ViewIds.shareVoiceMail, 7);
sViewsWithIds.put(app.res.ViewIds.deleteVoiceMail, 8);
sViewsWithIds.put(app.res.ViewIds.playAudioLayout, 9);
sViewsWithIds.put(app.res.ViewIds.recordFileDuration, 10);
sViewsWithIds.put(app.res.ViewIds.seekBar, 11);
}

/**
 * Parameters are forwarded in the same order to AudioMessageData. With three ImageView and three
 * TextView parameters, swapping two of one type compiles but assigns the wrong view.
 */
public VoiceMailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView playVoiceMail,
        ShapeableImageView ivProfileImage, LinearLayout contentLayout, ImageView shareVoiceMail,
        ProgressBar progressBar, TextView tvFileName, TextView recvTime, SeekBar seekBar,
        ImageView deleteVoiceMail, TextView recordFileDuration) {
    super(bindingComponent, root
        , playVoiceMail
        , ivProfileImage
        , contentLayout
        , shareVoiceMail
        , progressBar
        , tvFileName
        , recvTime
        , seekBar
        , deleteVoiceMail
        , recordFileDuration
        );
}

@Override
public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
}

@Override
public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
    // Returns true for every variable id without storing anything.
    boolean variableSet = true;
    return variableSet;
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
public final void executeBindings() {
    // Uses the same lock as invalidateAll and hasPendingBindings.
    synchronized(this) {
        mDirtyFlags = 0;
    }
}
}
