package com.elvalio.itelmobiledialer.types;

/**
 * Which contacts a contact list shows.
 */
public enum ContactType {
	ALL,
	APP,
	FAVORITE,
	BLOCKED,
	NOT_BLOCKED,
	PBX
}
