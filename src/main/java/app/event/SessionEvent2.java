/*
 * Abstract EventData subtype that declares no members of its own.
 */
package app.event;

import com.solnetro.base.apputil.dialer.EventData;

public abstract class SessionEvent2 extends EventData {
}
