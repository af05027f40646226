package com.elvalio.itelmobiledialer.types;

/**
 * Events the dialer service reports to the screens.
 */
public enum DialerServiceEvent {
	GroupInfoUpdate,
	GroupLeftOrJoined
}
