package com.solnetro.base.apputil.dialer;

/**
 * Base of the payloads that go with a DialerEvent; each event's listeners cast it to the type that
 * event carries.
 */
public class EventData {
}
