package com.elvalio.itelmobiledialer.types;

/**
 * The dashboard layouts the app can start with.
 */
public enum DashboardType {
	AGNI,
	ALAAP,
	ANT,
	BEE,
	CAT,
	DOG,
	ELEPHANT,
	EXPRESSCLOUDTALK,
	FOX,
	GIRAFFE,
	GISTR,
	HORSE,
	RUSSIAN_CHAT,
	SALUTE,
	STV,
	TELEPORT
}
