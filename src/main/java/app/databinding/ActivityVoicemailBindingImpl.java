/*
 * Binds the voicemail settings screen: a switch whose checked state, enabled state and alpha
 * follow view model LiveData, a status text shown while not loading, and a progress bar shown
 * while playing. Five LiveData fields are observed in slots 0 to 4, and each maps to dirty bit 1,
 * 2, 4, 8 or 16; bit 32 is the handler, 64 the view model and 128 a full rebind.
 * onVoiceMailToEmailChanged saves the chosen state, sends it to the voicemail API and posts
 * LiveData values that dim and disable the switch and show the progress bar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingAdapters;
import app.databinding.callbacks.CheckedChangeListener;
import app.databinding.callbacks.ClickCallback;
import app.lock.LockUtils;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivity;
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailCallback;
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailSettingCallback;
import com.elvalio.itelmobiledialer.ui.feature.voice_mail.VoiceMailActivityViewModel;

public final class ActivityVoicemailBindingImpl extends ActivityVoicemailBinding implements ClickCallback {
    /**
     * Maps untagged view ids to slots 5 to 7 of the array built by bindViews, so mapBindings can
     * find those views by id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.linearLayout, 5);
        viewIdMap.put(ViewIds.receive_in_email_layout, 6);
        viewIdMap.put(ViewIds.containerOne, 7);
    }

    public final CheckedChangeListener checkedListener;

    public long dirtyFlags = -1L;

    /**
     * A super() call cannot use a local, so each argument runs bindViews itself and the body runs
     * it once more; slot 4 is the included app bar, bound only when present.
     */
    public ActivityVoicemailBindingImpl(View view) {
        super(null, view, (TextView) bindViews(view)[3], (SwitchCompat) bindViews(view)[1],
                (ProgressBar) bindViews(view)[2], (LinearLayout) bindViews(view)[5]);
        final Object[] os = bindViews(view);
        final FrameLayout containerOne = (FrameLayout) os[7];
        final LinearLayout receiveInEmailLayout = (LinearLayout) os[6];
        statusText.setTag(null);
        enableSwitch.setTag(null);
        progressBar.setTag(null);
        final Object signupBackButton = os[4];
        if (signupBackButton != null) {
            AppBarLayoutBinding.bind(((View) signupBackButton));
        }
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(view);
        // Built here but attached to the switch only in executeBindings on a full rebind (bit
        // 128).
        checkedListener = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onVoiceMailToEmailChanged(int viewId, boolean b) {
        // viewId is ignored. A null handler or null view model makes this do nothing; a handler
        // that is not a VoiceMailActivity throws ClassCastException.
        VoiceMailCallback handler = this.handler;
        if (handler != null) {
            VoiceMailActivityViewModel viewModel = ((VoiceMailActivity) handler).getViewModel();
            if (viewModel != null) {
                // These posts feed executeBindings: speed 0.6 becomes the switch alpha, isDeleting
                // false disables the switch and isPlaying true shows the progress bar. postValue
                // hands the values to the main thread later, so the views change on a following
                // pass.
                viewModel.playbackSpeed.postValue(0.6f);
                viewModel.isDeleting.postValue(false);
                viewModel.isPlaying.postValue(true);
                // The preference is written before the API call is made; VoiceMailSettingCallback
                // receives the view model and the requested state b.
                PreferenceDataManager.setVoicemailToEmailEnabled(b);
                VoiceMailApi.getInstance().setVoiceMailNoAnswer(new VoiceMailSettingCallback(viewModel, b));
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean safeUnbox1;
        float safeUnbox6;
        boolean safeUnbox2;
        boolean safeUnbox3;
        boolean safeUnbox4;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        VoiceMailActivityViewModel viewModel = this.viewModel;

        // 223 is 128+64+16+8+4+2+1, every bit but the handler's 32, which no view depends on. Each
        // inner mask is 128+64 plus one LiveData bit, e.g. 194 for isLoading.
        if ((dirtyFlags & 223) != 0) {
            if ((dirtyFlags & 193) != 0) {
                LiveData<Boolean> sharing = (viewModel != null) ? viewModel.isSharing : null;
                updateLiveDataRegistration(0, sharing);
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // leaves the switch unchecked.
                safeUnbox1 = safeUnbox((sharing != null) ? (Boolean) sharing.getValue() : null);
            } else {
                safeUnbox1 = false;
            }

            if ((dirtyFlags & 194) != 0) {
                LiveData<Boolean> loading = (viewModel != null) ? viewModel.isLoading : null;
                updateLiveDataRegistration(1, loading);
                // Inverted: the status text shows while isLoading is false or unset. Example:
                // isLoading true gives !true, false, which hides the text.
                safeUnbox2 = safeUnbox(!safeUnbox((loading != null) ? (Boolean) loading.getValue() : null));
            } else {
                safeUnbox2 = false;
            }

            if ((dirtyFlags & 196) != 0) {
                LiveData<Boolean> deleting = (viewModel != null) ? viewModel.isDeleting : null;
                updateLiveDataRegistration(2, deleting);
                safeUnbox3 = safeUnbox((deleting != null) ? (Boolean) deleting.getValue() : null);
            } else {
                safeUnbox3 = false;
            }

            if ((dirtyFlags & 200) != 0) {
                LiveData<Boolean> playing = (viewModel != null) ? viewModel.isPlaying : null;
                updateLiveDataRegistration(3, playing);
                safeUnbox4 = safeUnbox((playing != null) ? (Boolean) playing.getValue() : null);
            } else {
                safeUnbox4 = false;
            }

            if ((dirtyFlags & 208) != 0) {
                LiveData<Float> speed = (viewModel != null) ? viewModel.playbackSpeed : null;
                updateLiveDataRegistration(4, speed);
                // A null speed unboxes to 0f, which makes the switch fully transparent.
                safeUnbox6 = safeUnbox((speed != null) ? (Float) speed.getValue() : null);
            } else {
                safeUnbox6 = 0f;
            }
        } else {
            safeUnbox6 = 0f;
            safeUnbox1 = false;
            safeUnbox2 = false;
            safeUnbox3 = false;
            safeUnbox4 = false;
        }

        if ((dirtyFlags & 194) != 0) {
            ViewBindingAdapters.setVisible(this.statusText, safeUnbox2);
        }

        // setAlpha exists only from API 11, hence the build check.
        if ((dirtyFlags & 208) != 0 && getBuildSdkInt() >= 11) {
            this.enableSwitch.setAlpha(safeUnbox6);
        }

        if ((dirtyFlags & 193) != 0) {
            // On the first pass the checked state is set before the listener is attached below, so
            // that first setting reaches no listener of this binding.
            LockUtils.setCheckedSafely(this.enableSwitch, safeUnbox1);
        }

        if ((dirtyFlags & 196) != 0) {
            this.enableSwitch.setEnabled(safeUnbox3);
        }

        if ((dirtyFlags & 128) != 0) {
            this.enableSwitch.setOnCheckedChangeListener(this.checkedListener);
        }

        if ((dirtyFlags & 200) != 0) {
            ViewBindingAdapters.setVisible(this.progressBar, safeUnbox4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other bits without loss, since 128 is inside every mask tested in
            // executeBindings.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    private static Object[] bindViews(View view) {
        // Eight slots: 0 to 4 from binding tags, 5 to 7 from viewIdMap.
        return mapBindings(null, view, 8, null, viewIdMap);
    }

    @Override
    public boolean onFieldChange(int i, Object object, int fieldId) {
        switch (i) {
            case 0:
                return onChangeVmIsSharing((MutableLiveData) object, fieldId);
            case 1:
                return onChangeVmIsLoading((MutableLiveData) object, fieldId);
            case 2:
                return onChangeVmIsDeleting((MutableLiveData) object, fieldId);
            case 3:
                return onChangeVmIsPlaying((MutableLiveData) object, fieldId);
            case 4:
                return onChangeVmPlaybackSpeed((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmIsSharing(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeVmIsLoading(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeVmIsDeleting(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVmIsPlaying(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeVmPlaybackSpeed(MutableLiveData<Float> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (36 == variableId) {
            setHandler((VoiceMailCallback) value);
            return true;
        } else if (47 == variableId) {
            setViewModel((VoiceMailActivityViewModel) value);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setHandler(VoiceMailCallback handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 32 is in no mask, so a new handler changes no view; it is read when the switch
            // toggles.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VoiceMailActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 64 is in every LiveData mask, so all five values are re-read and re-registered
            // against the new view model.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

}
