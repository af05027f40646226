package com.elvalio.itelmobiledialer.types;

/**
 * The dashboard's tabs.
 */
public enum DashboardTab {
	CALL,
	CONTACT,
	DIALPAD,
	CHAT,
	MORE
}
