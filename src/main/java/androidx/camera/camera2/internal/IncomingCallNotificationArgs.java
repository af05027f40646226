package androidx.camera.camera2.internal;

/**
 * What an incoming-call notification is built from; app.task.CallNotificationData reads each field:
 * a adds the camera permission to what Accept needs, b marks a group call, c a waiting call, d is the
 * DialerService, e the number or group id, f the call window Intent and g a second DialerService.
 */
public final class IncomingCallNotificationArgs {
    public boolean a;
    public boolean b;
    public boolean c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
