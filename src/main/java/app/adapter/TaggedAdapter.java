package app.adapter;

import com.elvalio.webrtc.apm.WebRTCApm;

/**
 * The gain control of a call's playback path (AudioDeviceManager.playerAgc): target is an audio
 * processing module at the play rate with only automatic gain control on.
 */
public final class TaggedAdapter {

    public Object target;

    public TaggedAdapter(int sampleRate) {
        WebRTCApm apm = new WebRTCApm(sampleRate);
        apm.configure(false, false, true, false, false);
        this.target = apm;
    }
}
