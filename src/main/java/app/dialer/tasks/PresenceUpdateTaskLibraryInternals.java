// The first commit's branches of PresenceUpdateTask that are copies of CameraX's private internals
// (camera2's capture callback forwarding a lost capture buffer), moved here unchanged: the mode 1
// constructor and the switch's default case. They read androidx.camera.camera2.internal.p_2 and its
// field b, a shrunk class that the served CameraX doesn't open, so they can't compile; nothing in the
// app builds mode 1. The build leaves this file out (build/left-out.txt).
package app.dialer.tasks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class PresenceUpdateTaskLibraryInternals implements Runnable
{
    public final int mode;
    public final long lastOnlineTime;
    public final Object owner, number, note, state;

    /** mode 1 **/
    public PresenceUpdateTask(androidx.camera.camera2.internal.p_2 owner, CameraCaptureSession session, CaptureRequest request, Surface surface, long timestamp)
    {
        mode = 1;
        this.owner = owner;
        this.number = session;
        this.note = request;
        this.state = surface;
        this.lastOnlineTime = timestamp;
    }

    @Override
    public final void run()
    {
        switch (mode) {
            default:
                ((CameraCaptureSession.CaptureCallback) ((androidx.camera.camera2.internal.p_2) owner).b).onCaptureBufferLost((CameraCaptureSession) number, (CaptureRequest) note, (Surface) state, lastOnlineTime);
                break;
        }
    }
}
