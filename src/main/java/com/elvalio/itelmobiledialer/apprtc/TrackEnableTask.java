/*
 * Sets the manager's audio flag for kind 0, or its video flag for any other kind, and applies the
 * flag to the matching local track.
 */
package com.elvalio.itelmobiledialer.apprtc;

public final class TrackEnableTask implements Runnable {
    public final int kind;
    public final RtcManager manager;
    public final boolean enabled;

    public TrackEnableTask(RtcManager manager, boolean enabled, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RtcManager mngr = this.manager;
                boolean typeOn = this.enabled;
                // The flag is stored even when no local track exists. If a track is present, it is
                // then enabled or disabled from the stored value.
                mngr.audioEnabled = typeOn;
                if (mngr.localAudioTrack != null) {
                    mngr.localAudioTrack.setEnabled(mngr.audioEnabled);
                }
                break;
            }
            default:
                RtcManager mngr = this.manager;
                boolean typeOn = this.enabled;
                mngr.videoEnabled = typeOn;
                if (mngr.localVideoTrack != null) {
                    mngr.localVideoTrack.setEnabled(mngr.videoEnabled);
                }
                break;
        }

    }
}
