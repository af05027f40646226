package com.elvalio.itelmobiledialer.types;

/**
 * How a file is loaded while data usage is restricted.
 */
public enum DataUsageRestrictedFileLoadType {
	LOAD_SINGLE_FORCED
}
