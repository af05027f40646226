package com.elvalio.itelmobiledialer.types;

/**
 * What the dashboard's floating button does or shows.
 */
public enum FabType {
	TO_CONTACT,
	TO_DIAL_PAD,
	TO_DIAL_ACTIVITY,
	FAB_CALL_LOG,
	FAB_CONTACT,
	FAB_DIAL
}
