/*
 * Final EventData subtype that carries no data of its own.
 */
package app.event;

import com.solnetro.base.apputil.dialer.EventData;

public final class HangupEvent extends EventData {
}
