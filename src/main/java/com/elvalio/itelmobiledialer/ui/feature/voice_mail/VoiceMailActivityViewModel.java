/*
 * Keeps the observable state of a voicemail screen: the voicemail list, the selected voicemail,
 * loading, deleting, playing and sharing flags, and playback speed. Each flag starts false, speed
 * starts at 1.0, and the list and selection start null. The voicemail-to-email setting is read
 * from preferences once, at construction, so a preference change made later shows only in a new
 * instance.
 */
package com.elvalio.itelmobiledialer.ui.feature.voice_mail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.preference.PreferenceDataManager;

public final class VoiceMailActivityViewModel extends ViewModel {
    public final MutableLiveData voicemails = new MutableLiveData(null);
    public final MutableLiveData selectedVoicemail = new MutableLiveData(null);
    public final MutableLiveData isLoading;
    public final MutableLiveData isDeleting;
    public final MutableLiveData playbackSpeed;
    public final MutableLiveData isPlaying;
    public final MutableLiveData isSharing;
    public final boolean voicemailToEmailEnabled;

    public VoiceMailActivityViewModel() {
        Boolean bool = Boolean.FALSE;
        this.isLoading = new MutableLiveData(bool);
        this.isDeleting = new MutableLiveData(bool);
        this.playbackSpeed = new MutableLiveData(Float.valueOf(1.0f));
        this.isPlaying = new MutableLiveData(bool);
        this.isSharing = new MutableLiveData(bool);
        this.voicemailToEmailEnabled = PreferenceDataManager.isVoicemailToEmailEnabled();
    }
}
