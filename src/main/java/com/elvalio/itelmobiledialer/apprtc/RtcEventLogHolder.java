/*
 * Abstract base that carries an RTC event log state for its subclasses.
 */
package com.elvalio.itelmobiledialer.apprtc;

public abstract class RtcEventLogHolder {
    public RtcEventLog.RtcEventLogState eventLogState;
}
