package com.elvalio.itelmobiledialer.types;

/**
 * The kind of dialer the app is built as.
 */
public enum DialerType {
	Regular,
	Express,
	Pbx,
	EXPRESS_GOLD,
	EXPRESS_PLATINUM
}
