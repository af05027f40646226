/*
 * Mutable holder for call-state fields. build copies all five into a new EventSnapshot, so later
 * builder changes don't affect snapshots already built.
 */
package app.event;

import app.drivebackup.DriveFileInfo;

public final class EventBuilder {
    public int status;
    public boolean ringing;
    public boolean muted;
    public boolean onHold;
    public DriveFileInfo callInfo;

    public final EventSnapshot build() {
        EventSnapshot e = new EventSnapshot();
        e.ringing = this.ringing;
        e.muted = this.muted;
        e.onHold = this.onHold;
        e.callInfo = this.callInfo;
        e.status = this.status;
        return e;
    }
}
