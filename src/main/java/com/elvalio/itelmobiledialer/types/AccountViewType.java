package com.elvalio.itelmobiledialer.types;

/**
 * How large the account view is.
 */
public enum AccountViewType {
	MAXI,
	MINI
}
