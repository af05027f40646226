/*
 * EventData carrying status, ringing, mute, hold and call info. newBuilder starts from status -1,
 * every flag false and no call info.
 */
package app.event;

import app.drivebackup.DriveFileInfo;

import com.solnetro.base.apputil.dialer.EventData;

public final class EventSnapshot extends EventData {
   public int status;
   public boolean ringing;
   public boolean muted;
   public boolean onHold;
   public DriveFileInfo callInfo;

   public static EventBuilder newBuilder() {
      EventBuilder builder = new EventBuilder();
      builder.status = -1;
      builder.ringing = false;
      builder.muted = false;
      builder.onHold = false;
      builder.callInfo = null;
      return builder;
   }
}
